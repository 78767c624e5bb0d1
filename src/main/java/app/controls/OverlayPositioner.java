/*
 * Places a layout against one of three views of the parameters fragment, chosen by kind, and shows
 * the label at the same time. Each branch reads the target's window position with
 * getLocationInWindow and writes a Y into the layout, so it must run once the target has been laid
 * out. Kind 0 puts the layout just above mLayoutTactile, kind 1 just below viewBottom, and any
 * other kind just below viewTop.
 */
package app.controls;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.FragmentParametresInterface;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayPositioner implements Runnable {
    public final FragmentParametresInterface fragment;
    public final TextView label;
    public final LinearLayout layout;
    public final int kind;

    public OverlayPositioner(FragmentParametresInterface fragment, TextView label, LinearLayout layout, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.label = label;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // location receives the window x and y; only index 1, the Y, is used.
                int[] location = new int[2];
                FragmentParametresInterface fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View tactileLayout = fragment.mLayoutTactile;
                if (tactileLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                tactileLayout.getLocationInWindow(location);
                TextView label = this.label;
                label.setVisibility(0);
                View layout = this.layout;
                // The layout's bottom meets the tactile view's top: a view at window Y 900 and a
                // 150 px tall layout give a Y of 750. setY is relative to the layout's parent, so
                // this lines up when that parent starts at the window's top.
                layout.setY(location[1] - layout.getHeight());
                return;
            case 1:
                int[] bottomLocation = new int[2];
                FragmentParametresInterface bottomFragment = this.fragment;
                Intrinsics.checkNotNullParameter(bottomFragment, "this$0");
                View bottomView = bottomFragment.viewBottom;
                if (bottomView == null) {
                    // An unset viewBottom throws with the name mLayoutAnglesGyro.
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutAnglesGyro");
                    throw null;
                }
                bottomView.getLocationInWindow(bottomLocation);
                View bottomLabel = this.label;
                bottomLabel.setVisibility(0);
                View bottomViewForHeight = bottomFragment.viewBottom;
                if (bottomViewForHeight == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutAnglesGyro");
                    throw null;
                }
                // The layout's top goes to the target's bottom edge, its window Y plus its height;
                // a window Y of 500 and a height of 120 give 620.
                this.layout.setY(bottomViewForHeight.getHeight() + bottomLocation[1]);
                return;
            default:
                int[] topLocation = new int[2];
                FragmentParametresInterface topFragment = this.fragment;
                Intrinsics.checkNotNullParameter(topFragment, "this$0");
                View topView = topFragment.viewTop;
                if (topView == null) {
                    // An unset viewTop throws with the name mLayoutHauteurSliderPuissance.
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutHauteurSliderPuissance");
                    throw null;
                }
                topView.getLocationInWindow(topLocation);
                View topLabel = this.label;
                topLabel.setVisibility(0);
                View topViewForHeight = topFragment.viewTop;
                if (topViewForHeight == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutHauteurSliderPuissance");
                    throw null;
                }
                // Same rule as kind 1, applied to viewTop.
                this.layout.setY(topViewForHeight.getHeight() + topLocation[1]);
                return;
        }
    }
}
