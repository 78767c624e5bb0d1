/*
 * Adapts a Kotlin two-argument callback that takes a point and a pointer id into a call of the
 * stored no-argument action, whatever point was touched.
 */
package app.controls;

import android.graphics.PointF;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PointTouchHandler extends Lambda implements Function2 {
    public final Function0 resetAction;

    public PointTouchHandler(Function0 resetAction) {
        super(2);
        this.resetAction = resetAction;
    }

    @Override
    public final Object invoke(Object pointF, Object pointerId) {
        // The casts throw ClassCastException if the point is not a PointF or the id is not a
        // Number; the unboxed id is discarded.
        PointF point = (PointF) pointF;
        ((Number) pointerId).intValue();
        Intrinsics.checkNotNullParameter(point, "<anonymous parameter 0>");
        // Only a non-null point gets here; the action's result is ignored and Unit is returned.
        this.resetAction.invoke();
        return Unit.INSTANCE;
    }
}
