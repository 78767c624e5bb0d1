/*
 * Seek bar listener for the correction-strength setting. While the bar moves, the label shows the
 * progress times ten, and when the touch ends one MAJ_PARAMETRE broadcast carries that same value.
 * The owner fragment supplies both the format string and the reused intent for the broadcast. kind
 * picks which fragment type the owner is cast to.
 */
package app.controls;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalrivo.flyingapp.R;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 requires the owner to be a LeftVolumeScreen and any other kind a ProgressFragment. A
 * mismatched pairing fails with ClassCastException on the first callback.
 */
public final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final TextView label;
    public final ReceiverFragment owner;
    /**
     * This is the bar read in onStopTrackingTouch; the SeekBar passed to that callback is not
     * used.
     */
    public final SeekBar seekBar;

    public SeekChangeListener(TextView textView, ReceiverFragment owner, SeekBar seekBar, int kind) {
        this.kind = kind;
        this.label = textView;
        this.owner = owner;
        this.seekBar = seekBar;
    }

    /**
     * fromUser is ignored, so progress set from code updates the label too. Example: a progress of
     * 7 shows 70.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int kind = this.kind;
        TextView label = this.label;
        ReceiverFragment receiverFragment = this.owner;
        switch (kind) {
            case 0:
                String leftVolumeFormat = ((LeftVolumeScreen) receiverFragment).getString(R.string.label_force_correction_value);
                Intrinsics.checkNotNullExpressionValue(leftVolumeFormat, "getString(...)");
                label.setText(String.format(leftVolumeFormat, Arrays.copyOf(new Object[]{Integer.valueOf(progress * 10)}, 1)));
                return;
            default:
                String progressFormat = ((ProgressFragment) receiverFragment).getString(R.string.label_force_correction_value);
                Intrinsics.checkNotNullExpressionValue(progressFormat, "getString(...)");
                label.setText(String.format(progressFormat, Arrays.copyOf(new Object[]{Integer.valueOf(progress * 10)}, 1)));
                return;
        }
    }

    /**
     * Nothing is sent when a drag starts.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Sending only here means one whole drag yields one broadcast, not one per step of progress.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int kind = this.kind;
        ProgressBar progressBar = this.seekBar;
        ReceiverFragment receiverFragment = this.owner;
        switch (kind) {
            case 0:
                LeftVolumeScreen leftVolumeScreen = (LeftVolumeScreen) receiverFragment;
                leftVolumeScreen.intent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                Intent intent = leftVolumeScreen.intent;
                intent.putExtra("ETAPEPARAMETRES", "MAJ_FORCE_CORRECTION_VOL_DROIT");
                // Same scale as the label: a progress of 4 is sent as 40.
                intent.putExtra("UPDATE_FORCE_CORRECTION_VOL_DROIT", progressBar.getProgress() * 10);
                leftVolumeScreen.requireContext().sendBroadcast(intent);
                return;
            default:
                ProgressFragment progressFragment = (ProgressFragment) receiverFragment;
                // Same extras as kind 0, written to the ProgressFragment's requestIntent instead.
                progressFragment.requestIntent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                Intent progressIntent = progressFragment.requestIntent;
                progressIntent.putExtra("ETAPEPARAMETRES", "MAJ_FORCE_CORRECTION_VOL_DROIT");
                progressIntent.putExtra("UPDATE_FORCE_CORRECTION_VOL_DROIT", progressBar.getProgress() * 10);
                progressFragment.requireContext().sendBroadcast(progressIntent);
                return;
        }
    }
}
