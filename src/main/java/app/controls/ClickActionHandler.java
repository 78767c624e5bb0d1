/*
 * Serves as one click listener for three screens, chosen by kind, reading three untyped captured
 * values that each case casts to its own types. Kind 0 removes the entries keyed by an address
 * from two preference files, refreshes the list and advances the tutorial; kind 1 advances the
 * tutorial and launches the permission request; any other kind cycles the anti-fall level and
 * broadcasts it through the status fragment's request intent.
 */
package app.controls;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityListeOiseau;
import com.zalrivo.flyingapp.ActivityMain;
import com.zalrivo.flyingapp.R;

import tutorial.TutorialSequence;
import tutorial.TutorialStep;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ClickActionHandler implements View.OnClickListener {
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    /**
     * Selects the branch in onClick; the three-argument constructor fixes it at 1, the
     * four-argument one takes it from the caller.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                ActivityListeOiseau listeOiseau = (ActivityListeOiseau) this.captured2;
                TutorialSequence queue = (TutorialSequence) this.captured1;
                String adresse = (String)this.captured3;
                Intrinsics.checkNotNullParameter(listeOiseau, "this$0");
                Intrinsics.checkNotNullParameter(queue, "$queueTuto");
                Intrinsics.checkNotNullParameter(adresse, "$adresse");
                // Both removals use commit(), which writes synchronously, so they are stored
                // before refreshList runs.
                listeOiseau.getSharedPreferences("historique_oiseaux_types", 0).edit().remove(adresse).commit();
                listeOiseau.getSharedPreferences("historique_oiseaux_noms", 0).edit().remove(adresse).commit();
                listeOiseau.refreshList();
                // The current tutorial step is performed only when the sequence has one; a null
                // step is skipped without error.
                TutorialStep tutostep = queue.current;
                if (tutostep != null) {
                    tutostep.perform();
                }

                return;
            case 1:
                queue = (TutorialSequence) this.captured1;
                ActivityMain mainActivity = (ActivityMain)this.captured2;
                List listePermission = (List)this.captured3;
                Intrinsics.checkNotNullParameter(queue, "$queueTuto");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(listePermission, "$listePermissions");
                TutorialStep stepTuto = queue.current;
                if (stepTuto != null) {
                    stepTuto.perform();
                }

                // The launcher takes a String array, so the list is copied into one; any element
                // that is not a String makes toArray throw ArrayStoreException.
                Object[] listePermissionsToAsk = listePermission.toArray(new String[0]);
                mainActivity.permissionsLauncher.launch(listePermissionsToAsk);
                return;
            default:
                kotlin.jvm.internal.Ref.IntRef etatBouton = (kotlin.jvm.internal.Ref.IntRef)this.captured2;
                TextView textValeurAntiChute = (TextView)this.captured1;
                BleStatusFragment statusFragment = (BleStatusFragment)this.captured3;
                Intrinsics.checkNotNullParameter(etatBouton, "$etatBouton");
                Intrinsics.checkNotNullParameter(textValeurAntiChute, "$textValeurAntiChute");
                Intrinsics.checkNotNullParameter(statusFragment, "this$0");
                boolean antiChuteActive;
                int etat = etatBouton.element;
                int antiChuteValeur;
                // fait tourner le niveau d'anti-chute : max, moyen, bas, désactivé
                if (etat != 0) {
                    if (etat != 1) {
                        if (etat != 2) {
                            if (etat != 3) {
                                antiChuteActive = true;
                                antiChuteValeur = 0;
                            } else {
                                textValeurAntiChute.setText(statusFragment.getString(R.string.str_stabilite_off));
                                etatBouton.element = 0;
                                antiChuteActive = false;
                                antiChuteValeur = 0;
                            }
                        } else {
                            textValeurAntiChute.setText(statusFragment.getString(R.string.str_stabilite_low));
                            etatBouton.element = 3;
                            antiChuteActive = true;
                            antiChuteValeur = 25;
                        }
                    } else {
                        textValeurAntiChute.setText(statusFragment.getString(R.string.str_stabilite_meduim));
                        etatBouton.element = 2;
                        antiChuteActive = true;
                        antiChuteValeur = 50;
                    }
                } else {
                    textValeurAntiChute.setText(statusFragment.getString(R.string.str_stabilite_max));
                    etatBouton.element = 1;
                    antiChuteActive = true;
                    antiChuteValeur = 90;
                }

                // The fragment's own intent is reused, so each click overwrites the four extras
                // set on the previous click before sending.
                Intent requestIntent = statusFragment.requestIntent;
                requestIntent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                requestIntent.putExtra("ETAPEPARAMETRES", "MAJ_ANTI_CHUTE");
                requestIntent.putExtra("UPDATE_ANTI_CHUTE_ETAT", antiChuteActive);
                requestIntent.putExtra("UPDATE_ANTI_CHUTE_VALEUR", antiChuteValeur);
                statusFragment.requireContext().sendBroadcast(requestIntent, (String) null);
            }

    }

    public ClickActionHandler(TutorialSequence queue, ActivityMain mainActivity, List listePermissions) {
        this.kind = 1;
        this.captured1 = queue;
        this.captured2 = mainActivity;
        this.captured3 = listePermissions;
    }


    /**
     * Parameter order differs from field order: the first argument goes to captured2 and the
     * second to captured1, so for kind 0 the first argument must be the ActivityListeOiseau to
     * match the casts in onClick.
     */
    public ClickActionHandler(Object second, Object first, Object third, int kind) {
        this.kind = kind;
        this.captured2 = second;
        this.captured1 = first;
        this.captured3 = third;
    }
}
