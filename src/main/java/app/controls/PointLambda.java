package app.controls;

import android.graphics.PointF;

public final class PointLambda extends p1.h_2 implements o1.p_2 {
    public static final PointLambda INSTANCE = new PointLambda(2);

    @Override
    public final Object c(Object obj, Object obj2) {
        // Both arguments are cast, so a non-PointF or non-Number throws; otherwise nothing
        // happens.
        PointF pointF = (PointF) obj;
        ((Number) obj2).intValue();
        m1.j_2.l("_point", pointF);
        return d1.i_2.a;
    }

    public PointLambda(int i) {
        super(i);
    }
}
