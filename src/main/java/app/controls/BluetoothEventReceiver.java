/*
 * One receiver type with two roles, chosen by mode. Mode 0 waits for the Bluetooth adapter to
 * report STATE_ON, then binds the activity to ServiceBLE and unregisters itself. Any other mode
 * handles the service's ACTION_SERVICE_BLE broadcasts by their TYPE_EXTRA value: CONNEXION and
 * DECONNEXION restyle the connect button, and CONNEXION_MULTIPLE can open a one-time several-birds
 * tutorial dialog.
 */
package app.controls;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalrivo.flyingapp.ActivityMain;
import com.zalrivo.flyingapp.R;
import com.zalrivo.flyingapp.ServiceBLE;

import androidx.lifecycle.Lifecycle;


import tutorial.TutorialSequence;
import tutorial.TutorialStep;
import tutorial.config.DialogBuilder;
import tutorial.config.TutorialOptions;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothEventReceiver extends BroadcastReceiver {
    public final int mode;
    public final ActivityMain activity;

    public BluetoothEventReceiver(ActivityMain activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // A missing extra yields MIN_VALUE, which never equals STATE_ON; any other state
                // only breaks out, and the receiver stays registered.
                if (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE) == BluetoothAdapter.STATE_ON) {
                    DebugLog.log("STATE_ON");
                    DebugLog.log("bind service BLE");
                    Intent serviceIntent = new Intent(activity, ServiceBLE.class);
                    // BIND_AUTO_CREATE creates the service if it is not running, and the
                    // connection callbacks go to the activity's serviceConnection.
                    activity.bindService(serviceIntent, activity.serviceConnection, Context.BIND_AUTO_CREATE);
                    // Unregistering on the first STATE_ON binds only once per registration, and
                    // removing it from registeredReceivers keeps that list matching what is still
                    // registered.
                    activity.unregisterReceiver(this);
                    activity.registeredReceivers.remove(this);
                    break;
                }
                break;
            default:
                String action = intent != null ? intent.getAction() : null;
                // The hash test is a quick pre-check; equals must also match, and a null intent or
                // any other action is ignored.
                if (action != null && action.hashCode() == 1269942026 && action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                    String type = intent.getStringExtra("TYPE_EXTRA");
                    if (type != null) {
                        int hashCode = type.hashCode();
                        // String switch in hash form: every hash branch still checks equals, so
                        // another string with the same hash falls through to a plain return.
                        if (hashCode != -2086967639) {
                            if (hashCode != -400138424) {
                                if (hashCode == 1029099238 && type.equals("CONNEXION_MULTIPLE")) {
                                    ServiceBLE service = activity.serviceBle;
                                    if (service == null) {
                                        // An unset service reference raises an exception here
                                        // instead of skipping the broadcast.
                                        Intrinsics.throwUninitializedPropertyAccessException("mServiceBLE");
                                        throw null;
                                    } else if (!service.connected && !activity.severalBirdsHintShown && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                                        // The flag is set before the dialog is built, so a
                                        // repeated broadcast cannot queue a second copy.
                                        activity.severalBirdsHintShown = true;
                                        TutorialSequence onboardingSequence = new TutorialSequence();
                                        TutorialOptions options = new TutorialOptions();
                                        DialogBuilder dialogBuilder = new DialogBuilder();
                                        // Step 0 makes the binder fill the inflated dialog with
                                        // the several-birds texts, image and buttons.
                                        StepViewBinder stepBinder = new StepViewBinder(0, activity, onboardingSequence);
                                        options.layoutRes = R.layout.boite_dialogue_mode_lpm;
                                        options.inflateListener = stepBinder;
                                        dialogBuilder.anchor = null;
                                        options.centered = false;
                                        // Touching outside does not close the dialog, while
                                        // touches on the target are still allowed through.
                                        options.closeOnTouch = false;
                                        options.enableTouchOnTarget = true;
                                        onboardingSequence.add(new TutorialStep(activity, options, dialogBuilder));
                                        onboardingSequence.start();
                                    }
                                    return;
                                }
                                return;
                            } else if (type.equals("DECONNEXION")) {
                                // After a disconnect the button offers to connect again and gets
                                // the disconnected background; CONNEXION below sets the opposite
                                // label and background.
                                activity.getButtonConnect().setText(activity.getApplicationContext().getString(R.string.connecter));
                                activity.getButtonConnect().setBackground(activity.getApplicationContext().getDrawable(R.drawable.bouton_deconnecte));
                                return;
                            } else {
                                return;
                            }
                        } else if (type.equals("CONNEXION")) {
                            activity.getButtonConnect().setText(activity.getApplicationContext().getString(R.string.deconnecter));
                            activity.getButtonConnect().setBackground(activity.getApplicationContext().getDrawable(R.drawable.bouton_connecte));
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
