/*
 * Fills the touch-interface calibration tutorial view once it has been inflated; the step selects
 * both the message and the slider area the label refers to. Text is loaded through the fragment's
 * context and is set to null when the fragment has no context. Positioning is handed to a runnable
 * posted on the label's container, so it runs after that container is laid out. The slider's
 * window coordinates are measured at inflate time and passed along with it.
 */
package app.controls;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.FragmentParametresInterfaceTactile;
import com.zalrivo.flyingapp.R;

import callbacks.ViewInflatedCallback;
import kotlin.jvm.internal.Intrinsics;

public final class TactileTutorialClickListener implements ViewInflatedCallback {
    public final FragmentParametresInterfaceTactile fragment;
    /**
     * Step 0 shows the calibration text, 1 the direction slider length, and any other value the
     * power slider length.
     */
    public final int step;

    public TactileTutorialClickListener(FragmentParametresInterfaceTactile fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }

    @Override // callbacks.ViewInflatedCallback
    public final void onViewInflated(View view) {
        String texte;
        String texte2;
        int step = this.step;
        FragmentParametresInterfaceTactile fragmentParametresInterfaceTactile = this.fragment;
        switch (step) {
            case 0:
                TextView textView = (TextView) view.findViewById(R.id.tutoText);
                Context context = fragmentParametresInterfaceTactile.getContext();
                textView.setText(context != null ? context.getString(R.string.tutorial_callibrer_tactile) : null);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.tutoLinearLayout);
                // DelayedPost receives mode 7 and the fragment; no coordinates are measured for
                // this step.
                linearLayout.post(new DelayedPost(textView, linearLayout, fragmentParametresInterfaceTactile, 7));
                return;
            case 1:
                TextView textView2 = (TextView) view.findViewById(R.id.tutoText);
                Context context2 = fragmentParametresInterfaceTactile.getContext();
                if (context2 != null) {
                    texte2 = context2.getString(R.string.tutorial_longueur_slider_direction);
                } else {
                    texte2 = null;
                }
                textView2.setText(texte2);
                // getLocationInWindow writes viewBottom's window x into index 0 and y into index
                // 1.
                int[] coordonnees = new int[2];
                View sliderLayout = fragmentParametresInterfaceTactile.viewBottom;
                if (sliderLayout != null) {
                    sliderLayout.getLocationInWindow(coordonnees);
                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.tutoLinearLayout);
                    linearLayout2.post(new TactileLabelPositioner(textView2, linearLayout2, coordonnees, fragmentParametresInterfaceTactile, 0));
                    return;
                }
                // Reached only when viewBottom is unset, after the text has already been changed.
                Intrinsics.throwUninitializedPropertyAccessException("mLayoutHauteurSliderDirection");
                throw null;
            default:
                TextView textView3 = (TextView) view.findViewById(R.id.tutoText);
                Context context3 = fragmentParametresInterfaceTactile.getContext();
                if (context3 != null) {
                    texte = context3.getString(R.string.tutorial_longueur_slider_puissance);
                } else {
                    texte = null;
                }
                textView3.setText(texte);
                int[] coordonnees2 = new int[2];
                View sliderLayout2 = fragmentParametresInterfaceTactile.viewTop;
                if (sliderLayout2 != null) {
                    sliderLayout2.getLocationInWindow(coordonnees2);
                    LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.tutoLinearLayout);
                    // Same steps as the direction case, but with viewTop's coordinates and mode 1
                    // instead of 0.
                    linearLayout3.post(new TactileLabelPositioner(textView3, linearLayout3, coordonnees2, fragmentParametresInterfaceTactile, 1));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mLayoutHauteurSliderPuissance");
                throw null;
        }
    }
}
