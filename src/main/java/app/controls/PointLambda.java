package app.controls;

import android.graphics.PointF;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PointLambda extends Lambda implements Function2 {
    public static final PointLambda INSTANCE = new PointLambda(2);

    @Override
    public final Object invoke(Object point, Object pointerId) {
        // Both arguments are cast, so a non-PointF or non-Number throws; otherwise nothing
        // happens.
        PointF pointF = (PointF) point;
        ((Number) pointerId).intValue();
        Intrinsics.checkNotNullParameter(pointF, "_point");
        return Unit.INSTANCE;
    }

    public PointLambda(int arity) {
        super(arity);
    }
}
