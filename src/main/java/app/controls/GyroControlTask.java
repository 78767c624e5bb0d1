/*
 * Wraps one of three updates of the gyro control screen as a no-argument Kotlin function, picked
 * by the mode fixed at construction. Mode 0 sets the activity's sensorReady flag. Mode 1 moves the
 * touch indicator to the gyro view's position and turns its height above tiltOffset into a 0 to
 * 100 power value that drives the ring, needle, text and Bluetooth service. Any other mode hides
 * the indicator and, unless cruiseControl is checked, returns the power display and second axis to
 * zero. Modes other than 0 read the activity's late-initialised views and throw
 * UninitializedPropertyAccessException if one is unset.
 */
package app.controls;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityControleGyro;
import com.zalrivo.flyingapp.R;
import com.zalrivo.flyingapp.ViewControleGyro;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class GyroControlTask extends Lambda implements Function0 {
    /**
     * 0, 1, or anything else; negative values take the default branch.
     */
    public final int mode;
    public final ActivityControleGyro activity;

    public GyroControlTask(ActivityControleGyro activityControleGyro, int mode) {
        // Arity 0, matching Function0.
        super(0);
        this.mode = mode;
        this.activity = activityControleGyro;
    }

    /**
     * All modes do the same thing here: run updateControls and return Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int mode = this.mode;
        Unit noValue = Unit.INSTANCE;
        switch (mode) {
            case 0:
                updateControls();
                return noValue;
            case 1:
                updateControls();
                return noValue;
            default:
                updateControls();
                return noValue;
        }
    }

    /**
     * Moves views and sets text, so it has to run on the UI thread like any Android view change.
     */
    public final void updateControls() {
        ActivityControleGyro activityControleGyro = this.activity;
        switch (this.mode) {
            case 0:
                activityControleGyro.sensorReady = true;
                return;
            case 1:
                View view = activityControleGyro.touchIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                }
                ViewControleGyro viewControleGyro = activityControleGyro.viewGyro;
                if (viewControleGyro == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                    throw null;
                }
                float positionX = viewControleGyro.getPositionX();
                View view2 = activityControleGyro.touchIndicator;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                }
                // Centres the indicator on the gyro view's X; getWidth() / 2 is integer division
                // done before the float subtraction.
                view.setX(positionX - (view2.getWidth() / 2));
                View view3 = activityControleGyro.touchIndicator;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                }
                ViewControleGyro viewControleGyro2 = activityControleGyro.viewGyro;
                if (viewControleGyro2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                    throw null;
                }
                float positionY = viewControleGyro2.getPositionY();
                View layoutTactile = activityControleGyro.mLayoutTactile;
                if (layoutTactile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // Y gains the touch layout's offset, treating positionY as measured from that
                // layout's top, while X gets no offset.
                float indicatorY = layoutTactile.getY() + positionY;
                View view4 = activityControleGyro.touchIndicator;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                }
                view3.setY(indicatorY - (view4.getHeight() / 2));
                float tiltOffset = activityControleGyro.tiltOffset;
                ViewControleGyro viewControleGyro4 = activityControleGyro.viewGyro;
                if (viewControleGyro4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                    throw null;
                }
                float rise = tiltOffset - viewControleGyro4.getPositionY();
                GaugeRingPath gaugeRingPath = activityControleGyro.pathSliderPuissance;
                if (gaugeRingPath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                // Example: tiltOffset 500, positionY 350, ringHeight 300 give 150 / 300 * 100 =
                // 50. positionY 100 gives 133, capped to 100; positionY 600 gives -33 and takes
                // the else branch. With ringHeight 0, a positive rise gives infinity, cast to
                // Integer.MAX_VALUE and capped; a zero rise gives NaN, cast to 0.
                int power = (int) ((rise / gaugeRingPath.ringHeight) * 100.0f);
                if (power > 100) {
                    power = 100;
                }
                if (power > 0) {
                    activityControleGyro.getBleService().setSecondAxis(power);
                } else {
                    // For zero or negative power, setSecondAxis is not called. Packet byte 1 is
                    // written directly, and the display is clamped to 0.
                    activityControleGyro.getBleService().joystickBytes[1] = 1;
                    power = 0;
                }
                GaugeRingPath gaugeRingPath2 = activityControleGyro.pathSliderPuissance;
                if (gaugeRingPath2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                // The value after clamping feeds ring, needle and text alike, so in this branch
                // the three always agree.
                gaugeRingPath2.setValue(power);
                NeedlePath needlePath = activityControleGyro.pathGraduationLigne;
                if (needlePath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathGraduationLigne");
                    throw null;
                }
                needlePath.setPercent(power);
                TextView textView = activityControleGyro.mTextPourcentagePuissance;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                    throw null;
                }
                String string = activityControleGyro.getString(R.string.pourcentage);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // Formats the pourcentage pattern with one integer in the default locale.
                textView.setText(String.format(string, power));
                DrawingView controlCanvas = activityControleGyro.canvasControles;
                if (controlCanvas != null) {
                    controlCanvas.redraw();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
            default:
                // Default branch: the indicator is hidden first, whatever the cruise state.
                ImageView imageView = activityControleGyro.touchIndicator;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                }
                imageView.setVisibility(View.GONE);
                CompoundButton compoundButton = activityControleGyro.cruiseControl;
                if (compoundButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cruiseControl");
                    throw null;
                }
                // With cruiseControl checked, the last power shown and sent is left in place; only
                // the indicator is hidden and the canvas redrawn.
                if (!compoundButton.isChecked()) {
                    GaugeRingPath gaugeRingPath3 = activityControleGyro.pathSliderPuissance;
                    if (gaugeRingPath3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                        throw null;
                    }
                    gaugeRingPath3.setValue(0);
                    NeedlePath needlePath2 = activityControleGyro.pathGraduationLigne;
                    if (needlePath2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathGraduationLigne");
                        throw null;
                    }
                    needlePath2.setPercent(0);
                    TextView textView2 = activityControleGyro.mTextPourcentagePuissance;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                        throw null;
                    }
                    // Sets the literal "0%" directly instead of formatting the pourcentage
                    // pattern.
                    textView2.setText("0%");
                    // This zero goes through setSecondAxis, unlike the zero case of mode 1.
                    activityControleGyro.getBleService().setSecondAxis(0);
                }
                // The redraw runs whether or not cruise control is on.
                DrawingView controlCanvas2 = activityControleGyro.canvasControles;
                if (controlCanvas2 != null) {
                    controlCanvas2.redraw();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
        }
    }
}
