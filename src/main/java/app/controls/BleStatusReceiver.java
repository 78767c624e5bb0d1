/*
 * Updates one screen from broadcasts of the BLE service. Every mode drops intents that are null,
 * have no action or carry another action, then branches on the TYPE_EXTRA string extra. Fields are
 * copied to locals once per call and cast only inside the branch that uses them. Modes 1 and 2
 * copy one slot of the AIDE_PILOTAGE int array to a progress bar and a percent label, mode 0 shows
 * or hides a view and sets the bird-name text, and the default mode mirrors slot 0 into a shared
 * flag and an image.
 */
package app.controls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrivo.flyingapp.FragmentNomOiseau;
import com.zalrivo.flyingapp.FragmentVerificationVolDroit;
import com.zalrivo.flyingapp.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listens to the BLE service broadcasts. The mode selects the screen being updated:
 * 0 the bird name, 1 and 2 a force slider, otherwise the straight-flight check.
 */
public final class BleStatusReceiver extends BroadcastReceiver {
    /**
     * primary and secondary are cast according to mode. Mode 0 needs a FragmentNomOiseau and a
     * View, modes 1 and 2 a force fragment and a TextView, and other modes a Ref.BooleanRef and a
     * FragmentVerificationVolDroit. A wrong pairing throws ClassCastException on the first
     * matching broadcast, not at construction.
     */
    public final int mode;
    /**
     * Cast per mode to FragmentNomOiseau (0), TestValueFragment (1), ControlFragment (2) or
     * Ref.BooleanRef (others).
     */
    public final Object primary;
    /**
     * Cast per mode to View (0), TextView (1 and 2) or FragmentVerificationVolDroit (others).
     */
    public final Object secondary;

    /**
     * Stores the arguments as given; mode sits between the two objects in the argument list.
     */
    public BleStatusReceiver(Object primary, int mode, Object secondary) {
        super();
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Each case returns at its end, so one broadcast is handled by exactly one mode branch and
     * never falls through.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        int mode = this.mode;
        // Only the default branch can set this; it starts false, so any slot-0 value other than 1
        // reads as inactive.
        boolean isActive = false;
        Object primary = this.primary;
        Object secondary = this.secondary;
        switch (mode) {
            case 0:
                {
                    String action;
                    // A null intent leaves action null, which skips every branch instead of
                    // throwing on getAction().
                    if (intent != null) {
                        action = intent.getAction();
                    } else {
                        action = null;
                    }
                    // The hashCode test is only a quick pre-filter; equals makes the final
                    // decision on the exact text.
                    if (action != null && action.hashCode() == 1269942026
                            && action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                        String stringExtra = intent.getStringExtra("TYPE_EXTRA");
                        // A missing TYPE_EXTRA gives null and the call ends with no change.
                        if (stringExtra != null) {
                            // Switches on the hash, then each case confirms the exact text with
                            // equals and breaks out on a mismatch.
                            switch (stringExtra.hashCode()) {
                                case -2086967639:
                                    {
                                        if (!stringExtra.equals("CONNEXION")) {
                                            break;
                                        }
                                        // The cast runs before isAdded(), so a wrong primary
                                        // throws even when the fragment is detached.
                                        FragmentNomOiseau oiseau = (FragmentNomOiseau) primary;
                                        // When isAdded() is false the broadcast is dropped, not kept for
                                        // later. Visibility 0 is View.VISIBLE: secondary is shown
                                        // on connection and set to 8 (View.GONE) on scanning or
                                        // disconnection.
                                        if (oiseau.isAdded()) {
                                            ((View) secondary).setVisibility(View.VISIBLE);
                                            DebugLog.log("connexion");
                                            // MODELE_OISEAU is optional; when it is absent the
                                            // fragment keeps the model it already held.
                                            if (intent.getStringExtra("MODELE_OISEAU") != null) {
                                                String modele = intent.getStringExtra("MODELE_OISEAU");
                                                Intrinsics.checkNotNull(modele);
                                                oiseau.modeleOiseau = modele;
                                            }
                                            // Read after the optional update, so the fallback
                                            // below uses the newest model; for instance, with no
                                            // name saved under the address key, the text shows
                                            // this model.
                                            String modeleOiseau = oiseau.modeleOiseau;
                                            // String.valueOf turns a missing ADRESSE into the text
                                            // "null", which then serves as the preference key.
                                            oiseau.nomOiseau = String.valueOf(intent.getStringExtra("ADRESSE"));
                                            TextView textView = oiseau.textNomOiseau;
                                            // Until the fragment assigns textNomOiseau, this
                                            // throws UninitializedPropertyAccessException instead
                                            // of updating; the throw null after it is never
                                            // reached.
                                            if (textView == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mTextNomOiseau");
                                                throw null;
                                            }
                                            // The saved name for this address, or the model name by default
                                            textView.setText(oiseau.requireContext().getSharedPreferences("historique_oiseaux_noms", Context.MODE_PRIVATE)
                                                    .getString(oiseau.nomOiseau, modeleOiseau));
                                        }
                                        break;
                                    }
                                case -1475764186:
                                    {
                                        if (!stringExtra.equals("IS_SCANNING")) {
                                            break;
                                        }
                                        FragmentNomOiseau oiseau = (FragmentNomOiseau) primary;
                                        if (oiseau.isAdded()) {
                                            ((View) secondary).setVisibility(View.GONE);
                                            oiseau.requireContext().getResources().getString(R.string.recherche_en_cours);
                                            TextView textView = oiseau.textNomOiseau;
                                            if (textView == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mTextNomOiseau");
                                                throw null;
                                            }
                                            // Clearing the name keeps the previous bird's name off
                                            // the screen while a scan runs.
                                            textView.setText("");
                                        }
                                        break;
                                    }
                                case -400138424:
                                    {
                                        if (!stringExtra.equals("DECONNEXION")) {
                                            break;
                                        }
                                        FragmentNomOiseau oiseau = (FragmentNomOiseau) primary;
                                        // Same isAdded() guard as on connection, so a detached
                                        // fragment ignores the disconnection.
                                        if (oiseau.isAdded()) {
                                            ((View) secondary).setVisibility(View.GONE);
                                            DebugLog.log("deconnexion");
                                            oiseau.requireContext().getResources().getString(R.string.deconnecte);
                                            TextView textView = oiseau.textNomOiseau;
                                            if (textView == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mTextNomOiseau");
                                                throw null;
                                            }
                                            // The name is cleared as in the scanning case; only
                                            // the log line differs.
                                            textView.setText("");
                                        }
                                        break;
                                    }
                                case 1581438553:
                                    {
                                        // Nothing to do for a newly detected bird
                                        stringExtra.equals("NOUVEL_OISEAU_DETECTE");
                                        break;
                                    }
                                // Any other TYPE_EXTRA, or a hash match with other text, changes
                                // nothing in mode 0.
                                default:
                                    break;
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    String action;
                    if (intent != null) {
                        action = intent.getAction();
                    } else {
                        action = null;
                    }
                    if (action != null && action.hashCode() == 1269942026
                            && action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                        String stringExtra = intent.getStringExtra("TYPE_EXTRA");
                        // All four tests must pass; another TYPE_EXTRA or a missing array leaves
                        // the slider and label unchanged.
                        if (stringExtra != null && stringExtra.hashCode() == -1855929715
                                && stringExtra.equals("RECEPTION_AIDE_PILOTAGE")
                                && intent.getIntArrayExtra("AIDE_PILOTAGE") != null) {
                            // Fetched again here; the call in the condition only proved it was
                            // present.
                            int[] intArrayExtra = intent.getIntArrayExtra("AIDE_PILOTAGE");
                            Intrinsics.checkNotNull(intArrayExtra);
                            // Mode 1 reads index 3, so the array needs at least four entries or
                            // ArrayIndexOutOfBoundsException is thrown. Example: {0, 0, 0, 40}
                            // sets progress 40 and the label "40%".
                            int progress = intArrayExtra[3];
                            // A primary that is not a TestValueFragment throws ClassCastException
                            // here; an unassigned seekBar throws
                            // UninitializedPropertyAccessException.
                            ProgressBar seekBar = ((TestValueFragment) primary).seekBar;
                            if (seekBar == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("seekBarVac");
                                throw null;
                            }
                            // ProgressBar clamps the value to its own range while the label shows
                            // the raw number, so a value above the bar's maximum fills the bar but
                            // the label still shows that value.
                            seekBar.setProgress(progress);
                            String text = progress + "%";
                            ((TextView) secondary).setText(text);
                        }
                    }
                    return;
                }
            case 2:
                {
                    String action;
                    if (intent != null) {
                        action = intent.getAction();
                    } else {
                        action = null;
                    }
                    if (action != null && action.hashCode() == 1269942026
                            && action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                        String stringExtra = intent.getStringExtra("TYPE_EXTRA");
                        if (stringExtra != null && stringExtra.hashCode() == -1855929715
                                && stringExtra.equals("RECEPTION_AIDE_PILOTAGE")
                                && intent.getIntArrayExtra("AIDE_PILOTAGE") != null) {
                            int[] intArrayExtra = intent.getIntArrayExtra("AIDE_PILOTAGE");
                            Intrinsics.checkNotNull(intArrayExtra);
                            // Mode 2 differs from mode 1 only in reading index 4, so it needs five
                            // entries, and in casting primary to ControlFragment. Example: {0, 0,
                            // 0, 0, 75} shows progress 75 and "75%".
                            int progress = intArrayExtra[4];
                            ProgressBar seekBar = ((ControlFragment) primary).seekBar;
                            if (seekBar == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("seekBarVac");
                                throw null;
                            }
                            seekBar.setProgress(progress);
                            String text = progress + "%";
                            ((TextView) secondary).setText(text);
                        }
                    }
                    return;
                }
            // primary.element receives the on/off flag, and secondary's verifVolDroit image shows it.
            default:
                {
                    String action;
                    if (intent != null) {
                        action = intent.getAction();
                    } else {
                        action = null;
                    }
                    if (action != null && action.hashCode() == 1269942026
                            && action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                        String stringExtra = intent.getStringExtra("TYPE_EXTRA");
                        if (stringExtra != null) {
                            // Chained hash comparisons act as a string switch; each branch still
                            // checks equals before acting.
                            int hashCode = stringExtra.hashCode();
                            if (hashCode != -1855929715) {
                                if (hashCode != -805979193) {
                                    // Disconnection shows the same image as the inactive state but
                                    // leaves primary.element unchanged.
                                    if (hashCode == -400138424 && stringExtra.equals("DECONNEXION")) {
                                        // No isAdded() guard here, unlike the connection branch;
                                        // an unassigned imageVerifVolDroit throws
                                        // UninitializedPropertyAccessException.
                                        ImageView imageView = ((FragmentVerificationVolDroit) secondary).imageVerifVolDroit;
                                        if (imageView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("verifVolDroit");
                                            throw null;
                                        }
                                        imageView.setImageResource(R.drawable.vol_droit_inactif);
                                    }
                                } else if (stringExtra.equals("CONNEXION_TERMINEE")) {
                                    // The cast happens before the guard, so a wrong secondary
                                    // throws even when the fragment is detached.
                                    FragmentVerificationVolDroit fragment = (FragmentVerificationVolDroit) secondary;
                                    // The request is sent only while isAdded() holds. A connection that
                                    // completes while it is false never asks for the state.
                                    if (fragment.isAdded()) {
                                        // Ask the service for the current flight-assist state
                                        Intent request = VolDroitCheckBroadcasts.TYPE_EXTRA_INTENT;
                                        // The shared intent object is reused: this put overwrites
                                        // TYPE_EXTRA, and any other extras already on it go out
                                        // too.
                                        request.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
                                        // A reply arriving as RECEPTION_AIDE_PILOTAGE is handled
                                        // by the branch below.
                                        fragment.requireContext().sendBroadcast(request);
                                    }
                                }
                            } else if (stringExtra.equals("RECEPTION_AIDE_PILOTAGE")
                                    && intent.getIntArrayExtra("AIDE_PILOTAGE") != null) {
                                // Only index 0 is read, so one entry suffices; 1 means active and
                                // any other value inactive. Example: {1, ...} stores true and
                                // shows vol_droit_actif, while {0, ...} or {2, ...} store false
                                // and show vol_droit_inactif.
                                int[] intArrayExtra = intent.getIntArrayExtra("AIDE_PILOTAGE");
                                Intrinsics.checkNotNull(intArrayExtra);
                                if (intArrayExtra[0] == 1) {
                                    isActive = true;
                                }
                                ((kotlin.jvm.internal.Ref.BooleanRef) primary).element = isActive;
                                if (isActive) {
                                    ImageView imageView = ((FragmentVerificationVolDroit) secondary).imageVerifVolDroit;
                                    if (imageView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("verifVolDroit");
                                        throw null;
                                    }
                                    imageView.setImageResource(R.drawable.vol_droit_actif);
                                } else {
                                    ImageView imageView = ((FragmentVerificationVolDroit) secondary).imageVerifVolDroit;
                                    if (imageView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("verifVolDroit");
                                        throw null;
                                    }
                                    imageView.setImageResource(R.drawable.vol_droit_inactif);
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }
}
