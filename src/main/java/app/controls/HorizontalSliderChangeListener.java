/*
 * Links each seek bar to a slider drawing. Every progress change sets the GaugeRingPath thickness
 * from progress and scale, redraws canvasControles and rewrites the percentage label, while the
 * value is saved to preferences only in onStopTrackingTouch. The power and direction paths run in
 * parallel and differ only in the fields and preference key they use. The listener holds just the
 * type and the fragment.
 */
package app.controls;

import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalrivo.flyingapp.FragmentParametresInterfaceTactileHorizontale;
import com.zalrivo.flyingapp.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Seek bar listener for the horizontal touch settings. Type 0 drives the power slider and any
 * other value the direction slider.
 */
public final class HorizontalSliderChangeListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Fixed at construction, so one instance serves one bar only.
     */
    public final int type;

    public final FragmentParametresInterfaceTactileHorizontale fragment;

    public HorizontalSliderChangeListener(FragmentParametresInterfaceTactileHorizontale fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        FragmentParametresInterfaceTactileHorizontale fragment = this.fragment;
        switch (this.type) {
            case 0:
                // Each field is null-checked before use. A missing one throws
                // UninitializedPropertyAccessException and leaves the rest of this update undone.
                GaugeRingPath powerPath = fragment.pathSliderPuissance;
                if (powerPath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                // Length is progress divided by scale, truncated. Progress 60 gives 40 at scale
                // 1.5 and 85 at scale 0.7.
                powerPath.setThickness((int) (progress / fragment.scale));
                DrawingView powerCanvas = fragment.canvasControles;
                if (powerCanvas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                // Redraw and label update run on every change, user or programmatic, since
                // fromUser is not checked.
                powerCanvas.redraw();
                TextView powerText = fragment.mTextPourcentageCourseGaz;
                if (powerText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentageCourseGaz");
                    throw null;
                }
                // The format resource is read on every change, and String.format gets progress as
                // its only argument, formatted in the default locale.
                String powerFormat = fragment.getString(R.string.pourcentage);
                Intrinsics.checkNotNullExpressionValue(powerFormat, "getString(...)");
                // The label shows the raw progress, not the scaled length.
                powerText.setText(String.format(powerFormat, progress));
                break;
            // Any type other than 0 lands here, mirroring the power case with the direction
            // fields.
            default:
                GaugeRingPath directionPath = fragment.pathSliderDirection;
                if (directionPath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                    throw null;
                }
                // The same truncating division applies: progress 45 at scale 2 gives a length of
                // 22, while the label below still shows 45.
                directionPath.setThickness((int) (progress / fragment.scale));
                DrawingView directionCanvas = fragment.canvasControles;
                if (directionCanvas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                directionCanvas.redraw();
                TextView directionText = fragment.mTextPourcentageCourseDirection;
                if (directionText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentageCourseDirection");
                    throw null;
                }
                String directionFormat = fragment.getString(R.string.pourcentage);
                Intrinsics.checkNotNullExpressionValue(directionFormat, "getString(...)");
                directionText.setText(String.format(directionFormat, progress));
                break;
        }
    }

    /**
     * Nothing is needed when a drag starts.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The value is saved only when a drag ends, so moving the bar writes no preference and
     * programmatic changes never save.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        FragmentParametresInterfaceTactileHorizontale fragment = this.fragment;
        switch (this.type) {
            case 0:
                // The bar's own progress is what gets saved. If the field is null, nothing is
                // saved and the exception is thrown instead.
                ProgressBar powerBar = fragment.mSeekBarLongueurSliderPuissance;
                if (powerBar != null) {
                    // Reads the field, not the seekBar argument, so this listener must be attached
                    // to that same bar for the saved value to match.
                    fragment.savePreference(powerBar.getProgress(), "longueur_puissance_tactile_horizontal");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSeekBarLongueurSliderPuissance");
                    throw null;
                }
            default:
                ProgressBar directionBar = fragment.mSeekBarLongueurSliderDirection;
                if (directionBar != null) {
                    // Direction length is stored under its own key, so the two lengths are kept
                    // apart.
                    fragment.savePreference(directionBar.getProgress(), "longueur_direction_tactile_horizontal");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSeekBarLongueurSliderDirection");
                    throw null;
                }
        }
    }
}
