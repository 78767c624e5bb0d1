package app.receiver;

import app.controls.AntiChuteFragment;
import app.controls.AppContext;
import app.controls.BirdType;
import app.controls.ClickDispatcher;
import app.controls.ControllerBroadcasts;
import app.controls.FirmwareUpdateFragment;
import app.controls.ItemFragmentAdapter;
import app.controls.PairScreen;
import app.controls.FragmentAidePilotage;
import app.controls.StepTimerTask;

import app.controls.BatteryUpdateTask;

import app.controls.DebugLog;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.flyingapp.ActivityCalibration;
import com.zalrivo.flyingapp.ActivityInfosDrone;
import com.zalrivo.flyingapp.ActivityListeOiseau;
import com.zalrivo.flyingapp.FragmentBatterie;
import com.zalrivo.flyingapp.FragmentDonnees;
import com.zalrivo.flyingapp.FragmentImageOiseau;
import com.zalrivo.flyingapp.FragmentSignal;
import com.zalrivo.flyingapp.FragmentVerificationAntiChute;
import com.zalrivo.flyingapp.R;

import java.util.ArrayList;
import java.util.Timer;

// Shared receiver for the BLE service broadcasts; kind selects which screen (target) gets updated.
public final class BleEventReceiver extends BroadcastReceiver {
    /**
     * Selects the branch of onReceive; it is final, so one instance always serves the same screen.
     */
    public final int kind;
    /**
     * Screen object that the chosen branch casts and updates; the receiver keeps it referenced for
     * as long as the receiver itself is reachable.
     */
    public final Object target;

    /**
     * kind picks the branch in onReceive, and target must have the type that branch casts to, or
     * the first matching broadcast throws ClassCastException. Kinds 1 to 11 have their own
     * branches; any other value uses the default branch, which expects a
     * FragmentVerificationAntiChute.
     */
    public BleEventReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs for each broadcast this receiver is registered for, by default on the main thread,
     * which is why the branches can touch views directly; kind 5 still hands its battery update to
     * runOnUiThread. In every branch a null intent gives a null action, so the call returns at
     * once.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Declared once for all branches; each branch assigns the ones it uses before reading
        // them.
        String action;
        String updateState;
        String type;
        Object updateAction;
        // Read into a local once; every branch casts this copy rather than the field.
        Object target = this.target;
        switch (this.kind) {

            // ActivityCalibration: CONNEXION_TERMINEE sets up the calibration screen and
            // UPDATE_CALIB redraws it; any other TYPE_EXTRA is ignored.
            case 1:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                // The hash test is a quick filter and equals confirms the exact action string;
                // both must hold, so a null action or any other action returns before any extra is
                // read.
                if ((action == null || action.hashCode() != 1269942026) ||
                        !action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                    return;
                }
                String messageType = intent.getStringExtra("TYPE_EXTRA");
                if (messageType == null) {
                    return;
                }
                // Hash first, then equals: a message type that only shares a hash with one of the
                // names below still returns without acting.
                int typeHash = messageType.hashCode();
                if (typeHash != -1674449327) {
                    if (typeHash == -805979193) {
                        if (messageType.equals("CONNEXION_TERMINEE")) {
                            ActivityCalibration calibration = (ActivityCalibration) target;
                            // Calibration is offered only when the BLE service reports a
                            // connection and the connected bird is BirdType.XFLY; otherwise the
                            // update screen gets the unavailable text and the button and progress
                            // bar keep the visibility they had.
                            if (!calibration.getBleService().connected || calibration.getBleService().birdType != BirdType.XFLY) {
                                FirmwareUpdateFragment updateScreen = calibration.updateScreen;
                                String unavailableText = calibration.getResources().getString(R.string.calibration_indisponible);
                                Intrinsics.checkNotNullExpressionValue(unavailableText, "getString(...)");
                                updateScreen.setStepText(unavailableText);
                                return;
                            }
                            FirmwareUpdateFragment updateScreen = calibration.updateScreen;
                            View updateButton = updateScreen.updateButton;
                            // Each view field is checked before use; if it has not been set,
                            // throwUninitializedPropertyAccessException throws with the field's
                            // name, so the throw null after it is never reached.
                            if (updateButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mButtonMaj");
                                throw null;
                            }
                            updateButton.setVisibility(View.VISIBLE);
                            View progressBar = updateScreen.progressBar;
                            if (progressBar == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mProgressBarMiseaJour");
                                throw null;
                            }
                            progressBar.setVisibility(View.VISIBLE);
                            FirmwareUpdateFragment releaseNotesScreen = calibration.updateScreen;
                            String introText = calibration.getResources().getString(R.string.calibration_intro);
                            Intrinsics.checkNotNullExpressionValue(introText, "getString(...)");
                            TextView releaseNotesText = releaseNotesScreen.statusText;
                            // refreshDisplay runs only after the intro text is set; if statusText
                            // is null the method throws instead and the display is not refreshed.
                            if (releaseNotesText != null) {
                                releaseNotesText.setText(introText);
                                calibration.refreshDisplay();
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mTextReleaseNotes");
                            throw null;
                        }
                    }
                } else if (messageType.equals("UPDATE_CALIB")) {
                    ((ActivityCalibration) target).refreshDisplay();
                } else {
                    return;
                }
                return;

            // ActivityInfosDrone: CONNEXION_TERMINEE starts runStep, UPDATE_INFOS_DRONE rebuilds
            // the info list, and other types return.
            case 2:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if ((action == null || action.hashCode() != 1269942026) ||
                        !action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                    return;
                }
                String droneMessageType = intent.getStringExtra("TYPE_EXTRA");
                if (droneMessageType == null) {
                    return;
                }
                int droneTypeHash = droneMessageType.hashCode();
                if (droneTypeHash != -1083270872) {
                    if (droneTypeHash != -805979193) {
                        if (droneTypeHash == -400138424 && droneMessageType.equals("DECONNEXION")) {
                        }
                        return;
                    } else if (!droneMessageType.equals("CONNEXION_TERMINEE")) {
                        return;
                    }
                    ActivityInfosDrone drone = (ActivityInfosDrone) target;
                    // runStep is skipped when the service's connected flag is false, so a
                    // CONNEXION_TERMINEE received in that state does nothing.
                    if (drone.getBleService().connected) {
                        drone.runStep();
                    }
                    return;
                } else if (droneMessageType.equals("UPDATE_INFOS_DRONE")) {
                    ActivityInfosDrone infosDrone = (ActivityInfosDrone) target;
                    RecyclerView recyclerView = (RecyclerView) infosDrone.findViewById(R.id.recycler_view_listeInfos);
                    ArrayList results = infosDrone.results;
                    FragmentManager fragmentManager = infosDrone.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                    // A new adapter is built from results on every UPDATE_INFOS_DRONE, so the
                    // list shows the items as they are at this moment. findViewById must find the
                    // recycler view, or setAdapter throws NullPointerException.
                    recyclerView.setAdapter(new ItemFragmentAdapter(results, fragmentManager));
                    infosDrone.getApplicationContext();
                    // The layout manager is also replaced on each update, giving a vertical list
                    // built with the application context rather than the activity.
                    recyclerView.setLayoutManager(new LinearLayoutManager(infosDrone.getApplicationContext()));
                    return;
                } else {
                    return;
                }

            // ActivityListeOiseau: both CONNEXION and NOUVEL_OISEAU_DETECTE reload the bird list
            // through refreshList; every other type returns without touching the list.
            case 3:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if ((action == null || action.hashCode() != 1269942026) ||
                        !action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                    return;
                }
                String listMessageType = intent.getStringExtra("TYPE_EXTRA");
                if (listMessageType == null) {
                    return;
                }
                int listTypeHash = listMessageType.hashCode();
                if (listTypeHash == -2086967639) {
                    if (listMessageType.equals("CONNEXION")) {
                        ((ActivityListeOiseau) target).refreshList();
                        return;
                    }
                    return;
                } else if (listTypeHash != -400138424) {
                    if (listTypeHash == 1581438553) {
                        if (listMessageType.equals("NOUVEL_OISEAU_DETECTE")) {
                            DebugLog.log("nouvel oiseau");
                            ((ActivityListeOiseau) target).refreshList();
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else if (!listMessageType.equals("DECONNEXION")) {
                    return;
                }
                return;

            // AntiChuteFragment: copies the state reported in a RECEPTION_AIDE_PILOTAGE broadcast
            // onto the fragment's activation switch.
            case 4:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if (action == null || action.hashCode() != 1269942026) {
                    return;
                }
                // One chained condition covers the action, the TYPE_EXTRA value and the presence
                // of the AIDE_PILOTAGE array; evaluation stops at the first failing test, so type
                // is assigned only after the action matched.
                if (!action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")
                        || (type = intent.getStringExtra("TYPE_EXTRA")) == null
                        || type.hashCode() != -1855929715
                        || !type.equals("RECEPTION_AIDE_PILOTAGE")
                        || intent.getIntArrayExtra("AIDE_PILOTAGE") == null) {
                    return;
                }
                int[] aideForAntiChute = intent.getIntArrayExtra("AIDE_PILOTAGE");
                Intrinsics.checkNotNull(aideForAntiChute);
                // Index 1 of AIDE_PILOTAGE drives the switch: only the value 1 checks it and any
                // other value unchecks it, so {0, 1, 40} checks it. An array shorter than two
                // elements throws ArrayIndexOutOfBoundsException.
                boolean antiChuteOn = aideForAntiChute[1] == 1;
                SwitchCompat antiChuteSwitch = ((AntiChuteFragment) target).switchActivation;
                if (antiChuteSwitch != null) {
                    antiChuteSwitch.setChecked(antiChuteOn);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonActivationAntiChute");
                    throw null;
                }

            // FragmentBatterie: CONNEXION and DECONNEXION set and clear the connected state, and
            // UPDATE_BATTERIE passes a new level to the screen while connected.
            case 5:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if ((action == null || action.hashCode() != 1269942026) ||
                        !action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                    return;
                }
                String batteryMessageType = intent.getStringExtra("TYPE_EXTRA");
                if (batteryMessageType == null) {
                    return;
                }
                // A string switch: only exact matches of the four names act, and anything else
                // reaches default and returns.
                switch (batteryMessageType) {
                    case "CONNEXION":
                        FragmentBatterie batterie = (FragmentBatterie) target;
                        // connected gates UPDATE_BATTERIE and tells DECONNEXION whether there is a
                        // timer to cancel; the Timer created here is the one DECONNEXION later
                        // cancels.
                        batterie.connected = true;
                        batterie.timer = new Timer();
                        batterie.timer.purge();
                        return;
                    case "DECONNEXION":
                        FragmentBatterie fragmentBatterie = (FragmentBatterie) target;
                        // The timer is cancelled and connected cleared only if connected was set;
                        // if connected is true while timer is null, the branch throws before the
                        // screen is reset.
                        if (fragmentBatterie.connected) {
                            fragmentBatterie.getClass();
                            Timer timer = fragmentBatterie.timer;
                            if (timer != null) {
                                timer.cancel();
                                fragmentBatterie.connected = false;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("timer");
                                throw null;
                            }
                        }
                        // The reset below runs on every DECONNEXION, connected or not: the item
                        // list is emptied, the battery icon goes back to the unknown image and the
                        // level text shows a dash.
                        fragmentBatterie.items.clear();
                        DebugLog.log("deconnexion");
                        View batteryIcon = fragmentBatterie.batteryIcon;
                        if (batteryIcon == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mImageBatterie");
                            throw null;
                        }
                        ((ImageView) batteryIcon).setImageResource(R.drawable.batterie_inconnue);
                        View batteryText = fragmentBatterie.batteryText;
                        if (batteryText != null) {
                            ((TextView) batteryText).setText("-");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mTextNiveauBatterie");
                            throw null;
                        }
                    case "START_BATTERIE":
                        FragmentBatterie startedBatterie = (FragmentBatterie) target;
                        intent.getBooleanExtra("ESTIMATION_BATTERIE", true);
                        startedBatterie.getClass();
                        return;
                    case "UPDATE_BATTERIE":
                        FragmentBatterie updatedBatterie = (FragmentBatterie) target;
                        // Levels are ignored until CONNEXION has set connected, and again after
                        // DECONNEXION clears it.
                        if (updatedBatterie.connected) {
                            String level = intent.getStringExtra("BATTERIE");
                            Intrinsics.checkNotNull(level);
                            updatedBatterie.getClass();
                            // BATTERIE arrives as a string and must hold a plain decimal integer:
                            // "75" gives 75, a missing extra makes checkNotNull throw, and "75%"
                            // makes parseInt throw NumberFormatException.
                            int batteryLevel = Integer.parseInt(level);
                            // getActivity returns null once the fragment is detached, and
                            // checkNotNull then throws; otherwise BatteryUpdateTask runs on the
                            // activity's UI thread with the parsed level.
                            Activity activity = updatedBatterie.getActivity();
                            Intrinsics.checkNotNull(activity);
                            activity.runOnUiThread(new BatteryUpdateTask(batteryLevel, updatedBatterie));
                            return;
                        }
                        return;
                    default:
                        return;
                }

            // FragmentAidePilotage: same filter as kind 4, but the switch follows index 0 of
            // AIDE_PILOTAGE instead of index 1, so {1, 0} checks it and {0, 1} unchecks it.
            case 6:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if (action == null || action.hashCode() != 1269942026) {
                    return;
                }
                if (!action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")
                        || (type = intent.getStringExtra("TYPE_EXTRA")) == null
                        || type.hashCode() != -1855929715
                        || !type.equals("RECEPTION_AIDE_PILOTAGE")
                        || intent.getIntArrayExtra("AIDE_PILOTAGE") == null) {
                    return;
                }
                int[] aideForVolDroit = intent.getIntArrayExtra("AIDE_PILOTAGE");
                Intrinsics.checkNotNull(aideForVolDroit);
                boolean volDroitOn = aideForVolDroit[0] == 1;
                SwitchCompat volDroitSwitch = ((FragmentAidePilotage) target).switchActivation;
                if (volDroitSwitch != null) {
                    volDroitSwitch.setChecked(volDroitOn);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonActivationVolDroit");
                    throw null;
                }

            case 7:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if (action == null || action.hashCode() != 1269942026) {
                    return;
                }
                if (!action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")
                        || (type = intent.getStringExtra("TYPE_EXTRA")) == null
                        || type.hashCode() != -1530030688
                        || !type.equals("FICHIER_CREE")) {
                    return;
                }
                // FragmentDonnees: a FICHIER_CREE message sets the file-created image on
                // donneesButton; nothing in this branch sets it back.
                FragmentDonnees fragmentDonnees = (FragmentDonnees) target;
                fragmentDonnees.getClass();
                View donneesImage = fragmentDonnees.donneesButton;
                if (donneesImage != null) {
                    ((ImageView) donneesImage).setImageResource(R.drawable.donnees_fichier_cree);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imageDonnees");
                    throw null;
                }

            // FragmentImageOiseau: CONNEXION shows the model's picture, DECONNEXION hides the
            // picture and action button and shows the search text, and MAJ_DISPO turns the action
            // button into an update button.
            case 8:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if (action == null || action.hashCode() != 1269942026) {
                    return;
                }
                if (!action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE") || (messageType = intent.getStringExtra("TYPE_EXTRA")) == null) {
                    return;
                }
                int imageTypeHash = messageType.hashCode();
                if (imageTypeHash != -2086967639) {
                    if (imageTypeHash == -400138424) {
                        if (messageType.equals("DECONNEXION")) {
                            FragmentImageOiseau fragmentImageOiseau = (FragmentImageOiseau) target;
                            // The three views are changed in order, so an unset mButtonAction
                            // throws after the bird image has already been hidden.
                            View birdImage = fragmentImageOiseau.mImageOiseau;
                            if (birdImage == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageOiseau");
                                throw null;
                            }
                            ((ImageView) birdImage).setVisibility(View.GONE);
                            View actionButton = fragmentImageOiseau.mButtonAction;
                            if (actionButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mButtonAction");
                                throw null;
                            }
                            ((TextView) actionButton).setVisibility(View.GONE);
                            View searchText = fragmentImageOiseau.birdLabel;
                            if (searchText != null) {
                                ((TextView) searchText).setVisibility(View.VISIBLE);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mTextRechercheAppareil");
                                throw null;
                            }
                        }
                    }
                } else if (!messageType.equals("CONNEXION")) {
                    return;
                } else {
                    // Without MODELE_OISEAU the CONNEXION message leaves the screen as it is; with
                    // it, the model is stored in modeleOiseau and the search text is hidden before
                    // a picture is chosen.
                    if (intent.getStringExtra("MODELE_OISEAU") != null) {
                        FragmentImageOiseau fragmentImageOiseau = (FragmentImageOiseau) target;
                        String modelName = intent.getStringExtra("MODELE_OISEAU");
                        Intrinsics.checkNotNull(modelName);
                        fragmentImageOiseau.getClass();
                        fragmentImageOiseau.modeleOiseau = modelName;
                        View searchText = fragmentImageOiseau.birdLabel;
                        if (searchText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTextRechercheAppareil");
                            throw null;
                        }
                        ((TextView) searchText).setVisibility(View.GONE);
                        // Only the exact names XFLY and METABIRD pick a picture; any other model
                        // leaves the search text hidden and the image with the visibility it
                        // already had.
                        if (Intrinsics.areEqual(fragmentImageOiseau.modeleOiseau, "XFLY")) {
                            View birdImage = fragmentImageOiseau.mImageOiseau;
                            if (birdImage == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageOiseau");
                                throw null;
                            }
                            ((ImageView) birdImage).setVisibility(View.VISIBLE);
                            View xflyImage = fragmentImageOiseau.mImageOiseau;
                            if (xflyImage != null) {
                                ((ImageView) xflyImage).setImageResource(R.drawable.oiseau_xfly);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageOiseau");
                                throw null;
                            }
                        } else if (Intrinsics.areEqual(fragmentImageOiseau.modeleOiseau, "METABIRD")) {
                            View birdImage = fragmentImageOiseau.mImageOiseau;
                            if (birdImage == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageOiseau");
                                throw null;
                            }
                            ((ImageView) birdImage).setVisibility(View.VISIBLE);
                            View metabirdImage = fragmentImageOiseau.mImageOiseau;
                            if (metabirdImage != null) {
                                ((ImageView) metabirdImage).setImageResource(R.drawable.oiseau_metabird);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageOiseau");
                                throw null;
                            }
                        } else {
                            return;
                        }
                    }
                }
                // Two paths reach this line: a DECONNEXION hash match whose equals fails, and a
                // CONNEXION message with no MODELE_OISEAU extra. In the CONNEXION case imageTypeHash
                // still holds the CONNEXION hash, so this test returns at once. Only a real
                // MAJ_DISPO message gets past it.
                if (imageTypeHash != -380896604 || !messageType.equals("MAJ_DISPO")) {
                    return;
                }
                FragmentImageOiseau fragmentImageOiseau = (FragmentImageOiseau) target;
                View actionButton = fragmentImageOiseau.mButtonAction;
                if (actionButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonAction");
                    throw null;
                }
                ((TextView) actionButton).setText(fragmentImageOiseau.requireContext().getString(R.string.maj_disponible_bouton));
                View actionButtonForClick = fragmentImageOiseau.mButtonAction;
                if (actionButtonForClick == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonAction");
                    throw null;
                }
                ((TextView) actionButtonForClick).setOnClickListener(new ClickDispatcher(12, fragmentImageOiseau));
                View actionButtonToShow = fragmentImageOiseau.mButtonAction;
                if (actionButtonToShow != null) {
                    ((TextView) actionButtonToShow).setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonAction");
                    throw null;
                }

            // FirmwareUpdateFragment: the three UPDATE_ETAT_MAJ states set a percentage, start a
            // stepped wait between two percentages, or show a step text; any other state returns.
            case 9:
                if (intent != null) {
                    updateAction = intent.getAction();
                } else { updateAction = null; }
                if (updateAction == null || ((String) updateAction).hashCode() != 308392619) {
                    return;
                }
                if (((String) updateAction).equals("TYPE_EXTRA") && (updateState = intent.getStringExtra("com.zalrivo.flyingapp.ACTION_UPDATE_ETAT_MAJ")) != null) {
                    int updateStateHash = updateState.hashCode();
                    if (updateStateHash != -417658645) {
                        if (updateStateHash != 1014678472) {
                            if (updateStateHash == 1770059655 && updateState.equals("UPDATE_ETAT_MAJ_POURCENTAGE_ATTENTE")) {
                                // The wait needs an int array stored under the same name as the
                                // state; without it the message is dropped.
                                if (intent.getIntArrayExtra("UPDATE_ETAT_MAJ_POURCENTAGE_ATTENTE") != null) {
                                    int[] waitRange = intent.getIntArrayExtra("UPDATE_ETAT_MAJ_POURCENTAGE_ATTENTE");
                                    Intrinsics.checkNotNull(waitRange);
                                    FirmwareUpdateFragment waitingFragment = (FirmwareUpdateFragment) target;
                                    // waitRange[0] and waitRange[1] go to StepTimerTask with a new
                                    // counter whose element starts at zero, so {40, 60} passes 40
                                    // and 60; a one-element array throws
                                    // ArrayIndexOutOfBoundsException.
                                    int startPercent = waitRange[0];
                                    int endPercent = waitRange[1];
                                    Ref.IntRef counter = new Ref.IntRef();
                                    // steps the progress every 450 ms while the device is busy
                                    waitingFragment.timer = new Timer();
                                    // The first run is immediate, with delay 0, and later runs
                                    // come 450 ms apart at a fixed rate; the new timer is stored
                                    // in the fragment's timer field, replacing whatever it held.
                                    waitingFragment.timer.scheduleAtFixedRate(
                                            new StepTimerTask(startPercent, counter, endPercent, waitingFragment), 0L, (long) (450 * 1.0));
                                    return;
                                }
                                return;
                            }
                        } else if (updateState.equals("UPDATE_ETAT_MAJ_TEXTE") && intent.getStringExtra("UPDATE_ETAT_MAJ_TEXTE") != null) {
                            FirmwareUpdateFragment fragmentMajFirmware = (FirmwareUpdateFragment) target;
                            Object stepText = intent.getStringExtra("UPDATE_ETAT_MAJ_TEXTE");
                            // The extra was checked non-null in the condition above, so
                            // String.valueOf hands setStepText the text as sent.
                            fragmentMajFirmware.setStepText(String.valueOf(stepText));
                            return;
                        } else {
                            return;
                        }
                    } else if (!updateState.equals("UPDATE_ETAT_MAJ_POURCENTAGE")) {
                        return;
                    }
                    ((FirmwareUpdateFragment) target).updateProgress(intent.getIntExtra("UPDATE_ETAT_MAJ_POURCENTAGE", 0));
                    return;
                }
                return;
            // PairScreen: picks a radio button from AIDE_PILOTAGE, where index 1 says whether the
            // assist is on and index 2 gives the altitude value.
            case 10:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if (action == null || action.hashCode() != 1269942026) {
                    return;
                }
                if (!action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")
                        || (type = intent.getStringExtra("TYPE_EXTRA")) == null
                        || type.hashCode() != -1855929715
                        || !type.equals("RECEPTION_AIDE_PILOTAGE")
                        || intent.getIntArrayExtra("AIDE_PILOTAGE") == null) {
                    return;
                }
                int[] aideForAltitudeSwitch = intent.getIntArrayExtra("AIDE_PILOTAGE");
                Intrinsics.checkNotNull(aideForAltitudeSwitch);
                boolean altitudeAssistOn = aideForAltitudeSwitch[1] == 1;
                // The array is fetched a second time for the altitude; an array with fewer than
                // three elements throws ArrayIndexOutOfBoundsException here, before the flag is
                // even used.
                int[] aideForAltitude = intent.getIntArrayExtra("AIDE_PILOTAGE");
                Intrinsics.checkNotNull(aideForAltitude);
                int altitude = aideForAltitude[2];
                // With the flag off, the ground button is checked whatever the altitude value is.
                if (!altitudeAssistOn) {
                    RadioGroup radioGroup = ((PairScreen) target).radioGroup;
                    if (radioGroup != null) {
                        radioGroup.check(R.id.radioButton_sol);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButtonGroup");
                        throw null;
                    }
                } else if (altitude >= 0 && altitude < 39) {
                    RadioGroup radioGroup = ((PairScreen) target).radioGroup;
                    if (radioGroup != null) {
                        radioGroup.check(R.id.radioButton_milieu);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButtonGroup");
                        throw null;
                    }
                } else if (39 <= altitude && altitude < 71) {
                    RadioGroup radioGroup = ((PairScreen) target).radioGroup;
                    if (radioGroup != null) {
                        radioGroup.check(R.id.radioButton_vol);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButtonGroup");
                        throw null;
                    }
                } else if (71 <= altitude && altitude < 101) {
                    RadioGroup radioGroup = ((PairScreen) target).radioGroup;
                    if (radioGroup != null) {
                        radioGroup.check(R.id.radioButton_haute_altitude);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButtonGroup");
                        throw null;
                    }
                } else {
                    return;
                }

            // FragmentSignal: DECONNEXION shows the no-signal image, and UPDATE_RSSI maps the
            // DISTANCE extra to one of four signal images.
            case 11:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if (action == null || action.hashCode() != 1269942026) {
                    return;
                }
                if (!action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE") || (type = intent.getStringExtra("TYPE_EXTRA")) == null) {
                    return;
                }
                int signalTypeHash = type.hashCode();
                if (signalTypeHash == -400138424) {
                    if (type.equals("DECONNEXION")) {
                        DebugLog.log("deconnexion");
                        View signalImage = ((FragmentSignal) target).mImageSignal;
                        if (signalImage != null) {
                            ((ImageView) signalImage).setImageResource(R.drawable.signal_aucun);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mImageSignal");
                            throw null;
                        }
                    }
                } else if (signalTypeHash == 1609017869) {
                    if (type.equals("UPDATE_RSSI")) {
                        FragmentSignal fragmentSignal = (FragmentSignal) target;
                        fragmentSignal.getClass();
                        // A missing DISTANCE makes checkNotNull throw before any image changes.
                        String distance = intent.getStringExtra("DISTANCE");
                        Intrinsics.checkNotNull(distance);
                        // DISTANCE is parsed again at each threshold test, nearest first: below 10
                        // gives signal_4, below 25 signal_3, below 50 signal_2, anything else
                        // signal_1. For example "30" fails the first two tests and shows signal_2;
                        // a non-numeric value throws NumberFormatException.
                        if (Integer.parseInt(distance) < 10) {
                            View signalImage = fragmentSignal.mImageSignal;
                            if (signalImage != null) {
                                ((ImageView) signalImage).setImageResource(R.drawable.signal_4);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageSignal");
                                throw null;
                            }
                        } else if (Integer.parseInt(distance) < 25) {
                            View signalImage = fragmentSignal.mImageSignal;
                            if (signalImage != null) {
                                ((ImageView) signalImage).setImageResource(R.drawable.signal_3);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageSignal");
                                throw null;
                            }
                        } else if (Integer.parseInt(distance) < 50) {
                            View signalImage = fragmentSignal.mImageSignal;
                            if (signalImage != null) {
                                ((ImageView) signalImage).setImageResource(R.drawable.signal_2);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageSignal");
                                throw null;
                            }
                        } else {
                            View signalImage = fragmentSignal.mImageSignal;
                            if (signalImage != null) {
                                ((ImageView) signalImage).setImageResource(R.drawable.signal_1);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageSignal");
                                throw null;
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                return;

            // FragmentVerificationAntiChute: DECONNEXION shows the inactive image,
            // CONNEXION_TERMINEE asks for the pilot-help state, and the RECEPTION_AIDE_PILOTAGE
            // reply sets the stored flag and the image.
            default:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if (action == null || action.hashCode() != 1269942026) {
                    return;
                }
                if (!action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE") || (messageType = intent.getStringExtra("TYPE_EXTRA")) == null) {
                    return;
                }
                int verificationTypeHash = messageType.hashCode();
                if (verificationTypeHash != -1855929715) {
                    if (verificationTypeHash != -805979193) {
                        if (verificationTypeHash == -400138424 && messageType.equals("DECONNEXION")) {
                            FragmentVerificationAntiChute fragmentVerificationAntiChute = (FragmentVerificationAntiChute) target;
                            View verificationImage = fragmentVerificationAntiChute.imageVerifAntichute;
                            if (verificationImage != null) {
                                ((ImageView) verificationImage).setImageResource(R.drawable.antichute_inactif);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("verifAntichute");
                                throw null;
                            }
                        }
                        return;
                    } else if (!messageType.equals("CONNEXION_TERMINEE")) {
                        return;
                    } else {
                        FragmentVerificationAntiChute fragmentVerificationAntiChute = (FragmentVerificationAntiChute) target;
                        // The pilot-help request goes out only when isAdded() returns true. Its answer
                        // comes back as RECEPTION_AIDE_PILOTAGE and is handled further down in
                        // this same branch.
                        if (fragmentVerificationAntiChute.isAdded()) {
                            // The request reuses the intent held in
                            // ControllerBroadcasts.TYPE_EXTRA_INTENT, with its TYPE_EXTRA set to
                            // DEMANDE_AIDE_PILOTAGE before it is sent through the fragment's
                            // context.
                            Intent requestIntent = ControllerBroadcasts.TYPE_EXTRA_INTENT;
                            requestIntent.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
                            fragmentVerificationAntiChute.requireContext().sendBroadcast(requestIntent);
                            return;
                        }
                        return;
                    }
                } else if (!messageType.equals("RECEPTION_AIDE_PILOTAGE") || intent.getIntArrayExtra("AIDE_PILOTAGE") == null) {
                    return;
                }
                int[] aideForVerification = intent.getIntArrayExtra("AIDE_PILOTAGE");
                Intrinsics.checkNotNull(aideForVerification);
                // As in kind 4, index 1 decides: the value 1 means active and any other value
                // inactive.
                boolean antiChuteActive = aideForVerification[1] == 1;
                ((FragmentVerificationAntiChute) target).antiChuteState.element = antiChuteActive;
                View verificationImage = ((FragmentVerificationAntiChute) target).imageVerifAntichute;
                if (verificationImage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("verifAntichute");
                    throw null;
                } else if (antiChuteActive) {
                    ((ImageView) verificationImage).setImageResource(R.drawable.antichute_actif);
                    return;
                } else {
                    ((ImageView) verificationImage).setImageResource(R.drawable.antichute_inactif);
                    return;
                }
        }
    }
}
