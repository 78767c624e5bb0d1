/*
 * Reacts to three sliders of the parameters fragment, chosen by kind: 0 for the length of the
 * drawn power slider, 1 for the minimum angle, and any other value for the maximum angle. While a
 * slider moves, kind 0 resizes and re-centres the slider path and redraws the canvas, and every
 * kind rewrites its value text from a formatted string resource. When the touch is released, the
 * slider's progress is saved as an int preference under a key for that kind. Each fragment field
 * is checked before use, and an unset one throws UninitializedPropertyAccessException.
 */
package app.controls;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalrivo.flyingapp.FragmentParametresInterface;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import com.zalrivo.flyingapp.R;

public final class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final FragmentParametresInterface fragment;

    public SliderChangeListener(FragmentParametresInterface fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set from code runs these updates too.
        switch (this.kind) {
            case 0:
                GaugeRingPath powerPathForCentre = this.fragment.pathSliderPuissance;
                if (powerPathForCentre != null) {
                    View layoutTactile = this.fragment.mLayoutTactile;
                    if (layoutTactile != null) {
                        // Same rule as the gyro setup: the bottom stays at 85% of the layout
                        // height while the centre sits half the length in pixels above it; a
                        // progress of 60, mmPerYPixel of 0.1 and a 2000 px tall layout give 600 px
                        // and a centre at 1400.
                        powerPathForCentre.setCenterY((layoutTactile.getHeight() * 0.85d) - ((double) progress / this.fragment.mmPerYPixel) / 2);
                        GaugeRingPath powerPath = this.fragment.pathSliderPuissance;
                        if (powerPath != null) {
                            // The thickness is that same pixel length truncated to int, so 600.9
                            // becomes 600.
                            powerPath.setThickness((int) ((double) progress / this.fragment.mmPerYPixel));
                            DrawingView drawingView = this.fragment.canvasControles;
                            if (drawingView != null) {
                                // Redrawn only after both the centre and the thickness have
                                // changed.
                                drawingView.redraw();
                                TextView powerText = this.fragment.textValuePower;
                                if (powerText != null) {
                                    String powerFormat = this.fragment.getString(R.string.pourcentage_course_gaz_parametres_interface);
                                    Intrinsics.checkNotNullExpressionValue(powerFormat, "getString(...)");
                                    // The format string receives the progress as its only argument
                                    // and is formatted with the default locale.
                                    powerText.setText(String.format(powerFormat, Arrays.copyOf(new Object[]{Integer.valueOf(progress)}, 1)));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentageCourseGaz");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // Reached when pathSliderPuissance is unset; the nested checks throw at the first
                // missing field, in the order path, layout, path, canvas, text.
                Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                throw null;
            case 1:
                TextView angleMinText = this.fragment.textValueAngleMin;
                if (angleMinText != null) {
                    String angleMinFormat = this.fragment.getString(R.string.valeur_angle_min_parametres_interface);
                    Intrinsics.checkNotNullExpressionValue(angleMinFormat, "getString(...)");
                    // Formatted in the same way as kind 0, with this string resource.
                    angleMinText.setText(String.format(angleMinFormat, Arrays.copyOf(new Object[]{Integer.valueOf(progress)}, 1)));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mTextValeurAngleMin");
                throw null;
            default:
                TextView angleMaxText = this.fragment.textValueAngleMax;
                if (angleMaxText != null) {
                    String angleMaxFormat = this.fragment.getString(R.string.valeur_angle_min_parametres_interface);
                    Intrinsics.checkNotNullExpressionValue(angleMaxFormat, "getString(...)");
                    angleMaxText.setText(String.format(angleMaxFormat, Arrays.copyOf(new Object[]{Integer.valueOf(progress)}, 1)));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mTextValeurAngleMax");
                throw null;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Saving only on release writes one preference per drag rather than one per progress step;
        // the value comes from the fragment's own seek bar field, not from the seekBar argument.
        switch (this.kind) {
            case 0:
                ProgressBar powerBar = this.fragment.mSeekBarLongueurSliderPuissance;
                if (powerBar != null) {
                    FragmentParametresInterface.savePreferenceInt(this.fragment, "longueur_puissance_gyro", powerBar.getProgress());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mSeekBarLongueurSliderPuissance");
                throw null;
            case 1:
                ProgressBar angleMinBar = this.fragment.mSeekBarAngleMin;
                if (angleMinBar != null) {
                    FragmentParametresInterface.savePreferenceInt(this.fragment, "angle_min_gyro", angleMinBar.getProgress());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mSeekBarAngleMin");
                throw null;
            default:
                ProgressBar angleMaxBar = this.fragment.mSeekBarAngleMax;
                if (angleMaxBar != null) {
                    FragmentParametresInterface.savePreferenceInt(this.fragment, "angle_max_gyro", angleMaxBar.getProgress());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mSeekBarAngleMax");
                throw null;
        }
    }
}
