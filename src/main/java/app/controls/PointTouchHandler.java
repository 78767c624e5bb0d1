package app.controls;

import android.graphics.PointF;

import support.BaseTask;
import functions.Action;
import functions.Function2;
import core.Unit;
import runtime.Intrinsics;

/**
 * Takes a point and a pointer id, uses neither beyond the checks, and runs resetAction on every
 * call.
 */
public final class PointTouchHandler extends BaseTask implements Function2 {
    public final Action resetAction;

    public PointTouchHandler(Action resetAction) {
        super(2);
        this.resetAction = resetAction;
    }

    @Override
    public final Object invoke(Object pointF, Object pointerId) {
        // Both casts throw on a wrong argument type, even though neither value is used afterwards.
        PointF pointF2 = (PointF) pointF;
        ((Number) pointerId).intValue();
        Intrinsics.checkNotNullParameter("<anonymous parameter 0>", pointF2);
        this.resetAction.invoke();
        return Unit.INSTANCE;
    }
}
