/*
 * Runs one of two click actions on the horizontal touch settings fragment, chosen by type at
 * construction. Type 0 builds four TutorialStep hints, each from its own TutorialOptions aimed at
 * one view with a ParametresLabelUpdater as inflate listener, and runs them as one
 * TutorialSequence. Any other type reads the mode switch, stores and saves the mode, recomputes
 * the vertical centres of the power and direction GaugeRingPaths from the touch area's size and
 * scale, then redraws canvasControles. All state lives in the fragment's fields, and the listener
 * keeps only the type and the fragment.
 */
package app.controls;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.zalrivo.flyingapp.FragmentParametresInterfaceTactileHorizontale;
import com.zalrivo.flyingapp.R;

import tutorial.HighlightShape;
import tutorial.TutorialSequence;
import tutorial.TutorialStep;
import tutorial.config.DialogBuilder;
import tutorial.config.TutorialOptions;
import tutorial.config.ViewTarget;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for the horizontal touch-control settings. Type 0 runs the four-step hint
 * sequence; any other value applies the piloting-mode switch.
 */
public final class HorizontalSettingsClickListener implements View.OnClickListener {

    /**
     * Fixed per instance: 0 selects the hint sequence and every other value the mode switch.
     */
    public final int type;

    /**
     * Both branches read and write this fragment's fields, and onClick checks it against null
     * before any other use.
     */
    public final FragmentParametresInterfaceTactileHorizontale fragment;

    public HorizontalSettingsClickListener(FragmentParametresInterfaceTactileHorizontale fragmentParametresInterfaceTactileHorizontale, int type) {
        this.type = type;
        this.fragment = fragmentParametresInterfaceTactileHorizontale;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The fragment is copied into a local once, but its fields are read anew each time they
        // are used.
        FragmentParametresInterfaceTactileHorizontale fragmentParametresInterfaceTactileHorizontale = this.fragment;
        switch (this.type) {
            // One hint is built per target view, each with the same custom_hint layout and shape.
            // The number given to ParametresLabelUpdater is 2, 1, 3 and 0 for power, direction,
            // mode and touch area, which does not follow the queue order.
            case 0:
                // Throws if the listener was built with a null fragment, before any hint is built.
                Intrinsics.checkNotNullParameter(fragmentParametresInterfaceTactileHorizontale, "this$0");
                TutorialSequence queue = new TutorialSequence();
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                FragmentActivity activity = fragmentParametresInterfaceTactileHorizontale.requireActivity();
                TutorialOptions dialogConfig = new TutorialOptions();
                // Each step gets a fresh TutorialOptions and DialogBuilder. Only the shape value
                // is shared between the four steps.
                DialogBuilder dialogState = new DialogBuilder();
                View layoutPuissance = fragmentParametresInterfaceTactileHorizontale.layoutHauteurSliderPuissance;
                // A null view stops the click here, before any step is queued, so either all four
                // hints are queued or none.
                if (layoutPuissance == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutHauteurSliderPuissance");
                    throw null;
                }
                // The other three steps are built the same way and differ only in their target
                // view and the number passed to ParametresLabelUpdater.
                dialogConfig.target = new ViewTarget(layoutPuissance);
                dialogConfig.layoutRes = R.layout.custom_hint;
                dialogConfig.inflateListener = new ParametresLabelUpdater(fragmentParametresInterfaceTactileHorizontale, 2);
                // One enum value, reused by all four steps.
                HighlightShape shape = HighlightShape.ROUNDED_RECTANGLE;
                dialogConfig.shape = shape;
                // The two touch flags are set the same way on all four steps.
                dialogConfig.closeOnTouch = false;
                dialogConfig.enableTouchOnTarget = true;
                // Each step is bound to the activity returned by requireActivity when that step is
                // built.
                TutorialStep tutorialStep = new TutorialStep(activity, dialogConfig, dialogState);
                FragmentActivity activity2 = fragmentParametresInterfaceTactileHorizontale.requireActivity();
                TutorialOptions dialogConfig2 = new TutorialOptions();
                DialogBuilder dialogState2 = new DialogBuilder();
                View layoutDirection = fragmentParametresInterfaceTactileHorizontale.layoutHauteurSliderDirection;
                if (layoutDirection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutHauteurSliderDirection");
                    throw null;
                }
                dialogConfig2.target = new ViewTarget(layoutDirection);
                dialogConfig2.layoutRes = R.layout.custom_hint;
                dialogConfig2.inflateListener = new ParametresLabelUpdater(fragmentParametresInterfaceTactileHorizontale, 1);
                dialogConfig2.shape = shape;
                dialogConfig2.closeOnTouch = false;
                dialogConfig2.enableTouchOnTarget = true;
                TutorialStep tutorialStep2 = new TutorialStep(activity2, dialogConfig2, dialogState2);
                FragmentActivity activity3 = fragmentParametresInterfaceTactileHorizontale.requireActivity();
                TutorialOptions dialogConfig3 = new TutorialOptions();
                DialogBuilder dialogState3 = new DialogBuilder();
                View layoutMode = fragmentParametresInterfaceTactileHorizontale.layoutModePilotage;
                if (layoutMode == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutModePilotage");
                    throw null;
                }
                dialogConfig3.target = new ViewTarget(layoutMode);
                dialogConfig3.layoutRes = R.layout.custom_hint;
                dialogConfig3.inflateListener = new ParametresLabelUpdater(fragmentParametresInterfaceTactileHorizontale, 3);
                dialogConfig3.shape = shape;
                dialogConfig3.closeOnTouch = false;
                dialogConfig3.enableTouchOnTarget = true;
                TutorialStep tutorialStep3 = new TutorialStep(activity3, dialogConfig3, dialogState3);
                FragmentActivity activity4 = fragmentParametresInterfaceTactileHorizontale.requireActivity();
                TutorialOptions dialogConfig4 = new TutorialOptions();
                DialogBuilder dialogState4 = new DialogBuilder();
                LinearLayout linearLayout = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                dialogConfig4.target = new ViewTarget(linearLayout);
                dialogConfig4.layoutRes = R.layout.custom_hint;
                dialogConfig4.inflateListener = new ParametresLabelUpdater(fragmentParametresInterfaceTactileHorizontale, 0);
                dialogConfig4.shape = shape;
                dialogConfig4.closeOnTouch = false;
                dialogConfig4.enableTouchOnTarget = true;
                TutorialStep tutorialStep4 = new TutorialStep(activity4, dialogConfig4, dialogState4);
                // Queue order sets the hint order: power slider, direction slider, mode, then the
                // touch area. The start call must follow the last add.
                queue.add(tutorialStep);
                queue.add(tutorialStep2);
                queue.add(tutorialStep3);
                queue.add(tutorialStep4);
                queue.start();
                break;
            default:
                // Taken for every type except 0.
                Intrinsics.checkNotNullParameter(fragmentParametresInterfaceTactileHorizontale, "this$0");
                // The switch is the only source of the mode. A missing switch throws before any
                // field or preference changes.
                CompoundButton compoundButton = fragmentParametresInterfaceTactileHorizontale.mSwitchModePilotage;
                if (compoundButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSwitchModePilotage");
                    throw null;
                }
                // A checked switch means mode 2 and an unchecked one mode 1. The value is stored
                // in the field and saved under mode_pilotage_tactile_horizontal before the sliders
                // move.
                int mode = compoundButton.isChecked() ? 2 : 1;
                // The field is set before savePreference, so it already holds the new mode while
                // the preference is written.
                fragmentParametresInterfaceTactileHorizontale.modePilotage = mode;
                fragmentParametresInterfaceTactileHorizontale.savePreference(mode, "mode_pilotage_tactile_horizontal");
                // The field just assigned is tested rather than the switch, so the saved mode and
                // the layout always agree.
                if (fragmentParametresInterfaceTactileHorizontale.modePilotage == 1) {
                    // Mode 1 puts power near the top of the touch area and direction near the
                    // bottom, and mode 2 swaps them. Both modes use the layout's width for the
                    // offsets along the vertical axis.
                    GaugeRingPath gaugeRingPath = fragmentParametresInterfaceTactileHorizontale.pathSliderPuissance;
                    if (gaugeRingPath == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                        throw null;
                    }
                    // margin is 1.875 divided by scale. At scale 1, width 800 and height 400, mode
                    // 1 puts power at 120 + 3.75 = 123.75 and direction at 400 - 15 - 5.625 - 60 =
                    // 319.375.
                    double margin = 1.875d / fragmentParametresInterfaceTactileHorizontale.scale;
                    // mLayoutTactile is fetched and null-checked again before each use, so a null
                    // here throws after earlier positions may already have changed.
                    View layoutTactile = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile;
                    if (layoutTactile == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                        throw null;
                    }
                    // Positions use the layout's current size, and a view not yet laid out reports
                    // 0. With width 0, power would sit at 3.75.
                    gaugeRingPath.setCenterY((layoutTactile.getWidth() * 0.15d) + (margin * 2));
                    GaugeRingPath gaugeRingPath2 = fragmentParametresInterfaceTactileHorizontale.pathSliderDirection;
                    if (gaugeRingPath2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                        throw null;
                    }
                    View layoutTactile2 = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile;
                    if (layoutTactile2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                        throw null;
                    }
                    double height = layoutTactile2.getHeight();
                    double scale = fragmentParametresInterfaceTactileHorizontale.scale;
                    // 15 is an int but scale is a double, so the division is floating point.
                    double bottom = (height - (15 / scale)) - ((1.875d / scale) * 3);
                    View layoutTactile3 = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile;
                    if (layoutTactile3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                        throw null;
                    }
                    // Direction's centre sits width × 0.075 above bottom, half the 0.15 factor
                    // that the power slider uses.
                    gaugeRingPath2.setCenterY(bottom - (layoutTactile3.getWidth() * 0.075d));
                } else {
                    // Mode 2 measures power up from the bottom and direction down from the top. At
                    // scale 1, width 800 and height 400, power lands at 400 - 3.75 - 120 = 276.25
                    // and direction at 5.625 + 15 + 60 = 80.625.
                    GaugeRingPath gaugeRingPath3 = fragmentParametresInterfaceTactileHorizontale.pathSliderPuissance;
                    if (gaugeRingPath3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                        throw null;
                    }
                    View layoutTactile = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile;
                    if (layoutTactile == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                        throw null;
                    }
                    // Power keeps two margins off the bottom here, while direction below keeps
                    // three margins plus 15 / scale off the top.
                    double height2 = layoutTactile.getHeight() - ((1.875d / fragmentParametresInterfaceTactileHorizontale.scale) * 2);
                    View layoutTactile2 = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile;
                    if (layoutTactile2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                        throw null;
                    }
                    gaugeRingPath3.setCenterY(height2 - (layoutTactile2.getWidth() * 0.15d));
                    GaugeRingPath gaugeRingPath4 = fragmentParametresInterfaceTactileHorizontale.pathSliderDirection;
                    if (gaugeRingPath4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                        throw null;
                    }
                    double scale = fragmentParametresInterfaceTactileHorizontale.scale;
                    // This top gap equals mode 1's bottom gap, 20.625 at scale 1.
                    double top = (1.875d / scale * 3) + (15 / scale);
                    View layoutTactile3 = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile;
                    if (layoutTactile3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                        throw null;
                    }
                    gaugeRingPath4.setCenterY((layoutTactile3.getWidth() * 0.075d) + top);
                }
                // A single redraw after both positions change, so the canvas never shows one
                // slider moved and the other not.
                DrawingView drawingView = fragmentParametresInterfaceTactileHorizontale.canvasControles;
                if (drawingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                drawingView.redraw();
                break;
        }
    }
}
