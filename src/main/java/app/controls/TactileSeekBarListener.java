/*
 * Turns the settings screen's slider-length seek bars into a live preview and a saved setting.
 * While the user drags, the matching gauge path is resized from the progress value, the shared
 * control canvas is redrawn and the percentage label is updated. When the drag ends, the
 * fragment's seek bar progress is written to the private "interface" preferences. As a result, one
 * drag causes one write rather than one per progress step.
 */
package app.controls;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalrivo.flyingapp.FragmentParametresInterfaceTactile;
import com.zalrivo.flyingapp.R;
import kotlin.jvm.internal.Intrinsics;


// Mode 0 handles the power slider length, any other mode the direction slider length.
public final class TactileSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    /**
     * The FragmentParametresInterfaceTactile whose views are changed; it is cast again in each
     * callback.
     */
    public final Object target;

    public TactileSeekBarListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                FragmentParametresInterfaceTactile fragmentParametresInterfaceTactile = (FragmentParametresInterfaceTactile) this.target;
                GaugeRingPath gaugeRingPath = fragmentParametresInterfaceTactile.pathSliderPuissance;
                if (gaugeRingPath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                View view = fragmentParametresInterfaceTactile.mLayoutTactile;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // Dividing progress by mmPerYPixel gives the path length in pixels, and the centre
                // is placed half that length above 85 % of the layout height. Height 1000,
                // progress 40, mmPerYPixel 0.2: length 200, centre 850 - 100 = 750. The point half
                // a length below the centre therefore stays at 850 whatever the length.
                gaugeRingPath.setCenterY((view.getHeight() * 0.85d) - ((double) progress / fragmentParametresInterfaceTactile.mmPerYPixel) / 2);
                GaugeRingPath gaugeRingPath2 = fragmentParametresInterfaceTactile.pathSliderPuissance;
                if (gaugeRingPath2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                // The same length, truncated to int, becomes the thickness. It uses the same
                // divisor as the centre so both refer to one length.
                gaugeRingPath2.setThickness((int) ((double) progress / fragmentParametresInterfaceTactile.mmPerYPixel));
                DrawingView drawingView = fragmentParametresInterfaceTactile.canvasControles;
                if (drawingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                // The canvas is redrawn only after both the centre and the thickness have been
                // set.
                drawingView.redraw();
                TextView textView = fragmentParametresInterfaceTactile.textValuePower;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentageCourseGaz");
                    throw null;
                }
                String format = fragmentParametresInterfaceTactile.getString(R.string.formatter_pourcent);
                Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
                // The percent formatter receives the raw progress, so the label shows the seek bar
                // value, not the pixel length.
                textView.setText(String.format(format, progress));
                return;
            default:
                FragmentParametresInterfaceTactile fragmentParametresInterfaceTactile2 = (FragmentParametresInterfaceTactile) this.target;
                GaugeRingPath gaugeRingPath3 = fragmentParametresInterfaceTactile2.pathSliderDirection;
                if (gaugeRingPath3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                    throw null;
                }
                // The direction path changes only its thickness, here divided by mmPerXPixel; its
                // centre stays where it was.
                gaugeRingPath3.setThickness((int) (progress / fragmentParametresInterfaceTactile2.mmPerXPixel));
                DrawingView drawingView2 = fragmentParametresInterfaceTactile2.canvasControles;
                if (drawingView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                drawingView2.redraw();
                TextView textView2 = fragmentParametresInterfaceTactile2.textValueDirection;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentageCourseDirection");
                    throw null;
                }
                String format2 = fragmentParametresInterfaceTactile2.getString(R.string.formatter_pourcent);
                Intrinsics.checkNotNullExpressionValue(format2, "getString(...)");
                textView2.setText(String.format(format2, progress));
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // The switch has no cases, so nothing happens when tracking starts, whatever the mode.
        switch (this.mode) {
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                FragmentParametresInterfaceTactile fragmentParametresInterfaceTactile = (FragmentParametresInterfaceTactile) this.target;
                // Progress is read from the fragment's own seek bar rather than from the
                // callback's argument.
                ProgressBar seekBar2 = fragmentParametresInterfaceTactile.mSeekBarLongueurSliderPuissance;
                if (seekBar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSeekBarLongueurSliderPuissance");
                    throw null;
                }
                int progress = seekBar2.getProgress();
                // Saved in the private "interface" preferences file. commit writes synchronously,
                // and its success result is ignored.
                SharedPreferences sharedPreferences = fragmentParametresInterfaceTactile.getActivity().getSharedPreferences("interface", Context.MODE_PRIVATE);
                // If no preferences object is returned, the value is simply not saved.
                if (sharedPreferences != null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("longueur_puissance_tactile", progress);
                    editor.commit();
                    return;
                }
                return;
            default:
                FragmentParametresInterfaceTactile fragmentParametresInterfaceTactile2 = (FragmentParametresInterfaceTactile) this.target;
                ProgressBar seekBar3 = fragmentParametresInterfaceTactile2.mSeekBarLongueurSliderDirection;
                if (seekBar3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSeekBarLongueurSliderDirection");
                    throw null;
                }
                int progress2 = seekBar3.getProgress();
                SharedPreferences sharedPreferences2 = fragmentParametresInterfaceTactile2.getActivity().getSharedPreferences("interface", Context.MODE_PRIVATE);
                if (sharedPreferences2 != null) {
                    SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                    // The direction length is stored under its own key in the same file.
                    editor2.putInt("longueur_direction_tactile", progress2);
                    editor2.commit();
                    return;
                }
                return;
        }
    }
}
