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
import android.media.AudioManager;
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
    public final int kind;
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

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action;
        String typeExtra;
        String stringExtra;
        Object obj;
        Object it = this.target;
        switch (this.kind) {

            case 1:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                // Every branch filters this way. The hashCode comparison is only a quick
                // pre-filter and equals decides. Each hash constant must match the literal
                // compared under it, or the branch can never run.
                if ((action == null || action.hashCode() != 1269942026) ||
                        !action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                    return;
                }
                String typeExtra2 = intent.getStringExtra("TYPE_EXTRA");
                if (typeExtra2 == null) {
                    return;
                }
                int hashCode = typeExtra2.hashCode();
                if (hashCode != -1674449327) {
                    if (hashCode == -805979193) {
                        if (typeExtra2.equals("CONNEXION_TERMINEE")) {
                            ActivityCalibration calibration = (ActivityCalibration) it;
                            // When there is no connection or the bird is not an XFLY, only the
                            // status text is set and refreshDisplay is skipped. The update button
                            // and progress bar stay as they are.
                            if (!calibration.getBleService().connected || calibration.getBleService().birdType != BirdType.XFLY) {
                                FirmwareUpdateFragment updateFragment = calibration.updateScreen;
                                String string = calibration.getResources().getString(2131951709);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                updateFragment.setStepText(string);
                                return;
                            }
                            // Only a connected XFLY gets here. The button and progress bar are
                            // shown before the release-notes text is set and the display is
                            // refreshed.
                            FirmwareUpdateFragment updateFragment2 = calibration.updateScreen;
                            View view = updateFragment2.updateButton;
                            // The view fields are null until the screen binds its views. A
                            // matching broadcast that arrives earlier throws here instead of being
                            // skipped, and the same holds for every
                            // throwUninitializedPropertyAccessException below.
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mButtonMaj");
                                throw null;
                            }
                            view.setVisibility(0);
                            View view2 = updateFragment2.progressBar;
                            if (view2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mProgressBarMiseaJour");
                                throw null;
                            }
                            view2.setVisibility(0);
                            FirmwareUpdateFragment updateFragment3 = calibration.updateScreen;
                            String string2 = calibration.getResources().getString(2131951736);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            TextView view3 = updateFragment3.statusText;
                            if (view3 != null) {
                                view3.setText(string2);
                                calibration.refreshDisplay();
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mTextReleaseNotes");
                            throw null;
                        }
                    }
                } else if (typeExtra2.equals("UPDATE_CALIB")) {
                    ((ActivityCalibration) it).refreshDisplay();
                } else {
                    return;
                }
                return;

            case 2:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if ((action == null || action.hashCode() != 1269942026) ||
                        !action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                    return;
                }
                String typeExtra3 = intent.getStringExtra("TYPE_EXTRA");
                if (typeExtra3 == null) {
                    return;
                }
                int hashCode2 = typeExtra3.hashCode();
                if (hashCode2 != -1083270872) {
                    if (hashCode2 != -805979193) {
                        if (hashCode2 == -400138424 && typeExtra3.equals("DECONNEXION")) {
                        }
                        return;
                    } else if (!typeExtra3.equals("CONNEXION_TERMINEE")) {
                        return;
                    }
                    ActivityInfosDrone drone = (ActivityInfosDrone) it;
                    // Drone info is requested only while connected, so a CONNEXION_TERMINEE that
                    // arrives after the link has dropped sends no request.
                    if (drone.getBleService().connected) {
                        drone.runStep();
                    }
                    return;
                } else if (typeExtra3.equals("UPDATE_INFOS_DRONE")) {
                    ActivityInfosDrone infosDrone = (ActivityInfosDrone) it;
                    RecyclerView recyclerView = (RecyclerView) infosDrone.findViewById(R.id.recycler_view_listeInfos);
                    ArrayList arrayList = infosDrone.results;
                    FragmentManager fragmentManager = infosDrone.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                    // A new adapter is built from infoItems on every UPDATE_INFOS_DRONE, so the
                    // list shows the items as they are at this moment. findViewById must find the
                    // recycler view, or setAdapter throws NullPointerException.
                    recyclerView.setAdapter(new ItemFragmentAdapter(arrayList, fragmentManager));
                    infosDrone.getApplicationContext();
                    recyclerView.setLayoutManager(new LinearLayoutManager(infosDrone.getApplicationContext()));
                    return;
                } else {
                    return;
                }

            case 3:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if ((action == null || action.hashCode() != 1269942026) ||
                        !action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                    return;
                }
                String typeExtra4 = intent.getStringExtra("TYPE_EXTRA");
                if (typeExtra4 == null) {
                    return;
                }
                int hashCode3 = typeExtra4.hashCode();
                // Only CONNEXION and NOUVEL_OISEAU_DETECTE refresh the bird list. A DECONNEXION is
                // matched and then ignored, like any other type.
                if (hashCode3 == -2086967639) {
                    if (typeExtra4.equals("CONNEXION")) {
                        ((ActivityListeOiseau) it).refreshList();
                        return;
                    }
                    return;
                } else if (hashCode3 != -400138424) {
                    if (hashCode3 == 1581438553) {
                        if (typeExtra4.equals("NOUVEL_OISEAU_DETECTE")) {
                            AudioManager audioManager2 = AppContext.audioManager;
                            DebugLog.log("nouvel oiseau");
                            ((ActivityListeOiseau) it).refreshList();
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else if (!typeExtra4.equals("DECONNEXION")) {
                    return;
                }
                return;

            case 4:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if (action == null || action.hashCode() != 1269942026) {
                    return;
                }
                // Cases 4, 6, 10 and the default all accept only RECEPTION_AIDE_PILOTAGE that
                // carries an AIDE_PILOTAGE int array. A message without the array is dropped
                // before any slot is read.
                if (!action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")
                        || (stringExtra = intent.getStringExtra("TYPE_EXTRA")) == null
                        || stringExtra.hashCode() != -1855929715
                        || !stringExtra.equals("RECEPTION_AIDE_PILOTAGE")
                        || intent.getIntArrayExtra("AIDE_PILOTAGE") == null) {
                    return;
                }
                int[] intArrayExtra = intent.getIntArrayExtra("AIDE_PILOTAGE");
                Intrinsics.checkNotNull(intArrayExtra);
                // Like the default branch, this one reads slot 1 of AIDE_PILOTAGE, so the array
                // needs at least two entries.
                boolean z = intArrayExtra[1] == 1;
                SwitchCompat switchCompat = ((AntiChuteFragment) it).switchActivation;
                if (switchCompat != null) {
                    switchCompat.setChecked(z);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonActivationAntiChute");
                    throw null;
                }

            case 5:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if ((action == null || action.hashCode() != 1269942026) ||
                        !action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                    return;
                }
                String typeExtra5 = intent.getStringExtra("TYPE_EXTRA");
                if (typeExtra5 == null) {
                    return;
                }
                switch (typeExtra5) {
                    case "CONNEXION":
                        FragmentBatterie batterie = (FragmentBatterie) it;
                        batterie.connected = true;
                        // Each CONNEXION stores a new Timer in place of the old one. The
                        // DECONNEXION branch cancels only the Timer held here.
                        batterie.timer = new Timer();
                        batterie.timer.purge();
                        return;
                    case "DECONNEXION":
                        FragmentBatterie fragmentBatterie = (FragmentBatterie) it;
                        // The timer is cancelled only while connected, and connected is cleared
                        // only after a successful cancel. If connected is true but no timer was
                        // stored, this throws instead of resetting the flag.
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
                        // Stored measures and the battery display are reset on every disconnect,
                        // even when no connection was recorded.
                        fragmentBatterie.items.clear();
                        AudioManager audioManager3 = AppContext.audioManager;
                        DebugLog.log("deconnexion");
                        View view4 = fragmentBatterie.batteryIcon;
                        if (view4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mImageBatterie");
                            throw null;
                        }
                        ((ImageView) view4).setImageResource(2131165333);
                        View view5 = fragmentBatterie.batteryText;
                        if (view5 != null) {
                            ((TextView) view5).setText("-");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mTextNiveauBatterie");
                            throw null;
                        }
                    case "START_BATTERIE":
                        FragmentBatterie fragmentBatterie2 = (FragmentBatterie) it;
                        intent.getBooleanExtra("ESTIMATION_BATTERIE", true);
                        fragmentBatterie2.getClass();
                        return;
                    case "UPDATE_BATTERIE":
                        FragmentBatterie fragmentBatterie3 = (FragmentBatterie) it;
                        // Battery updates are dropped until a CONNEXION message has set connected.
                        if (fragmentBatterie3.connected) {
                            String stringExtra2 = intent.getStringExtra("BATTERIE");
                            Intrinsics.checkNotNull(stringExtra2);
                            fragmentBatterie3.getClass();
                            int parseInt = Integer.parseInt(stringExtra2);
                            Activity activity = fragmentBatterie3.getActivity();
                            Intrinsics.checkNotNull(activity);
                            // The level is parsed before the UI work is posted, so a non-numeric
                            // BATTERIE string throws here and nothing gets posted. getActivity()
                            // must not be null, so this only works while the fragment is attached.
                            activity.runOnUiThread(new BatteryUpdateTask(parseInt, fragmentBatterie3));
                            return;
                        }
                        return;
                    default:
                        return;
                }

            case 6:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if (action == null || action.hashCode() != 1269942026) {
                    return;
                }
                if (!action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")
                        || (stringExtra = intent.getStringExtra("TYPE_EXTRA")) == null
                        || stringExtra.hashCode() != -1855929715
                        || !stringExtra.equals("RECEPTION_AIDE_PILOTAGE")
                        || intent.getIntArrayExtra("AIDE_PILOTAGE") == null) {
                    return;
                }
                int[] intArrayExtra2 = intent.getIntArrayExtra("AIDE_PILOTAGE");
                Intrinsics.checkNotNull(intArrayExtra2);
                // This is the only branch that reads slot 0 of AIDE_PILOTAGE. Slots 1 and 2 are
                // read by the anti-chute and altitude branches.
                boolean z2 = intArrayExtra2[0] == 1;
                SwitchCompat switchCompat2 = ((FragmentAidePilotage) it).switchActivation;
                if (switchCompat2 != null) {
                    switchCompat2.setChecked(z2);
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
                        || (stringExtra = intent.getStringExtra("TYPE_EXTRA")) == null
                        || stringExtra.hashCode() != -1530030688
                        || !stringExtra.equals("FICHIER_CREE")) {
                    return;
                }
                // FICHIER_CREE only swaps the data image and reads no extras.
                FragmentDonnees fragmentDonnees = (FragmentDonnees) it;
                fragmentDonnees.getClass();
                View view6 = fragmentDonnees.donneesButton;
                if (view6 != null) {
                    ((ImageView) view6).setImageResource(2131165364);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imageDonnees");
                    throw null;
                }

            case 8:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if (action == null || action.hashCode() != 1269942026) {
                    return;
                }
                if (!action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE") || (typeExtra2 = intent.getStringExtra("TYPE_EXTRA")) == null) {
                    return;
                }
                int hashCode6 = typeExtra2.hashCode();
                if (hashCode6 != -2086967639) {
                    if (hashCode6 == -400138424) {
                        if (typeExtra2.equals("DECONNEXION")) {
                            // On disconnect, the bird image and action button are hidden and the
                            // device-search text is shown again. CONNEXION reverses this.
                            FragmentImageOiseau fragmentImageOiseau = (FragmentImageOiseau) it;
                            View view7 = fragmentImageOiseau.mImageOiseau;
                            if (view7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageOiseau");
                                throw null;
                            }
                            ((ImageView) view7).setVisibility(8);
                            View view8 = fragmentImageOiseau.mButtonAction;
                            if (view8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mButtonAction");
                                throw null;
                            }
                            ((TextView) view8).setVisibility(8);
                            View view9 = fragmentImageOiseau.birdLabel;
                            if (view9 != null) {
                                ((TextView) view9).setVisibility(0);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mTextRechercheAppareil");
                                throw null;
                            }
                        }
                    }
                } else if (!typeExtra2.equals("CONNEXION")) {
                    return;
                } else {
                    // A CONNEXION message without MODELE_OISEAU leaves the image and search text
                    // as they are. Any model name other than XFLY or METABIRD hides the search
                    // text but shows no bird image.
                    if (intent.getStringExtra("MODELE_OISEAU") != null) {
                        FragmentImageOiseau fragmentImageOiseau2 = (FragmentImageOiseau) it;
                        String stringExtra3 = intent.getStringExtra("MODELE_OISEAU");
                        Intrinsics.checkNotNull(stringExtra3);
                        fragmentImageOiseau2.getClass();
                        fragmentImageOiseau2.modeleOiseau = stringExtra3;
                        View view10 = fragmentImageOiseau2.birdLabel;
                        if (view10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTextRechercheAppareil");
                            throw null;
                        }
                        ((TextView) view10).setVisibility(8);
                        if (Intrinsics.areEqual(fragmentImageOiseau2.modeleOiseau, "XFLY")) {
                            View view11 = fragmentImageOiseau2.mImageOiseau;
                            if (view11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageOiseau");
                                throw null;
                            }
                            ((ImageView) view11).setVisibility(0);
                            View view12 = fragmentImageOiseau2.mImageOiseau;
                            if (view12 != null) {
                                ((ImageView) view12).setImageResource(2131165557);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageOiseau");
                                throw null;
                            }
                        } else if (Intrinsics.areEqual(fragmentImageOiseau2.modeleOiseau, "METABIRD")) {
                            View view13 = fragmentImageOiseau2.mImageOiseau;
                            if (view13 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageOiseau");
                                throw null;
                            }
                            ((ImageView) view13).setVisibility(0);
                            View view14 = fragmentImageOiseau2.mImageOiseau;
                            if (view14 != null) {
                                ((ImageView) view14).setImageResource(2131165516);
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
                // CONNEXION message with no MODELE_OISEAU extra. In the CONNEXION case hashCode6
                // still holds the CONNEXION hash, so this test returns at once. Only a real
                // MAJ_DISPO message gets past it.
                if (hashCode6 != -380896604 || !typeExtra2.equals("MAJ_DISPO")) {
                    return;
                }
                FragmentImageOiseau fragmentImageOiseau3 = (FragmentImageOiseau) it;
                View view15 = fragmentImageOiseau3.mButtonAction;
                if (view15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonAction");
                    throw null;
                }
                ((TextView) view15).setText(fragmentImageOiseau3.requireContext().getString(2131951758));
                View view16 = fragmentImageOiseau3.mButtonAction;
                if (view16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonAction");
                    throw null;
                }
                ((TextView) view16).setOnClickListener(new ClickDispatcher(12, fragmentImageOiseau3));
                View view17 = fragmentImageOiseau3.mButtonAction;
                if (view17 != null) {
                    ((TextView) view17).setVisibility(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonAction");
                    throw null;
                }

            case 9:
                if (intent != null) {
                    obj = intent.getAction();
                } else { obj = null; }
                if (obj == null || ((String) obj).hashCode() != 308392619) {
                    return;
                }
                if (((String) obj).equals("TYPE_EXTRA") && (typeExtra = intent.getStringExtra("com.zalrivo.flyingapp.ACTION_UPDATE_ETAT_MAJ")) != null) {
                    int hashCode7 = typeExtra.hashCode();
                    if (hashCode7 != -417658645) {
                        if (hashCode7 != 1014678472) {
                            if (hashCode7 == 1770059655 && typeExtra.equals("UPDATE_ETAT_MAJ_POURCENTAGE_ATTENTE")) {
                                if (intent.getIntArrayExtra("UPDATE_ETAT_MAJ_POURCENTAGE_ATTENTE") != null) {
                                    int[] parcelableExtra = intent.getIntArrayExtra("UPDATE_ETAT_MAJ_POURCENTAGE_ATTENTE");
                                    Intrinsics.checkNotNull(parcelableExtra);
                                    FirmwareUpdateFragment waitingFragment = (FirmwareUpdateFragment) it;
                                    // The array carries the start and end percentages in slots 0
                                    // and 1, so it needs at least two entries. Both values, along
                                    // with a new Counter, go to StepTimerTask, which runs on the
                                    // Timer thread and not the UI thread.
                                    int startPercent = parcelableExtra[0];
                                    int endPercent = parcelableExtra[1];
                                    Ref.IntRef counter = new Ref.IntRef();
                                    // steps the progress every 450 ms while the device is busy
                                    waitingFragment.timer = new Timer();
                                    waitingFragment.timer.scheduleAtFixedRate(
                                            new StepTimerTask(startPercent, counter, endPercent, waitingFragment), 0L, (long) (450 * 1.0));
                                    return;
                                }
                                return;
                            }
                        } else if (typeExtra.equals("UPDATE_ETAT_MAJ_TEXTE") && intent.getStringExtra("UPDATE_ETAT_MAJ_TEXTE") != null) {
                            FirmwareUpdateFragment fragmentMajFirmware = (FirmwareUpdateFragment) it;
                            Object parcelableExtra2 = intent.getStringExtra("UPDATE_ETAT_MAJ_TEXTE");
                            fragmentMajFirmware.setStepText(String.valueOf(parcelableExtra2));
                            return;
                        } else {
                            return;
                        }
                    } else if (!typeExtra.equals("UPDATE_ETAT_MAJ_POURCENTAGE")) {
                        return;
                    }
                    ((FirmwareUpdateFragment) it).updateProgress(intent.getIntExtra("UPDATE_ETAT_MAJ_POURCENTAGE", 0));
                    return;
                }
                return;
            case 10:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if (action == null || action.hashCode() != 1269942026) {
                    return;
                }
                if (!action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")
                        || (stringExtra = intent.getStringExtra("TYPE_EXTRA")) == null
                        || stringExtra.hashCode() != -1855929715
                        || !stringExtra.equals("RECEPTION_AIDE_PILOTAGE")
                        || intent.getIntArrayExtra("AIDE_PILOTAGE") == null) {
                    return;
                }
                int[] intArrayExtra3 = intent.getIntArrayExtra("AIDE_PILOTAGE");
                Intrinsics.checkNotNull(intArrayExtra3);
                boolean z3 = intArrayExtra3[1] == 1;
                int[] intArrayExtra4 = intent.getIntArrayExtra("AIDE_PILOTAGE");
                Intrinsics.checkNotNull(intArrayExtra4);
                int i3 = intArrayExtra4[2];
                // When slot 1 is anything but 1, the ground button is checked and slot 2 is
                // ignored. The array still needs at least three entries, because slot 2 is read
                // before this test; a shorter array throws ArrayIndexOutOfBoundsException.
                if (!z3) {
                    RadioGroup radioGroup = ((PairScreen) it).radioGroup;
                    if (radioGroup != null) {
                        radioGroup.check(R.id.radioButton_sol);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButtonGroup");
                        throw null;
                    }
                } else if (i3 >= 0 && i3 < 39) {
                    RadioGroup radioGroup2 = ((PairScreen) it).radioGroup;
                    if (radioGroup2 != null) {
                        radioGroup2.check(R.id.radioButton_milieu);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButtonGroup");
                        throw null;
                    }
                } else if (39 <= i3 && i3 < 71) {
                    RadioGroup radioGroup3 = ((PairScreen) it).radioGroup;
                    if (radioGroup3 != null) {
                        radioGroup3.check(R.id.radioButton_vol);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButtonGroup");
                        throw null;
                    }
                } else if (71 <= i3 && i3 < 101) {
                    RadioGroup radioGroup4 = ((PairScreen) it).radioGroup;
                    if (radioGroup4 != null) {
                        radioGroup4.check(R.id.radioButton_haute_altitude);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButtonGroup");
                        throw null;
                    }
                } else {
                    return;
                }

            case 11:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if (action == null || action.hashCode() != 1269942026) {
                    return;
                }
                // Only DECONNEXION and UPDATE_RSSI change the signal image; all other types
                // return.
                if (!action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE") || (stringExtra = intent.getStringExtra("TYPE_EXTRA")) == null) {
                    return;
                }
                int hashCode9 = stringExtra.hashCode();
                if (hashCode9 == -400138424) {
                    if (stringExtra.equals("DECONNEXION")) {
                        AudioManager audioManager4 = AppContext.audioManager;
                        DebugLog.log("deconnexion");
                        View view18 = ((FragmentSignal) it).mImageSignal;
                        if (view18 != null) {
                            ((ImageView) view18).setImageResource(2131165529);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mImageSignal");
                            throw null;
                        }
                    }
                } else if (hashCode9 == 1609017869) {
                    if (stringExtra.equals("UPDATE_RSSI")) {
                        FragmentSignal fragmentSignal = (FragmentSignal) it;
                        fragmentSignal.getClass();
                        String stringExtra4 = intent.getStringExtra("DISTANCE");
                        Intrinsics.checkNotNull(stringExtra4);
                        // DISTANCE must be a decimal integer string. A missing extra fails
                        // checkNotNull, and text that is not a number throws
                        // NumberFormatException. The thresholds are exclusive upper bounds: 9 gets
                        // the first image, 10 to 24 the second, 25 to 49 the third, and 50 or more
                        // the last.
                        if (Integer.parseInt(stringExtra4) < 10) {
                            View view19 = fragmentSignal.mImageSignal;
                            if (view19 != null) {
                                ((ImageView) view19).setImageResource(2131165528);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageSignal");
                                throw null;
                            }
                        } else if (Integer.parseInt(stringExtra4) < 25) {
                            View view20 = fragmentSignal.mImageSignal;
                            if (view20 != null) {
                                ((ImageView) view20).setImageResource(2131165527);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageSignal");
                                throw null;
                            }
                        } else if (Integer.parseInt(stringExtra4) < 50) {
                            View view21 = fragmentSignal.mImageSignal;
                            if (view21 != null) {
                                ((ImageView) view21).setImageResource(2131165526);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageSignal");
                                throw null;
                            }
                        } else {
                            View view22 = fragmentSignal.mImageSignal;
                            if (view22 != null) {
                                ((ImageView) view22).setImageResource(2131165525);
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

            default:
                if (intent != null) {
                    action = intent.getAction();
                } else { action = null; }
                if (action == null || action.hashCode() != 1269942026) {
                    return;
                }
                if (!action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE") || (typeExtra2 = intent.getStringExtra("TYPE_EXTRA")) == null) {
                    return;
                }
                int hashCode10 = typeExtra2.hashCode();
                if (hashCode10 != -1855929715) {
                    if (hashCode10 != -805979193) {
                        if (hashCode10 == -400138424 && typeExtra2.equals("DECONNEXION")) {
                            FragmentVerificationAntiChute fragmentVerificationAntiChute = (FragmentVerificationAntiChute) it;
                            View view23 = fragmentVerificationAntiChute.imageVerifAntichute;
                            if (view23 != null) {
                                ((ImageView) view23).setImageResource(2131165555);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("verifAntichute");
                                throw null;
                            }
                        }
                        return;
                    } else if (!typeExtra2.equals("CONNEXION_TERMINEE")) {
                        return;
                    } else {
                        FragmentVerificationAntiChute fragmentVerificationAntiChute2 = (FragmentVerificationAntiChute) it;
                        // The pilot-help request goes out only when isAdded() returns true. Its answer
                        // comes back as RECEPTION_AIDE_PILOTAGE and is handled further down in
                        // this same branch.
                        if (fragmentVerificationAntiChute2.isAdded()) {
                            // The extra is written into a static Intent that other code shares, so
                            // the TYPE_EXTRA it carries is whatever value was put into it last.
                            Intent intent2 = ControllerBroadcasts.TYPE_EXTRA_INTENT;
                            intent2.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
                            fragmentVerificationAntiChute2.requireContext().sendBroadcast(intent2);
                            return;
                        }
                        return;
                    }
                } else if (!typeExtra2.equals("RECEPTION_AIDE_PILOTAGE") || intent.getIntArrayExtra("AIDE_PILOTAGE") == null) {
                    return;
                }
                int[] intArrayExtra5 = intent.getIntArrayExtra("AIDE_PILOTAGE");
                Intrinsics.checkNotNull(intArrayExtra5);
                // Slot 1 equal to 1 shows the enabled anti-chute image. Any other value, including
                // 0, shows the disabled image, which is the same image used on DECONNEXION.
                boolean z4 = intArrayExtra5[1] == 1;
                ((FragmentVerificationAntiChute) it).antiChuteState.element = z4;
                View view24 = ((FragmentVerificationAntiChute) it).imageVerifAntichute;
                if (view24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("verifAntichute");
                    throw null;
                } else if (z4) {
                    ((ImageView) view24).setImageResource(2131165554);
                    return;
                } else {
                    ((ImageView) view24).setImageResource(2131165555);
                    return;
                }
        }
    }
}
