/*
 * Turns broadcasts into BLE commands and state changes on the owning ServiceBLE, with mode
 * choosing one of two jobs. In mode 0 it reads the "TYPE_EXTRA" string extra of a "TYPE_EXTRA"
 * action and dispatches on it: emergency stop on and off, disconnect, flight-data retrieval,
 * calibration, firmware-update reboot, piloting assistance, activity change and XFLY parameter
 * updates. Any other mode treats the intent as a Bluetooth adapter state change: turning off
 * disconnects the service and unregisters this receiver, and turning on broadcasts
 * "CONNEXION_MULTIPLE". Shared state lives on the service, whose connected, birdType and throttle
 * timestamp fields decide what each message does.
 */
package app.controls;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;

import com.zalrivo.flyingapp.ServiceBLE;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class BleReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive: 0 for app messages, any other value for adapter-state
     * broadcasts. It is fixed at construction.
     */
    public final int mode;
    /**
     * Service that every branch reads and changes; the receiver keeps no state of its own besides
     * mode.
     */
    public final ServiceBLE service;

    public BleReceiver(ServiceBLE serviceBLE, int mode) {
        this.mode = mode;
        this.service = serviceBLE;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action;
        ServiceBLE serviceBLE = this.service;
        // Every path under case 0 ends in a return, so mode 0 never falls through into the
        // adapter-state code under default.
        switch (this.mode) {
            case 0:
                // A null intent, or one with no action, yields a null action and the message is
                // ignored.
                if (intent != null) {
                    action = intent.getAction();
                } else {
                    action = null;
                }
                // Only the "TYPE_EXTRA" action is handled; the hashCode test is a quick pre-check
                // and equals confirms the match.
                if (action != null && action.hashCode() == 308392619 && action.equals("TYPE_EXTRA")) {
                    String type = intent.getStringExtra("TYPE_EXTRA");
                    if (type != null) {
                        // Dispatches on the message type: each case constant is compared with the
                        // type's hashCode, and the case then confirms with equals, so an unknown
                        // or colliding string reaches a bare return.
                        switch (type.hashCode()) {
                            case -1171694369:
                                if (type.equals("ARRET_URGENCE_ACTIVE")) {
                                    // Ignored when not connected. XFLY gets its default settings
                                    // resent, METABIRD only has the emergencyStop flag raised, and
                                    // other bird types do nothing.
                                    if (serviceBLE.connected) {
                                        BirdType birdType = serviceBLE.birdType;
                                        if (birdType == BirdType.XFLY) {
                                            serviceBLE.sendDefaultSettings();
                                            return;
                                        } else if (birdType == BirdType.METABIRD) {
                                            serviceBLE.emergencyStop = true;
                                            return;
                                        } else {
                                            return;
                                        }
                                    }
                                    return;
                                }
                                return;
                            case -446096206:
                                if (type.equals("ARRET_URGENCE_FIN")) {
                                    // Mirrors the activation case: XFLY gets its assistance
                                    // settings back, while METABIRD clears emergencyStop and then
                                    // sends setAxes(50, 0), the same call made on an activity
                                    // change.
                                    if (serviceBLE.connected) {
                                        BirdType birdType2 = serviceBLE.birdType;
                                        if (birdType2 == BirdType.XFLY) {
                                            serviceBLE.sendAssistanceSettings();
                                            return;
                                        } else if (birdType2 == BirdType.METABIRD) {
                                            serviceBLE.emergencyStop = false;
                                            serviceBLE.setAxes((byte) 50, (byte) 0);
                                            return;
                                        } else {
                                            return;
                                        }
                                    }
                                    return;
                                }
                                return;
                            case 195143423:
                                if (type.equals("CONNEXION_SERVICE")) {
                                    // Disconnects whatever the current connection state; there is
                                    // no connected check here.
                                    serviceBLE.disconnect();
                                    return;
                                }
                                return;
                            case 625808471:
                                // With no logging active, the DDD1 characteristic's
                                // notifications are enabled. Otherwise command 32 is sent with
                                // callbacks and the STEP_7 state.
                                if (type.equals("DONNEES_FICHIER")) {
                                    if (!serviceBLE.connected) {
                                        return;
                                    }
                                    AudioManager manager = AppContext.audioManager;
                                    if (!serviceBLE.loggingActive) {
                                        serviceBLE.onFlightDataNotifyEnabled = new BleCharacteristicTask(serviceBLE, 3);
                                        BluetoothGattCharacteristic bluetoothGattCharacteristic = serviceBLE.flightDataCharacteristic;
                                        // checkNotNull throws a NullPointerException if the
                                        // flight-data characteristic was never assigned, so this
                                        // path needs it set first.
                                        Intrinsics.checkNotNull(bluetoothGattCharacteristic);
                                        serviceBLE.enableNotifications(bluetoothGattCharacteristic);
                                        return;
                                    }
                                    serviceBLE.sendCommandWithCallbacks((byte) 32, (byte) 0, new BleCharacteristicTask(serviceBLE, 4), SequenceStep.STEP_7);
                                    return;
                                }
                                return;
                            case 1022204420:
                                if (type.equals("LANCEMENT_CALIBRATION")) {
                                    AudioManager manager = AppContext.audioManager;
                                    DebugLog.log("receiver : LANCEMENT_CALIBRATION");
                                    // Runs only for a connected bird whose type comes strictly
                                    // after METABIRD and before XFLY_OTA in BirdType's declaration
                                    // order; reordering the enum changes which birds get
                                    // calibrated.
                                    if (serviceBLE.connected && serviceBLE.birdType.compareTo(BirdType.METABIRD) > 0 && serviceBLE.birdType.compareTo(BirdType.XFLY_OTA) < 0) {
                                        Date date = new Date();
                                        // Date's getters use the device's default time zone:
                                        // getMonth() is zero-based, hence +1 for 1 to 12, and
                                        // getYear() counts from 1900, so subtracting 100 leaves
                                        // the year's offset within the 2000s, which fits a signed
                                        // byte up to 127.
                                        int[] dateParts = {date.getDate(), date.getMonth() + 1, date.getYear() - 100};
                                        byte[] calibrationFrame = new byte[5];
                                        calibrationFrame[0] = 0;
                                        calibrationFrame[1] = 12;
                                        calibrationFrame[2] = (byte) dateParts[0];
                                        calibrationFrame[3] = (byte) dateParts[1];
                                        calibrationFrame[4] = (byte) dateParts[2];
                                        BluetoothGattCharacteristic commandCharacteristic = serviceBLE.commandCharacteristic;
                                        Intrinsics.checkNotNull(commandCharacteristic);
                                        serviceBLE.writeCharacteristic(commandCharacteristic, calibrationFrame);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            case 1178412812:
                                // Throttled: 5.0E8 ns is 0.5 s, so a second CHANGEMENT_ACTIVITE
                                // arriving 0.3 s (3.0E8 ns) after the last accepted one is
                                // dropped. The timestamp is written only when a message is
                                // accepted.
                                if (type.equals("CHANGEMENT_ACTIVITE") && SystemClock.elapsedRealtimeNanos() - serviceBLE.lastActivityChangeTime > 5.0E8) {
                                    AudioManager manager = AppContext.audioManager;
                                    DebugLog.log("receiver : CHANGEMENT_ACTIVITE");
                                    // A scan starts only when the service is neither connected nor
                                    // already scanning, so no second scan is started alongside a
                                    // running one.
                                    if (!serviceBLE.connected && !serviceBLE.scanning) {
                                        serviceBLE.startScan();
                                    }
                                    // Only XFLY_OTA skips the axes reset; every other type gets
                                    // setAxes(50, 0), connected or not.
                                    if (serviceBLE.birdType != BirdType.XFLY_OTA) {
                                        serviceBLE.setAxes((byte) 50, (byte) 0);
                                    }
                                    // State is broadcast after both the scan and axes steps have
                                    // been issued.
                                    serviceBLE.broadcastState();
                                    serviceBLE.lastActivityChangeTime = SystemClock.elapsedRealtimeNanos();
                                    return;
                                }
                                return;
                            case 1325034064:
                                if (type.equals("MAJ_FW_DEMANDEE")) {
                                    AudioManager manager = AppContext.audioManager;
                                    DebugLog.log("receiver : MAJ_FW_DEMANDEE");
                                    // connectionStep is set to 200 before the connection and type
                                    // checks, so it changes even when no reboot is written.
                                    serviceBLE.connectionStep = 200;
                                    // Same type range as calibration: strictly between METABIRD
                                    // and XFLY_OTA.
                                    if (serviceBLE.connected && serviceBLE.birdType.compareTo(BirdType.METABIRD) > 0 && serviceBLE.birdType.compareTo(BirdType.XFLY_OTA) < 0) {
                                        DebugLog.log("redemarrage OTA");
                                        BluetoothGattCharacteristic rebootCharacteristic = serviceBLE.rebootCharacteristic;
                                        Intrinsics.checkNotNull(rebootCharacteristic);
                                        serviceBLE.writeCharacteristic(rebootCharacteristic, new byte[]{1, 14, -1});
                                        return;
                                    }
                                    return;
                                }
                                return;
                            case 1368291320:
                                // Same 0.5 s throttle as activity changes, kept on its own
                                // timestamp.
                                if (type.equals("DEMANDE_AIDE_PILOTAGE") && SystemClock.elapsedRealtimeNanos() - serviceBLE.lastAssistRequestTime > 5.0E8) {
                                    if (serviceBLE.connected) {
                                        serviceBLE.sendXflyQuery();
                                    }
                                    // Updated even when disconnected, so a request made while
                                    // disconnected still opens a new 0.5 s window that blocks one
                                    // sent right after connecting.
                                    serviceBLE.lastAssistRequestTime = SystemClock.elapsedRealtimeNanos();
                                    return;
                                }
                                return;
                            case 2104974662:
                                if (type.equals("MAJ_PARAMETRE")) {
                                    String parameterStep = intent.getStringExtra("ETAPEPARAMETRES");
                                    // Throws a NullPointerException when ETAPEPARAMETRES is
                                    // missing, before the bird type is checked, so a malformed
                                    // intent fails even for non-XFLY birds.
                                    Intrinsics.checkNotNull(parameterStep);
                                    serviceBLE.getClass();
                                    // Parameter updates apply only to XFLY. This branch does not
                                    // check connected.
                                    if (serviceBLE.birdType == BirdType.XFLY) {
                                        // Unknown step names fall to default and are ignored.
                                        // Missing extras take the defaults passed to getIntExtra
                                        // and getBooleanExtra.
                                        switch (parameterStep) {
                                            case "MAJ_VOL_DROIT":
                                                {
                                                    boolean volDroitOn = intent.getBooleanExtra("UPDATE_VOL_DROIT", true);
                                                    // Boolean settings go out as 1 for on and 0 for off,
                                                    // while the writer receives the original boolean.
                                                    byte setting = (byte) 81;
                                                    byte value = volDroitOn ? (byte) 1 : (byte) 0;
                                                    serviceBLE.sendCommandWithCallbacks(setting, value, new ServiceFlagWriter(serviceBLE, volDroitOn, 0), new BleCharacteristicTask(serviceBLE, 15));
                                                    return;
                                                }
                                            case "MAJ_VALEUR_ANTI_CHUTE":
                                                {
                                                    // The int is narrowed with a (byte) cast, so values
                                                    // outside -128..127 wrap: 200 becomes -56.
                                                    // ServiceIntWriter gets the unnarrowed int.
                                                    int antiChuteValue = intent.getIntExtra("UPDATE_ANTI_CHUTE_VALEUR", 50);
                                                    serviceBLE.sendCommandWithCallbacks((byte) 83, (byte) antiChuteValue, new ServiceIntWriter(serviceBLE, antiChuteValue, 1), new BleCharacteristicTask(serviceBLE, 18));
                                                    return;
                                                }
                                            case "MAJ_MODULE_LED":
                                                // LED and buzzer use the static
                                                // sendCommandWithDefaults with no task and final
                                                // argument 12; the test value below passes a task
                                                // and 8.
                                                ServiceBLE.sendCommandWithDefaults(serviceBLE, (byte) 12, (byte) intent.getIntExtra("UPDATE_ETAT_LED", 0), null, 12);
                                                return;
                                            case "MAJ_FORCE_CORRECTION_VOL_DROIT":
                                                {
                                                    // Defaults to 40 when the extra is absent, and is
                                                    // narrowed to a byte like the anti-fall value.
                                                    int correctionForce = intent.getIntExtra("UPDATE_FORCE_CORRECTION_VOL_DROIT", 40);
                                                    serviceBLE.sendCommandWithCallbacks((byte) 86, (byte) correctionForce, new ServiceIntWriter(serviceBLE, correctionForce, 0), new BleCharacteristicTask(serviceBLE, 16));
                                                    return;
                                                }
                                            case "MAJ_ACTIVATION_ANTI_CHUTE":
                                                {
                                                    boolean antiChuteOn = intent.getBooleanExtra("UPDATE_ANTI_CHUTE_ETAT", true);
                                                    serviceBLE.sendCommandWithCallbacks((byte) 82, antiChuteOn ? (byte) 1 : (byte) 0, new ServiceFlagWriter(serviceBLE, antiChuteOn, 1), new BleCharacteristicTask(serviceBLE, 17));
                                                    return;
                                                }
                                            case "MAJ_ANTI_CHUTE":
                                                {
                                                    // Sends both anti-fall settings in one write instead
                                                    // of two separate commands.
                                                    boolean antiChuteOn = intent.getBooleanExtra("UPDATE_ANTI_CHUTE_ETAT", true);
                                                    int antiChuteValue = intent.getIntExtra("UPDATE_ANTI_CHUTE_VALEUR", 50);
                                                    // With the defaults (on, 50) the pairs are {82, 1,
                                                    // 83, 50}, and the packet written becomes {-7, 2,
                                                    // 82, 1, 83, 50}.
                                                    byte[] commands = {82, antiChuteOn ? (byte) 1 : (byte) 0, 83, (byte) antiChuteValue};
                                                    AntiChuteActivation antiChuteCallback = new AntiChuteActivation(serviceBLE, antiChuteOn, antiChuteValue);
                                                    BleCharacteristicTask bleActionRunnable = new BleCharacteristicTask(serviceBLE, 13);
                                                    // Packet: header {-7, 2} followed by the two command/value pairs
                                                    byte[] packet = kotlin.collections.ArraysKt.plus(new byte[]{-7, (byte) 2}, commands);
                                                    // pendingAction is assigned before the write, so the
                                                    // check holding the expected commands and both
                                                    // callbacks is in place before the packet is sent.
                                                    serviceBLE.pendingAction = new BlePacketCheck(serviceBLE, commands, antiChuteCallback, bleActionRunnable);
                                                    BluetoothGattCharacteristic commandCharacteristic = serviceBLE.commandCharacteristic;
                                                    Intrinsics.checkNotNull(commandCharacteristic);
                                                    serviceBLE.writeCharacteristic(commandCharacteristic, packet);
                                                    return;
                                                }
                                            case "MAJ_MODULE_BUZZER":
                                                ServiceBLE.sendCommandWithDefaults(serviceBLE, (byte) 13, (byte) intent.getIntExtra("UPDATE_ETAT_BUZZER", 0), null, 12);
                                                return;
                                            // This step name uses a hyphen, unlike the others, so
                                            // senders must match it exactly.
                                            case "MAJ_VALEUR-TEST":
                                                ServiceBLE.sendCommandWithDefaults(serviceBLE, (byte) 85, (byte) intent.getIntExtra("UPDATE_VALEUR_TEST", 50), new BleCharacteristicTask(serviceBLE, 14), 8);
                                                return;
                                            default:
                                                return;
                                        }
                                    }
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                // From here on the intent is treated as a Bluetooth adapter state broadcast; a
                // null context or intent throws a NullPointerException.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // Integer.MIN_VALUE is the fallback when the state extra is absent; it matches
                // neither state handled below, so the broadcast is ignored, as are all other
                // adapter states.
                int adapterState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                if (adapterState != BluetoothAdapter.STATE_ON) {
                    if (adapterState == BluetoothAdapter.STATE_TURNING_OFF) {
                        new Intent(context, (Class<?>) ServiceBLE.class);
                        serviceBLE.disconnect();
                        // Unregisters only if this receiver was still in the service's receivers
                        // collection, so a second TURNING_OFF broadcast does not unregister twice,
                        // which would throw IllegalArgumentException.
                        if (serviceBLE.receivers.remove(this)) {
                            serviceBLE.unregisterReceiver(this);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // On STATE_ON the service's shared broadcastIntent is reused with its TYPE_EXTRA
                // overwritten, so any other extras already on it are sent too.
                serviceBLE.broadcastIntent.putExtra("TYPE_EXTRA", "CONNEXION_MULTIPLE");
                serviceBLE.sendBroadcast(serviceBLE.broadcastIntent);
                AudioManager manager = AppContext.audioManager;
                DebugLog.log("connexion Multiple");
                return;
        }
    }
}
