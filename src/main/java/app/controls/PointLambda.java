package app.controls;

import android.graphics.PointF;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PointLambda extends Lambda implements Function2 {
    public static final PointLambda INSTANCE = new PointLambda(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast, so a non-PointF or non-Number throws; otherwise nothing
        // happens.
        PointF pointF = (PointF) obj;
        ((Number) obj2).intValue();
        m1.j_2.l("_point", pointF);
        return Unit.INSTANCE;
    }

    public PointLambda(int i) {
        super(i);
    }
}
