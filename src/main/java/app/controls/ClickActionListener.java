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

/**
 * Shared click listener. An action of 0 is the lock button, 1 is the anti-fall check, and anything
 * else is the straight-flight check. target and owner are cast per action, so a mismatched pair
 * throws ClassCastException.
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
                int i = FragmentBoutonVerrouillage.ZERO_VALUE;
                // State 0 means the task is not pinned, so the click starts lock task mode.
                // Otherwise it stops it.
                if (activityManager.getLockTaskModeState() == 0) {
                    fragmentBoutonVerrouillage.lockTimer = new Timer();
                    Activity activity = fragmentBoutonVerrouillage.getActivity();
                    // getActivity is null when the fragment is detached. In that case nothing is
                    // pinned, but the timer below is still scheduled.
                    if (activity != null) {
                        activity.startLockTask();
                    }
                    // BleStateTimerTask first runs after one second and then every second.
                    fragmentBoutonVerrouillage.lockTimer.scheduleAtFixedRate(new RssiPollTask(activityManager, 0, fragmentBoutonVerrouillage), 1000L, 1000L);
                } else {
                    Activity activity2 = fragmentBoutonVerrouillage.getActivity();
                    if (activity2 != null) {
                        activity2.stopLockTask();
                    }
                    View buttonVerrouillage = fragmentBoutonVerrouillage.mButtonVerrouillage;
                    Resources resources = fragmentBoutonVerrouillage.getResources();
                    // Unlocking restores the button's normal background.
                    buttonVerrouillage.setBackground(ResourcesCompat.getDrawable(resources, 2131165314, null));
                }
                return;
            case 1:
                Ref.BooleanRef booleanHolder = (Ref.BooleanRef) target;
                FragmentVerificationAntiChute fragmentVerificationAntiChute = (FragmentVerificationAntiChute) fragment;
                int i2 = FragmentVerificationAntiChute.ZERO;
                // XOR with true flips the stored value.
                boolean checked = booleanHolder.element ^ true;
                booleanHolder.element = checked;
                // The intent is a shared static instance. putExtra replaces values under the same
                // keys, so earlier sends do not leave stale values for these keys.
                Intent intent = BroadcastIntents.typeExtraIntent;
                intent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                intent.putExtra("ETAPEPARAMETRES", "MAJ_ACTIVATION_ANTI_CHUTE");
                intent.putExtra("UPDATE_ANTI_CHUTE_ETAT", checked);
                // requireContext throws IllegalStateException if the fragment is not attached.
                fragmentVerificationAntiChute.requireContext().sendBroadcast(intent);
                // The icon shows the new state.
                if (booleanHolder.element) {
                    ImageView imageView = fragmentVerificationAntiChute.imageVerifAntichute;
                    imageView.setImageResource(2131165554);
                } else {
                    ImageView imageView2 = fragmentVerificationAntiChute.imageVerifAntichute;
                    imageView2.setImageResource(2131165555);
                }
                return;
            default:
                Ref.BooleanRef booleanHolder2 = (Ref.BooleanRef) target;
                FragmentVerificationVolDroit fragmentVerificationVolDroit = (FragmentVerificationVolDroit) fragment;
                int i3 = FragmentVerificationVolDroit.ZERO;
                // The stored value is flipped the same way as the anti-fall toggle.
                boolean checked2 = booleanHolder2.element ^ true;
                booleanHolder2.element = checked2;
                Intent intent2 = VolDroitCheckBroadcasts.TYPE_EXTRA_INTENT;
                intent2.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                intent2.putExtra("ETAPEPARAMETRES", "MAJ_VOL_DROIT");
                intent2.putExtra("UPDATE_VOL_DROIT", checked2);
                fragmentVerificationVolDroit.requireContext().sendBroadcast(intent2);
                if (booleanHolder2.element) {
                    ImageView imageView3 = fragmentVerificationVolDroit.imageVerifVolDroit;
                    imageView3.setImageResource(2131165556);
                } else {
                    ImageView imageView4 = fragmentVerificationVolDroit.imageVerifVolDroit;
                    imageView4.setImageResource(2131165307);
                }
                return;
        }
    }
}
