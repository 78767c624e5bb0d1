/*
 * A no-argument callback for the touch-control activity, where kind picks one of three updates.
 * Kind 0 records the gyro's start point and shows the touch indicator centred on the gyro. Kind 1
 * keeps the indicator on the gyro and turns the gyro's offset from that start point into power and
 * direction percents. It sends these through the BLE service and refreshes the sliders, gauge
 * lines, text and canvas. Any other kind hides the indicator and recentres direction, and it
 * zeroes power only when cruise control is off. Kind 1 measures from gyroStartX/Y, so kind 0 must
 * have run first.
 */
package app.controls;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityControleTactile;
import com.zalrivo.flyingapp.ViewControleGyro;
import com.zalrivo.flyingapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ControlUpdateTask extends Lambda implements Function0 {

    public final ActivityControleTactile tactile;
    /**
     * Selects the branch of updateControls: 0, 1, or anything else.
     */
    public final int kind;

    public ControlUpdateTask(final ActivityControleTactile owner, final int kindIn) {

        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.kind = kindIn;
        this.tactile = owner;
    }

    public final void updateControls() {
        final int kindIn = this.kind;
        final ActivityControleTactile owner = this.tactile;

        switch (kindIn) {
            case 0: {
                final ViewControleGyro viewControleGyro = owner.viewGyro;
                if (viewControleGyro == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                    throw null;
                }
                // Every field read in this method is null-checked and throws Kotlin's
                // uninitialized-property exception naming the field, except a few direct reads in
                // kind 1 and the final redraw.
                owner.gyroStartX = viewControleGyro.getPositionX();
                final ViewControleGyro startGyro = owner.viewGyro;
                if (startGyro == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                    throw null;
                }

                // The start Y is placed 5.0 / yMmPerPixel pixels above the touch, for example 50
                // px when yMmPerPixel is 0.1. Kind 1 computes power as startY minus current Y, so
                // at the touch point power is negative and clamps to 0. The finger must rise past
                // that gap before power goes up.
                owner.gyroStartY = startGyro.getPositionY() - (float) (5.0F / owner.yMmPerPixel);

                final ImageView shownIndicator = owner.touchIndicator;
                if (shownIndicator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                }
                // Visibility 0 is View.VISIBLE.
                shownIndicator.setVisibility(0);

                final ImageView indicatorX = owner.touchIndicator;
                if (indicatorX == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                }
                ViewControleGyro currentGyro = owner.viewGyro;
                if (currentGyro == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                    throw null;
                }

                final float posX = currentGyro.getPositionX();
                final ImageView widthSource = owner.touchIndicator;
                if (widthSource == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                } else {
                    // Centres the indicator on the gyro X. getWidth() / 2 is integer division, so
                    // an odd width loses half a pixel.
                    indicatorX.setX(posX - widthSource.getWidth() / 2);
                    final ImageView indicatorY = owner.touchIndicator;
                    if (indicatorY == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                        throw null;
                    }
                    currentGyro = owner.viewGyro;
                    if (currentGyro == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                        throw null;
                    }

                    final float posY = currentGyro.getPositionY();
                    final View layout = owner.mLayoutTactile;
                    if (layout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                        throw null;
                    }

                    // The gyro Y is offset by the tactile layout's Y before centring, while X gets
                    // no such offset.
                    final float indicatorTop = posY + layout.getY();
                    final ImageView heightSource = owner.touchIndicator;
                    if (heightSource == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                        throw null;
                    } else {
                        indicatorY.setY(indicatorTop - heightSource.getHeight() / 2);
                        return;
                    }
                }
            }
            case 1: {
                // The indicator placement repeats kind 0, but the start point is left untouched.
                final ImageView indicatorX = owner.touchIndicator;
                if (indicatorX== null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                }
                final ViewControleGyro gyroX = owner.viewGyro;
                if (gyroX== null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                    throw null;
                }
                float posX = gyroX.getPositionX();
                final ImageView widthSource = owner.touchIndicator;
                if (widthSource== null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                }
                indicatorX.setX(posX - widthSource.getWidth() / 2);
                final ImageView indicatorY = owner.touchIndicator;
                if (indicatorY== null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                }
                final ViewControleGyro gyroY = owner.viewGyro;
                if (gyroY== null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                    throw null;
                }
                float posY = gyroY.getPositionY();
                final View layout = owner.mLayoutTactile;
                if (layout== null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                float indicatorTop = posY + layout.getY();
                final ImageView heightSource = owner.touchIndicator;
                if (heightSource== null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                }
                indicatorY.setY(indicatorTop - heightSource.getHeight() / 2);
                // Power is the rise since the start, divided by the power ring height, times 100,
                // and then truncated. For example, startY 800, current Y 650 and ringHeight 300
                // give 50.
                final int puissancePourcentage = (int) ((owner.gyroStartY - owner.viewGyro.getPositionY()) / owner.pathSliderPuissance.ringHeight * 100.0f);
                int newPuissancePourcentage;
                if (puissancePourcentage > 100) {
                    newPuissancePourcentage = 100;
                } else {
                    newPuissancePourcentage = puissancePourcentage;
                }
                // At 0 or below, power becomes 0 and byte 1 of joystickBytes is set to 1 directly
                // instead of going through setSecondAxis.
                if (newPuissancePourcentage <= 0) {
                    owner.getBleService().joystickBytes[1] = 1;
                    newPuissancePourcentage = 0;
                } else {
                    owner.getBleService().setSecondAxis(newPuissancePourcentage);
                }
                // The power slider holds the new percent before either direction branch resends it.
                owner.pathSliderPuissance.setValue(newPuissancePourcentage);
                // Direction is the horizontal shift over the direction ring height times 100, plus
                // 50, so the start column maps to 50. It is then clamped to 0..100. For example, a
                // shift of +90 px with ringHeight 300 gives 80.
                int newDirectionPourcentage = (int) ((owner.viewGyro.getPositionX() - owner.gyroStartX) / owner.pathSliderDirection.ringHeight * 100.0f + 50.0f);
                if (newDirectionPourcentage > 100) {
                    newDirectionPourcentage = 100;
                } else if (newDirectionPourcentage < 0) {
                    newDirectionPourcentage = 0;
                }
                int sensDeplacement = (int) (newDirectionPourcentage - 50.0F);
                // Outside the dead zone of 20 around the centre, rescale the rest to 0..100
                if (Math.abs(sensDeplacement) > 20) {
                    // Worked example for 80: the offset 30 is over 20, the sign is +1,
                    // valeurComprise is 10, and 10/30*1*50+50 = 66.67, truncated to 66. An offset
                    // of 21 gives 51, 100 gives 100 and 0 gives 0, so offsets 21..50 spread over
                    // 51..100 on each side.
                    sensDeplacement = (int) Math.signum((float) (newDirectionPourcentage - 50));
                    double valeurComprise = (double) Math.abs(newDirectionPourcentage - 50) - 20.0;
                    sensDeplacement = (int) (valeurComprise / 30 * sensDeplacement * 50 + 50);
                    // Clearing the flag lets the next return to the centre zone vibrate again.
                    owner.vibrated = false;
                    DebugLog.onTurn();
                    owner.pathSliderDirection.setValue(sensDeplacement);
                    owner.pathGraduationLigneDirection.setPercent(sensDeplacement);
                    // The idle value 1 written above is kept: power is resent only when above 0.
                    if (newPuissancePourcentage > 0) {
                        owner.getBleService().setSecondAxis(owner.pathSliderPuissance.value);
                    }
                    owner.getBleService().setFirstAxis(sensDeplacement);
                } else {
                    // Inside the dead zone, direction is pinned to 50 on both the slider and the
                    // gauge line.
                    owner.pathSliderDirection.setValue(50);
                    owner.pathGraduationLigneDirection.setPercent(50);
                    // In the centre zone the power sent is one above the stored percent, at most
                    // 100; the turning branch sends it unchanged.
                    if (newPuissancePourcentage > 0) {
                        owner.getBleService().setSecondAxisPercent(owner.pathSliderPuissance.value + 1);
                    }
                    owner.getBleService().setFirstAxis(50);
                    // The flag makes the centre vibration fire once per entry into the dead zone
                    // instead of on every update.
                    if (!owner.vibrated) {
                        DebugLog.onCenter();
                        AppContext.vibrate(owner);
                        owner.vibrated = true;
                    }
                }
                owner.pathGraduationLignePuissance.setPercent(newPuissancePourcentage);
                final TextView textPourcentage = owner.mTextPourcentagePuissance;
                if (textPourcentage== null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                    throw null;
                }
                final String format = owner.getString(R.string.pourcentage);
                Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
                // The pourcentage format receives the clamped power as its only argument.
                textPourcentage.setText(String.format(format, newPuissancePourcentage));
                final DrawingView canvas = owner.canvasControles;
                if (canvas== null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                canvas.redraw();
                return;
            }
            default: {
                // Release path: the indicator is hidden, since 8 is View.GONE, and direction is
                // recentred in the BLE service, the slider and the gauge line.
                final ImageView touchIndicator = owner.touchIndicator;
                if (touchIndicator== null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                }
                touchIndicator.setVisibility(8);
                DebugLog.onCenter();
                owner.getBleService().setFirstAxis(50);
                owner.pathSliderDirection.setValue(50);
                owner.pathGraduationLigneDirection.setPercent(50);
                final CompoundButton cruiseControl = owner.cruiseControl;
                if (cruiseControl== null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cruiseControl");
                    throw null;
                }
                // With cruise control checked, the power slider, text and second axis keep their
                // last values, and only direction is recentred.
                if (!cruiseControl.isChecked()) {
                    owner.pathSliderPuissance.setValue(0);
                    owner.pathGraduationLignePuissance.setPercent(0);
                    final TextView textPourcentage = owner.mTextPourcentagePuissance;
                    if (textPourcentage== null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                        throw null;
                    }
                    final String format = owner.getString(R.string.pourcentage);
                    Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
                    textPourcentage.setText(String.format(format, 0));
                    owner.getBleService().setSecondAxis(0);
                }
                owner.canvasControles.redraw();
            }
        }
    }

    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        switch(kind) {
            case 0:
                updateControls();
                break;

            case 1:
                updateControls();
                break;


            default:
                updateControls();
        }
        return unit;
    }
}
