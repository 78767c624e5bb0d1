package app.controls;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.FragmentParametresInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Places a hint layout against one of the fragment's views and shows the label. Kind 0 goes above
 * the tactile layout, 1 below viewBottom, and any other value below viewTop. Heights and window
 * positions are read, so this must run after layout.
 */
public final class OverlayPositioner implements Runnable {
    public final FragmentParametresInterface activity;
    public final TextView label;
    public final LinearLayout layout;
    public final int switching_field;

    public OverlayPositioner(FragmentParametresInterface activity, TextView label, LinearLayout layout, int i) {
        this.switching_field = i;
        this.activity = activity;
        this.label = label;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                // getLocationInWindow writes x at index 0 and y at index 1, and only y is used.
                int[] iArr = new int[2];
                FragmentParametresInterface fragmentParametresInterface = this.activity;
                Intrinsics.checkNotNullParameter(fragmentParametresInterface, "this$0");
                View view = fragmentParametresInterface.mLayoutTactile;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                view.getLocationInWindow(iArr);
                TextView textView2 = this.label;
                textView2.setVisibility(0);
                View view2 = this.layout;
                // The layout's bottom meets the tactile view's window top: top 600 and height 150
                // give Y 450. setY is relative to the parent, so this holds while the parent
                // starts at the window's top.
                view2.setY(iArr[1] - view2.getHeight());
                return;
            case 1:
                int[] iArr2 = new int[2];
                FragmentParametresInterface fragmentParametresInterface2 = this.activity;
                Intrinsics.checkNotNullParameter(fragmentParametresInterface2, "this$0");
                View view3 = fragmentParametresInterface2.viewBottom;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutAnglesGyro");
                    throw null;
                }
                view3.getLocationInWindow(iArr2);
                View view4 = this.label;
                view4.setVisibility(0);
                View view5 = fragmentParametresInterface2.viewBottom;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutAnglesGyro");
                    throw null;
                }
                // The layout's top sits just under viewBottom: window top 300 and height 120 give
                // 420.
                this.layout.setY(view5.getHeight() + iArr2[1]);
                return;
            default:
                int[] iArr3 = new int[2];
                FragmentParametresInterface fragmentParametresInterface3 = this.activity;
                Intrinsics.checkNotNullParameter(fragmentParametresInterface3, "this$0");
                View view6 = fragmentParametresInterface3.viewTop;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutHauteurSliderPuissance");
                    throw null;
                }
                view6.getLocationInWindow(iArr3);
                View view7 = this.label;
                view7.setVisibility(0);
                View view8 = fragmentParametresInterface3.viewTop;
                if (view8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutHauteurSliderPuissance");
                    throw null;
                }
                // Same rule as above, measured from viewTop.
                this.layout.setY(view8.getHeight() + iArr3[1]);
                return;
        }
    }
}
