/*
 * Turns touch events from the horizontal control screen into actions. Each instance binds one
 * ActivityControleHorizontal and an index, and invoke always runs runControlAction, whose switch
 * on the index picks the action. Index 0 shifts the speed stick's origin, 1 follows the speed
 * stick, 2 handles its release, 3 maps the direction stick to a first-axis value with a dead zone,
 * and any other value recentres direction. Each action reads the activity's lateinit views and
 * gauges, updates them, pushes axis values to the ServiceBLE from getBleService and asks
 * canvasControles to redraw. The activity's vibrated flag carries state from one call to the next.
 */
package app.controls;

import android.media.AudioManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityControleHorizontal;
import com.zalrivo.flyingapp.ServiceBLE;
import com.zalrivo.flyingapp.ViewTactileHorizontal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ControlAction extends Lambda implements Function0 {

    /**
     * Selects the branch in runControlAction. Indexes 0 to 3 have their own cases; every other
     * value, negatives included, takes the default recentring branch.
     */
    public final int index;
    /**
     * Owns every view, gauge and flag used here. Each read goes through it at call time, so the
     * action sees whatever the activity holds when it runs, not what it held when the action was
     * built.
     */
    public final ActivityControleHorizontal activity;

    public ControlAction(ActivityControleHorizontal activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    /**
     * Cases 0 to 3 each return from inside the switch, so only the default branch reaches the
     * shared redraw and the first-axis reset at the end.
     */
    public final void runControlAction() {
        int index = this.index;
        ActivityControleHorizontal activity = this.activity;
        switch (index) {
            case 0:
                ViewTactileHorizontal viewManetteVitesse = activity.mViewManetteVitesse;
                // Every lateinit read is checked like this. The Kotlin helper throws
                // UninitializedPropertyAccessException naming the property, so the throw null
                // after it is never reached.
                if (viewManetteVitesse == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
                // Origin Y drops by 5 divided by yMmPerPixel; with yMmPerPixel 0.1 that is 50. A
                // yMmPerPixel of zero gives an infinite step, because float division does not
                // throw. Nothing is sent or redrawn in this case.
                viewManetteVitesse.setOrigineY(viewManetteVitesse.getOrigineY() - (5.0f / activity.yMmPerPixel));
                return;
            case 1:
                ViewTactileHorizontal viewManetteVitesse2 = activity.mViewManetteVitesse;
                if (viewManetteVitesse2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
                // A percentage of zero or below writes 1 straight into joystickBytes[1] without
                // calling setSecondAxis. A positive percentage is passed to setSecondAxis as it
                // is.
                if (viewManetteVitesse2.getPourcentage() <= 0) {
                    activity.getBleService().joystickBytes[1] = 1;
                } else {
                    ServiceBLE serviceBle = activity.getBleService();
                    ViewTactileHorizontal viewManetteVitesse3 = activity.mViewManetteVitesse;
                    if (viewManetteVitesse3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                        throw null;
                    }
                    serviceBle.setSecondAxis(viewManetteVitesse3.getPourcentage());
                }
                GaugeRingPath gaugeRingPath = activity.pathSliderPuissance;
                if (gaugeRingPath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                ViewTactileHorizontal viewManetteVitesse4 = activity.mViewManetteVitesse;
                if (viewManetteVitesse4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
                // The ring, needle and label all show the same percentage, read again from the
                // stick for each of them.
                gaugeRingPath.setValue(viewManetteVitesse4.getPourcentage());
                NeedlePath needlePath = activity.pathGraduationPuissance;
                if (needlePath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathGraduationPuissance");
                    throw null;
                }
                ViewTactileHorizontal viewManetteVitesse5 = activity.mViewManetteVitesse;
                if (viewManetteVitesse5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
                needlePath.setPercent(viewManetteVitesse5.getPourcentage());
                TextView textView = activity.mTextPourcentagePuissance;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                    throw null;
                }
                StringBuilder sb = new StringBuilder();
                ViewTactileHorizontal viewManetteVitesse6 = activity.mViewManetteVitesse;
                if (viewManetteVitesse6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
                // The label is the integer followed by a percent sign; for example, 42 becomes
                // 42%.
                sb.append(viewManetteVitesse6.getPourcentage());
                sb.append('%');
                textView.setText(sb.toString());
                DrawingView drawingView = activity.canvasControles;
                if (drawingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                drawingView.redraw();
                // After the redraw, setSecondAxis gets the percentage once more on both branches
                // of the check above, so a zero or negative value also reaches it.
                ServiceBLE serviceBle2 = activity.getBleService();
                ViewTactileHorizontal viewManetteVitesse7 = activity.mViewManetteVitesse;
                if (viewManetteVitesse7 != null) {
                    serviceBle2.setSecondAxis(viewManetteVitesse7.getPourcentage());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
            case 2:
                CompoundButton compoundButton = activity.cruiseControl;
                if (compoundButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cruiseControl");
                    throw null;
                }
                // With cruise control on, releasing the speed stick leaves power and its display
                // as they are and only redraws. With it off, the ring, needle and label go to zero
                // and zero is sent on the second axis.
                if (!compoundButton.isChecked()) {
                    GaugeRingPath gaugeRingPath2 = activity.pathSliderPuissance;
                    if (gaugeRingPath2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                        throw null;
                    }
                    gaugeRingPath2.setValue(0);
                    NeedlePath needlePath2 = activity.pathGraduationPuissance;
                    if (needlePath2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathGraduationPuissance");
                        throw null;
                    }
                    needlePath2.setPercent(0);
                    TextView textView2 = activity.mTextPourcentagePuissance;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                        throw null;
                    }
                    textView2.setText("0%");
                    activity.getBleService().setSecondAxis(0);
                }
                DrawingView drawingView2 = activity.canvasControles;
                if (drawingView2 != null) {
                    drawingView2.redraw();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
            case 3:
                ViewTactileHorizontal viewTactileHorizontal = activity.mViewDirection;
                if (viewTactileHorizontal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                // distance is the stick's distance from centre 50. Below 15 (percent 36 to 64) is a
                // dead zone and 15 to 50 is scaled. Above 50 only happens when the percentage
                // leaves 0 to 100.
                int distance = Math.abs(viewTactileHorizontal.getPourcentage() - 50);
                if (15 <= distance && distance < 51) {
                    ViewTactileHorizontal viewTactileHorizontal2 = activity.mViewDirection;
                    if (viewTactileHorizontal2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                        throw null;
                    }
                    // Maps the 35-wide band outside the dead zone onto 0 to 100 around 50,
                    // truncating toward zero. Percent 85 gives distance 35, 20/35*50 = 28.57, plus
                    // 50 is 78. Percent 15 gives 50 - 28.57 = 21.43, cut to 21. Distance 15 gives
                    // exactly 50, so nothing jumps at the dead-zone edge, and percent 100 gives
                    // 100.
                    int direction = (int) ((distance - 15) / 35.0d * Math.signum(viewTactileHorizontal2.getPourcentage() - 50.0d) * 50.0d + 50);
                    AudioManager audioManager = AppContext.audioManager;
                    DebugLog.rollingUp();
                    ServiceBLE serviceBle3 = activity.getBleService();
                    GaugeRingPath gaugeRingPath3 = activity.pathSliderPuissance;
                    if (gaugeRingPath3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                        throw null;
                    }
                    // The power ring's current value is resent before the direction, so every
                    // steering update also refreshes the second axis.
                    serviceBle3.setSecondAxis(gaugeRingPath3.value);
                    activity.getBleService().setFirstAxis(direction);
                    GaugeRingPath gaugeRingPath4 = activity.pathSliderDirection;
                    if (gaugeRingPath4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                        throw null;
                    }
                    gaugeRingPath4.setValue(direction);
                    GaugeArcPath gaugeArcPath = activity.pathGraduationDirection;
                    if (gaugeArcPath == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathGraduationDirection");
                        throw null;
                    }
                    gaugeArcPath.setPercent(direction);
                    // Clearing vibrated lets the next return to the dead zone call onDirectionCentered
                    // again.
                    activity.vibrated = false;
                } else if (distance > 50) {
                    ViewTactileHorizontal viewTactileHorizontal2 = activity.mViewDirection;
                    if (viewTactileHorizontal2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                        throw null;
                    }
                    // Out-of-range percentages clamp by the side of 50 they fall on: 120 gives 100
                    // and -10 gives 0.
                    int fullTurn = viewTactileHorizontal2.getPourcentage() > 50 ? 100 : 0;
                    AudioManager audioManager2 = AppContext.audioManager;
                    DebugLog.rollingUp();
                    ServiceBLE serviceBle4 = activity.getBleService();
                    GaugeRingPath gaugeRingPath5 = activity.pathSliderPuissance;
                    if (gaugeRingPath5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                        throw null;
                    }
                    serviceBle4.setSecondAxis(gaugeRingPath5.value);
                    activity.getBleService().setFirstAxis(fullTurn);
                    GaugeRingPath gaugeRingPath6 = activity.pathSliderDirection;
                    if (gaugeRingPath6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                        throw null;
                    }
                    gaugeRingPath6.setValue(fullTurn);
                    GaugeArcPath gaugeArcPath2 = activity.pathGraduationDirection;
                    if (gaugeArcPath2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathGraduationDirection");
                        throw null;
                    }
                    gaugeArcPath2.setPercent(fullTurn);
                    activity.vibrated = false;
                } else {
                    // Dead zone: DebugLog.stop is called here, where the two steering branches
                    // call DebugLog.rollingUp.
                    AudioManager audioManager3 = AppContext.audioManager;
                    DebugLog.stop();
                    ServiceBLE serviceBle5 = activity.getBleService();
                    GaugeRingPath gaugeRingPath7 = activity.pathSliderPuissance;
                    if (gaugeRingPath7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                        throw null;
                    }
                    // Here power goes through setSecondAxisPercent with one added, so a ring value
                    // of 40 sends 41. The steering branches above send the ring value unchanged
                    // through setSecondAxis.
                    serviceBle5.setSecondAxisPercent(gaugeRingPath7.value + 1);
                    // Direction is pinned to 50 and both direction gauges follow, whatever the
                    // exact percentage inside the dead zone. The stick's own percentage is left
                    // alone.
                    activity.getBleService().setFirstAxis(50);
                    GaugeRingPath gaugeRingPath8 = activity.pathSliderDirection;
                    if (gaugeRingPath8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                        throw null;
                    }
                    gaugeRingPath8.setValue(50);
                    GaugeArcPath gaugeArcPath3 = activity.pathGraduationDirection;
                    if (gaugeArcPath3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathGraduationDirection");
                        throw null;
                    }
                    gaugeArcPath3.setPercent(50);
                    // vibrated makes onDirectionCentered fire once per entry into the dead zone, not
                    // on every call while the stick stays centred.
                    if (!activity.vibrated) {
                        AppContext.Companion.vibrate(activity);
                        activity.vibrated = true;
                    }
                }
                // All three branches of the direction case end here with a single redraw.
                DrawingView drawingView3 = activity.canvasControles;
                if (drawingView3 != null) {
                    drawingView3.redraw();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
            default:
                AudioManager audioManager4 = AppContext.audioManager;
                // Release of the direction stick: unlike the dead-zone branch, this also puts the
                // stick itself back to 50, and it calls no vibration.
                DebugLog.stop();
                ViewTactileHorizontal viewTactileHorizontal3 = activity.mViewDirection;
                if (viewTactileHorizontal3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                viewTactileHorizontal3.setPourcentage(50);
                GaugeRingPath gaugeRingPath9 = activity.pathSliderDirection;
                if (gaugeRingPath9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                    throw null;
                }
                gaugeRingPath9.setValue(50);
                GaugeArcPath gaugeArcPath4 = activity.pathGraduationDirection;
                if (gaugeArcPath4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathGraduationDirection");
                    throw null;
                }
                gaugeArcPath4.setPercent(50);
                ServiceBLE serviceBle6 = activity.getBleService();
                GaugeRingPath gaugeRingPath10 = activity.pathSliderPuissance;
                if (gaugeRingPath10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                // Power goes out as the ring value plus one, at most 100, before the cruise control
                // check, so it is sent even when the power display is then kept.
                serviceBle6.setSecondAxisPercent(gaugeRingPath10.value + 1);
                CompoundButton compoundButton2 = activity.cruiseControl;
                if (compoundButton2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cruiseControl");
                    throw null;
                }
                // Cruise control on keeps the power ring, needle and label as they are; the shared
                // tail still redraws and sends 50 on the first axis.
                if (compoundButton2.isChecked()) {
                    break;
                }
                GaugeRingPath gaugeRingPath11 = activity.pathSliderPuissance;
                if (gaugeRingPath11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                gaugeRingPath11.setValue(0);
                NeedlePath needlePath3 = activity.pathGraduationPuissance;
                if (needlePath3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathGraduationPuissance");
                    throw null;
                }
                needlePath3.setPercent(0);
                TextView textView3 = activity.mTextPourcentagePuissance;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                    throw null;
                }
                textView3.setText("0%");
                // With cruise control off, zero is sent after the setSecondAxisPercent call above,
                // so zero is the last power value sent.
                activity.getBleService().setSecondAxis(0);
                break;
        }
        // Reached only from the default branch. The redraw happens before the first axis is set to
        // 50.
        DrawingView drawingView4 = activity.canvasControles;
        if (drawingView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
            throw null;
        }
        drawingView4.redraw();
        activity.getBleService().setFirstAxis(50);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every index takes the same call because the branch is chosen inside runControlAction.
        // The result is always Unit.
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                runControlAction();
                return unit;
            case 1:
                runControlAction();
                return unit;
            case 2:
                runControlAction();
                return unit;
            case 3:
                runControlAction();
                return unit;
            default:
                runControlAction();
                return unit;
        }
    }
}
