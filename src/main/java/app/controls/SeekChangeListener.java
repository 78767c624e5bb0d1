package app.controls;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalrivo.flyingapp.R;

import layout.solver.StringFormatter;
import m1.Intrinsics;

/**
 * Kind 0 requires the owner to be a LeftVolumeScreen and any other kind a SettingsDialogScreen. A
 * mismatched pairing fails with ClassCastException on the first callback.
 */
public final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final TextView label;
    public final ReceiverFragment owner;
    public final SeekBar seekBar;

    public SeekChangeListener(TextView textView, ReceiverFragment leftVolumeScreen, SeekBar seekBar, int kind) {
        this.kind = kind;
        this.label = textView;
        this.owner = leftVolumeScreen;
        this.seekBar = seekBar;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int kind = this.kind;
        TextView label = this.label;
        ReceiverFragment receiverFragment = this.owner;
        switch (kind) {
            case 0:
                String formatString = ((LeftVolumeScreen) receiverFragment).m(R.string.label_force_correction_value);
                Intrinsics.k("getString(...)", formatString);
                // The label shows ten times the bar position, so progress 7 is shown as 70.
                StringFormatter.k(new Object[]{Integer.valueOf(progress * 10)}, 1, formatString, label);
                return;
            default:
                String formatString2 = ((SettingsDialogScreen) receiverFragment).m(R.string.label_force_correction_value);
                Intrinsics.k("getString(...)", formatString2);
                StringFormatter.k(new Object[]{Integer.valueOf(progress * 10)}, 1, formatString2, label);
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The setting is broadcast only when the thumb is released, not on every progress change, with
     * the same ten-times scaling as the label.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int kind = this.kind;
        ProgressBar progressBar = this.seekBar;
        ReceiverFragment receiverFragment = this.owner;
        switch (kind) {
            case 0:
                LeftVolumeScreen leftVolumeScreen = (LeftVolumeScreen) receiverFragment;
                // The owner's single Intent is reused, so extras set for earlier broadcasts stay
                // on it unless overwritten here.
                leftVolumeScreen.intent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                Intent intent = leftVolumeScreen.intent;
                intent.putExtra("ETAPEPARAMETRES", "MAJ_FORCE_CORRECTION_VOL_DROIT");
                intent.putExtra("UPDATE_FORCE_CORRECTION_VOL_DROIT", progressBar.getProgress() * 10);
                leftVolumeScreen.K().sendBroadcast(intent);
                return;
            default:
                SettingsDialogScreen settingsDialogScreen = (SettingsDialogScreen) receiverFragment;
                settingsDialogScreen.intent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                Intent intent2 = settingsDialogScreen.intent;
                intent2.putExtra("ETAPEPARAMETRES", "MAJ_FORCE_CORRECTION_VOL_DROIT");
                intent2.putExtra("UPDATE_FORCE_CORRECTION_VOL_DROIT", progressBar.getProgress() * 10);
                settingsDialogScreen.K().sendBroadcast(intent2);
                return;
        }
    }
}
