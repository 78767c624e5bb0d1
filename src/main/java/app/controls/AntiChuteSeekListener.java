/*
 * Maps a four-position seek bar to an anti-fall setting. While the bar moves it updates the shared
 * enabled and level holders and the label. When the touch ends it broadcasts those values.
 * onProgressChanged writes the holders that onStopTrackingTouch reads, so the broadcast carries
 * the last position reached. The holders are the caller's own Ref objects, so the caller sees
 * every change.
 */
package app.controls;

import android.widget.SeekBar;
import android.widget.TextView;
import com.zalrivo.flyingapp.R;

public final class AntiChuteSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final kotlin.jvm.internal.Ref.BooleanRef enabled;
    public final TextView label;
    public final kotlin.jvm.internal.Ref.IntRef level;
    public final PilotHelpFragment fragment;

    public AntiChuteSeekListener(final kotlin.jvm.internal.Ref.IntRef level, final kotlin.jvm.internal.Ref.BooleanRef enabled, final TextView label, final PilotHelpFragment fragment) {

        this.level = level;
        this.enabled = enabled;
        this.label = label;
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {

        // Both holders are reset first, so each position starts from level 0 and enabled. Position
        // 0 then clears enabled. A progress outside 0..3 leaves level 0, enabled true and the
        // label unchanged.
        level.element = 0;
        enabled.element = true;
        final TextView textView = label;
        final androidx.fragment.app.Fragment host = fragment;
        switch (progress) {

            case 0: {
                textView.setText(host.getString(R.string.str_stabilite_off));
                enabled.element = false;
                return;
            }
            case 1: {
                level.element = 90;
                textView.setText(host.getString(R.string.str_stabilite_max));
                return;
            }
            case 2: {
                level.element = 50;
                textView.setText(host.getString(R.string.str_stabilite_meduim));
                return;
            }
            case 3: {
                level.element = 25;
                textView.setText(host.getString(R.string.str_stabilite_low));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {

        final PilotHelpFragment pilotFragment = fragment;
        // These extras are written onto the fragment's requestIntent field in place, so they
        // replace same-named extras left from an earlier broadcast.
        pilotFragment.requestIntent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
        pilotFragment.requestIntent.putExtra("ETAPEPARAMETRES", "MAJ_ANTI_CHUTE");
        pilotFragment.requestIntent.putExtra("UPDATE_ANTI_CHUTE_ETAT", enabled.element);
        pilotFragment.requestIntent.putExtra("UPDATE_ANTI_CHUTE_VALEUR", level.element);
        // A null permission means receivers need no permission to get this broadcast.
        pilotFragment.requireContext().sendBroadcast(pilotFragment.requestIntent, (String) null);
    }
}
