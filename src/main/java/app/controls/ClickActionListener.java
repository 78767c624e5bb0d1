/*
 * One click listener serves three screens, and the action code fixed at construction picks the
 * behaviour. The code also decides what target and owner are cast to, so a mismatched pair throws
 * ClassCastException on the first click. Code 0 switches lock task mode on or off through an
 * ActivityManager. Code 1 flips a shared anti-fall flag, and any other code flips a shared
 * straight-flight flag. Both flag branches broadcast the new value as a parameter update and swap
 * the fragment's indicator image.
 */
package app.controls;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.zalrivo.flyingapp.FragmentBoutonVerrouillage;
import com.zalrivo.flyingapp.FragmentVerificationAntiChute;
import com.zalrivo.flyingapp.FragmentVerificationVolDroit;

import java.util.Timer;

import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.Ref;
import com.zalrivo.flyingapp.R;

/**
 * The action code is an int, and only 0 and 1 are matched explicitly.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final ReceiverFragment owner;
    public final Object target;
    public final int action;

    public ClickActionListener(Object target, ReceiverFragment fragment, int action) {
        this.action = action;
        this.target = target;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        ReceiverFragment fragment = this.owner;
        int action = this.action;
        switch (action) {
            case 0:
                ActivityManager activityManager = (ActivityManager) target;
                FragmentBoutonVerrouillage fragmentBoutonVerrouillage = (FragmentBoutonVerrouillage) fragment;
                // When no lock task is active, it starts one and polls with a fresh Timer.
                // Otherwise it stops the lock task and shows the unlocked background.
                if (activityManager.getLockTaskModeState() == ActivityManager.LOCK_TASK_MODE_NONE) {
                    // The new Timer is stored on the fragment, replacing whatever reference it
                    // held.
                    fragmentBoutonVerrouillage.lockTimer = new Timer();
                    Activity activity = fragmentBoutonVerrouillage.getActivity();
                    if (activity != null) {
                        // getActivity returns null once the fragment is detached, so lock mode is
                        // only entered while attached. The timer below is scheduled either way.
                        activity.startLockTask();
                    }
                    // RssiPollTask first runs after one second and then every second.
                    fragmentBoutonVerrouillage.lockTimer.scheduleAtFixedRate(new RssiPollTask(activityManager, 0, fragmentBoutonVerrouillage), 1000L, 1000L);
                } else {
                    Activity activity = fragmentBoutonVerrouillage.getActivity();
                    if (activity != null) {
                        activity.stopLockTask();
                    }
                    View buttonVerrouillage = fragmentBoutonVerrouillage.mButtonVerrouillage;
                    Resources resources = fragmentBoutonVerrouillage.getResources();
                    // Only this branch sets a background, the unlocked drawable.
                    buttonVerrouillage.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.fond_deverrouille, null));
                }
                return;
            case 1:
                Ref.BooleanRef antiChuteState = (Ref.BooleanRef) target;
                FragmentVerificationAntiChute fragmentVerificationAntiChute = (FragmentVerificationAntiChute) fragment;
                // XOR with true negates the flag. The Ref holder outlives this call, so the next
                // click sees the new value, for example false → true → false.
                boolean antiChuteOn = antiChuteState.element ^ true;
                antiChuteState.element = antiChuteOn;
                // This is a static Intent object reused across clicks rather than a new one, so
                // each click overwrites the same three extras on it.
                Intent antiChuteIntent = BroadcastIntents.typeExtraIntent;
                antiChuteIntent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                antiChuteIntent.putExtra("ETAPEPARAMETRES", "MAJ_ACTIVATION_ANTI_CHUTE");
                antiChuteIntent.putExtra("UPDATE_ANTI_CHUTE_ETAT", antiChuteOn);
                fragmentVerificationAntiChute.requireContext().sendBroadcast(antiChuteIntent);
                // The image follows the value just stored: true shows the active drawable, false
                // the inactive one.
                if (antiChuteState.element) {
                    ImageView image = fragmentVerificationAntiChute.imageVerifAntichute;
                    image.setImageResource(R.drawable.antichute_actif);
                } else {
                    ImageView image = fragmentVerificationAntiChute.imageVerifAntichute;
                    image.setImageResource(R.drawable.antichute_inactif);
                }
                return;
            default:
                // Every code other than 0 and 1 lands here, with the same flip, broadcast and
                // image steps using the straight-flight keys and drawables.
                Ref.BooleanRef volDroitState = (Ref.BooleanRef) target;
                FragmentVerificationVolDroit fragmentVerificationVolDroit = (FragmentVerificationVolDroit) fragment;
                boolean volDroitOn = volDroitState.element ^ true;
                volDroitState.element = volDroitOn;
                Intent volDroitIntent = VolDroitCheckBroadcasts.TYPE_EXTRA_INTENT;
                volDroitIntent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                volDroitIntent.putExtra("ETAPEPARAMETRES", "MAJ_VOL_DROIT");
                volDroitIntent.putExtra("UPDATE_VOL_DROIT", volDroitOn);
                fragmentVerificationVolDroit.requireContext().sendBroadcast(volDroitIntent);
                if (volDroitState.element) {
                    ImageView image = fragmentVerificationVolDroit.imageVerifVolDroit;
                    image.setImageResource(R.drawable.vol_droit_actif);
                } else {
                    ImageView image = fragmentVerificationVolDroit.imageVerifVolDroit;
                    image.setImageResource(R.drawable.vol_droit_inactif);
                }
                return;
        }
    }
}
