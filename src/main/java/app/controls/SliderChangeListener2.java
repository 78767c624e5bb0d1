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
public final class SliderChangeListener2 implements SeekBar.OnSeekBarChangeListener {

    public final int type;

    public final FragmentParametresInterfaceTactileHorizontale fragment;

    public SliderChangeListener2(FragmentParametresInterfaceTactileHorizontale fragmentParametresInterfaceTactileHorizontale, int type) {
        this.type = type;
        this.fragment = fragmentParametresInterfaceTactileHorizontale;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        FragmentParametresInterfaceTactileHorizontale fragmentParametresInterfaceTactileHorizontale = this.fragment;
        switch (this.type) {
            case 0:
                GaugeRingPath gaugeRingPath = fragmentParametresInterfaceTactileHorizontale.pathSliderPuissance;
                if (gaugeRingPath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                // Length is progress divided by scale, truncated. Progress 60 gives 40 at scale
                // 1.5 and 85 at scale 0.7.
                gaugeRingPath.setThickness((int) (progress / fragmentParametresInterfaceTactileHorizontale.scale));
                DrawingView drawingView = fragmentParametresInterfaceTactileHorizontale.canvasControles;
                if (drawingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                // Redraw and label update run on every change, user or programmatic, since
                // fromUser is not checked.
                drawingView.redraw();
                TextView textView = fragmentParametresInterfaceTactileHorizontale.mTextPourcentageCourseGaz;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentageCourseGaz");
                    throw null;
                }
                String format = fragmentParametresInterfaceTactileHorizontale.getString(R.string.pourcentage);
                Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
                // The label shows the raw progress, not the scaled length.
                textView.setText(String.format(format, progress));
                break;
            default:
                GaugeRingPath gaugeRingPath2 = fragmentParametresInterfaceTactileHorizontale.pathSliderDirection;
                if (gaugeRingPath2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                    throw null;
                }
                gaugeRingPath2.setThickness((int) (progress / fragmentParametresInterfaceTactileHorizontale.scale));
                DrawingView drawingView2 = fragmentParametresInterfaceTactileHorizontale.canvasControles;
                if (drawingView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                drawingView2.redraw();
                TextView textView2 = fragmentParametresInterfaceTactileHorizontale.mTextPourcentageCourseDirection;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentageCourseDirection");
                    throw null;
                }
                String format2 = fragmentParametresInterfaceTactileHorizontale.getString(R.string.pourcentage);
                Intrinsics.checkNotNullExpressionValue(format2, "getString(...)");
                textView2.setText(String.format(format2, progress));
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
        FragmentParametresInterfaceTactileHorizontale fragmentParametresInterfaceTactileHorizontale = this.fragment;
        switch (this.type) {
            case 0:
                ProgressBar progressBar = fragmentParametresInterfaceTactileHorizontale.mSeekBarLongueurSliderPuissance;
                if (progressBar != null) {
                    // Reads the field, not the seekBar argument, so this listener must be attached
                    // to that same bar for the saved value to match.
                    fragmentParametresInterfaceTactileHorizontale.savePreference(progressBar.getProgress(), "longueur_puissance_tactile_horizontal");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSeekBarLongueurSliderPuissance");
                    throw null;
                }
            default:
                ProgressBar progressBar2 = fragmentParametresInterfaceTactileHorizontale.mSeekBarLongueurSliderDirection;
                if (progressBar2 != null) {
                    fragmentParametresInterfaceTactileHorizontale.savePreference(progressBar2.getProgress(), "longueur_direction_tactile_horizontal");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSeekBarLongueurSliderDirection");
                    throw null;
                }
        }
    }
}
