/*
 * Runnable for the pair screen that makes a label visible and moves a container so its Y equals
 * the bottom edge of the screen's fragment view in window coordinates. Both mode branches run the
 * same steps, so mode does not change the result.
 */
package app.controls;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class ViewPositionRunnable implements Runnable {
    public final int mode;
    public final TextView label;
    public final PairScreen owner;
    public final LinearLayout container;

    public ViewPositionRunnable(TextView label, PairScreen owner, LinearLayout container, int mode) {
        this.mode = mode;
        this.label = label;
        this.owner = owner;
        this.container = container;
    }

    // Shows the label and places the container just below the fragment view
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // The label is made visible before the position is read and the container moved.
                this.label.setVisibility(0);
                // getLocationInWindow fills index 0 with x and index 1 with y, both in window
                // pixels.
                int[] location = new int[2];
                View view = this.owner.viewFragment;
                // Throws if the screen's view has not been created yet, so this must run only
                // after the pair screen has built its view.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                    throw null;
                }
                view.getLocationInWindow(location);
                int top = location[1];
                View viewForHeight = this.owner.viewFragment;
                if (viewForHeight == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                    throw null;
                }
                // Example: a fragment view whose top is at 200 px with height 600 puts the
                // container at Y 800; setY is relative to the container's parent, so this is just
                // below the view only when that parent starts at the window top.
                this.container.setY(viewForHeight.getHeight() + top);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                this.label.setVisibility(0);
                int[] location = new int[2];
                View view = this.owner.viewFragment;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                    throw null;
                }
                view.getLocationInWindow(location);
                int top = location[1];
                View viewForHeight = this.owner.viewFragment;
                if (viewForHeight == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                    throw null;
                }
                // Same calculation as mode 0: window top of the fragment view plus its height.
                this.container.setY(viewForHeight.getHeight() + top);
                return;
            }
        }
    }
}
