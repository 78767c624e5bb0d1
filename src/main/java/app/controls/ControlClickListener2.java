package app.controls;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.zalrivo.flyingapp.FragmentParametresInterfaceTactileHorizontale;
import com.zalrivo.flyingapp.R;

/**
 * Click listener for the horizontal touch-control settings. Type 0 runs the four-step hint
 * sequence; any other value applies the piloting-mode switch.
 */
public final class ControlClickListener2 implements View.OnClickListener {

    public final int type;

    public final FragmentParametresInterfaceTactileHorizontale fragment;

    public ControlClickListener2(FragmentParametresInterfaceTactileHorizontale fragmentParametresInterfaceTactileHorizontale, int type) {
        this.type = type;
        this.fragment = fragmentParametresInterfaceTactileHorizontale;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentParametresInterfaceTactileHorizontale fragmentParametresInterfaceTactileHorizontale = this.fragment;
        switch (this.type) {
            // One hint is built per target view, each with the same custom_hint layout and shape.
            // The number given to ParametresLabelUpdater is 2, 1, 3 and 0 for power, direction,
            // mode and touch area, which does not follow the queue order.
            case 0:
                int marker = FragmentParametresInterfaceTactileHorizontale.COMPANION_FLAG;
                m1.j_2.l("this$0", fragmentParametresInterfaceTactileHorizontale);
                A1.a_2 queue = new A1.a_2();
                e0.A_2 activity = fragmentParametresInterfaceTactileHorizontale.K();
                C1.l_2 dialogConfig = new C1.l_2();
                C1.a_2 dialogState = new C1.a_2();
                View layoutPuissance = fragmentParametresInterfaceTactileHorizontale.mLayoutHauteurSliderPuissance;
                // A null view stops the click here, before any step is queued, so either all four
                // hints are queued or none.
                if (layoutPuissance == null) {
                    m1.j_2.t0("mLayoutHauteurSliderPuissance");
                    throw null;
                }
                dialogConfig.I = new C1.j_2(layoutPuissance);
                dialogConfig.k = R.layout.custom_hint;
                dialogConfig.E = new ParametresLabelUpdater(fragmentParametresInterfaceTactileHorizontale, 2);
                A1.d_2 shape = A1.d_2.ROUNDED_RECTANGLE;
                dialogConfig.q = shape;
                dialogConfig.D = false;
                dialogConfig.p = true;
                A1.c_2 tutorialStep = new A1.c_2(activity, dialogConfig, dialogState);
                e0.A_2 activity2 = fragmentParametresInterfaceTactileHorizontale.K();
                C1.l_2 dialogConfig2 = new C1.l_2();
                C1.a_2 dialogState2 = new C1.a_2();
                View layoutDirection = fragmentParametresInterfaceTactileHorizontale.mLayoutHauteurSliderDirection;
                if (layoutDirection == null) {
                    m1.j_2.t0("mLayoutHauteurSliderDirection");
                    throw null;
                }
                dialogConfig2.I = new C1.j_2(layoutDirection);
                dialogConfig2.k = R.layout.custom_hint;
                dialogConfig2.E = new ParametresLabelUpdater(fragmentParametresInterfaceTactileHorizontale, 1);
                dialogConfig2.q = shape;
                dialogConfig2.D = false;
                dialogConfig2.p = true;
                A1.c_2 tutorialStep2 = new A1.c_2(activity2, dialogConfig2, dialogState2);
                e0.A_2 activity3 = fragmentParametresInterfaceTactileHorizontale.K();
                C1.l_2 dialogConfig3 = new C1.l_2();
                C1.a_2 dialogState3 = new C1.a_2();
                View layoutMode = fragmentParametresInterfaceTactileHorizontale.mLayoutModePilotage;
                if (layoutMode == null) {
                    m1.j_2.t0("mLayoutModePilotage");
                    throw null;
                }
                dialogConfig3.I = new C1.j_2(layoutMode);
                dialogConfig3.k = R.layout.custom_hint;
                dialogConfig3.E = new ParametresLabelUpdater(fragmentParametresInterfaceTactileHorizontale, 3);
                dialogConfig3.q = shape;
                dialogConfig3.D = false;
                dialogConfig3.p = true;
                A1.c_2 tutorialStep3 = new A1.c_2(activity3, dialogConfig3, dialogState3);
                e0.A_2 activity4 = fragmentParametresInterfaceTactileHorizontale.K();
                C1.l_2 dialogConfig4 = new C1.l_2();
                C1.a_2 dialogState4 = new C1.a_2();
                LinearLayout linearLayout = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile;
                if (linearLayout == null) {
                    m1.j_2.t0("mLayoutTactile");
                    throw null;
                }
                dialogConfig4.I = new C1.j_2(linearLayout);
                dialogConfig4.k = R.layout.custom_hint;
                dialogConfig4.E = new ParametresLabelUpdater(fragmentParametresInterfaceTactileHorizontale, 0);
                dialogConfig4.q = shape;
                dialogConfig4.D = false;
                dialogConfig4.p = true;
                A1.c_2 tutorialStep4 = new A1.c_2(activity4, dialogConfig4, dialogState4);
                // Queue order sets the hint order: power slider, direction slider, mode, then the
                // touch area. The start call must follow the last add.
                queue.a(tutorialStep);
                queue.a(tutorialStep2);
                queue.a(tutorialStep3);
                queue.a(tutorialStep4);
                queue.b();
                break;
            default:
                int marker2 = FragmentParametresInterfaceTactileHorizontale.COMPANION_FLAG;
                m1.j_2.l("this$0", fragmentParametresInterfaceTactileHorizontale);
                CompoundButton compoundButton = fragmentParametresInterfaceTactileHorizontale.mSwitchModePilotage;
                if (compoundButton == null) {
                    m1.j_2.t0("mSwitchModePilotage");
                    throw null;
                }
                // A checked switch means mode 2 and an unchecked one mode 1. The value is stored
                // in the field and saved under mode_pilotage_tactile_horizontal before the sliders
                // move.
                int mode = compoundButton.isChecked() ? 2 : 1;
                fragmentParametresInterfaceTactileHorizontale.modePilotage = mode;
                fragmentParametresInterfaceTactileHorizontale.savePreference(mode, "mode_pilotage_tactile_horizontal");
                // The field just assigned is tested rather than the switch, so the saved mode and
                // the layout always agree.
                if (fragmentParametresInterfaceTactileHorizontale.modePilotage == 1) {
                    GaugeRingPath gaugeRingPath = fragmentParametresInterfaceTactileHorizontale.pathSliderPuissance;
                    if (gaugeRingPath == null) {
                        m1.j_2.t0("pathSliderPuissance");
                        throw null;
                    }
                    // margin is 1.875 divided by scale. At scale 1, width 800 and height 400, mode
                    // 1 puts power at 120 + 3.75 = 123.75 and direction at 400 - 15 - 5.625 - 60 =
                    // 319.375.
                    double margin = 1.875d / fragmentParametresInterfaceTactileHorizontale.scale;
                    View layoutTactile = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile;
                    if (layoutTactile == null) {
                        m1.j_2.t0("mLayoutTactile");
                        throw null;
                    }
                    // Positions use the layout's current size, and a view not yet laid out reports
                    // 0. With width 0, power would sit at 3.75.
                    gaugeRingPath.setPosition((layoutTactile.getWidth() * 0.15d) + (margin * 2));
                    GaugeRingPath gaugeRingPath2 = fragmentParametresInterfaceTactileHorizontale.pathSliderDirection;
                    if (gaugeRingPath2 == null) {
                        m1.j_2.t0("pathSliderDirection");
                        throw null;
                    }
                    View layoutTactile2 = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile;
                    if (layoutTactile2 == null) {
                        m1.j_2.t0("mLayoutTactile");
                        throw null;
                    }
                    double height = layoutTactile2.getHeight();
                    double scale = fragmentParametresInterfaceTactileHorizontale.scale;
                    // 15 is an int but scale is a double, so the division is floating point.
                    double bottom = (height - (15 / scale)) - ((1.875d / scale) * 3);
                    View layoutTactile3 = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile;
                    if (layoutTactile3 == null) {
                        m1.j_2.t0("mLayoutTactile");
                        throw null;
                    }
                    gaugeRingPath2.setPosition(bottom - (layoutTactile3.getWidth() * 0.075d));
                } else {
                    GaugeRingPath gaugeRingPath3 = fragmentParametresInterfaceTactileHorizontale.pathSliderPuissance;
                    if (gaugeRingPath3 == null) {
                        m1.j_2.t0("pathSliderPuissance");
                        throw null;
                    }
                    View layoutTactile = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile;
                    if (layoutTactile == null) {
                        m1.j_2.t0("mLayoutTactile");
                        throw null;
                    }
                    double height2 = layoutTactile.getHeight() - ((1.875d / fragmentParametresInterfaceTactileHorizontale.scale) * 2);
                    View layoutTactile2 = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile;
                    if (layoutTactile2 == null) {
                        m1.j_2.t0("mLayoutTactile");
                        throw null;
                    }
                    gaugeRingPath3.setPosition(height2 - (layoutTactile2.getWidth() * 0.15d));
                    GaugeRingPath gaugeRingPath4 = fragmentParametresInterfaceTactileHorizontale.pathSliderDirection;
                    if (gaugeRingPath4 == null) {
                        m1.j_2.t0("pathSliderDirection");
                        throw null;
                    }
                    double scale = fragmentParametresInterfaceTactileHorizontale.scale;
                    double top = (1.875d / scale * 3) + (15 / scale);
                    View layoutTactile3 = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile;
                    if (layoutTactile3 == null) {
                        m1.j_2.t0("mLayoutTactile");
                        throw null;
                    }
                    gaugeRingPath4.setPosition((layoutTactile3.getWidth() * 0.075d) + top);
                }
                // A single redraw after both positions change, so the canvas never shows one
                // slider moved and the other not.
                DrawingView drawingView = fragmentParametresInterfaceTactileHorizontale.canvasControles;
                if (drawingView == null) {
                    m1.j_2.t0("canvasControles");
                    throw null;
                }
                drawingView.redraw();
                break;
        }
    }
}
