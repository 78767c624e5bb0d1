/*
 * Handles a long press by setting the fragment's emergencyActive flag and broadcasting the
 * fragment's intent with TYPE_EXTRA set to "ARRET_URGENCE_ACTIVE".
 */
package app.controls;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import com.zalrivo.flyingapp.FragmentArretUrgence;

public final class EmergencyLongClickListener implements View.OnLongClickListener {
    public final FragmentArretUrgence fragment;

    public EmergencyLongClickListener(FragmentArretUrgence fragmentArretUrgence) {
        this.fragment = fragmentArretUrgence;
    }

    @Override
    public final boolean onLongClick(View view) {
        FragmentArretUrgence fragmentArretUrgence = this.fragment;
        // The flag and the extra are set before the context check, so they stay set even when a
        // detached fragment has no context and nothing is broadcast.
        fragmentArretUrgence.emergencyActive = true;
        AudioManager audioManager = AppContext.audioManager;
        Intent intent = fragmentArretUrgence.intent;
        intent.putExtra("TYPE_EXTRA", "ARRET_URGENCE_ACTIVE");
        Context context = fragmentArretUrgence.getContext();
        if (context == null) {
            return false;
        }
        context.sendBroadcast(intent);
        // Both paths return false, so the long press is reported as not consumed.
        return false;
    }
}
