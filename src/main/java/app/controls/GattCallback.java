/*
 * Receives GATT events for one BLE link and forwards them to the ServiceBLE it was built with,
 * matching each characteristic by equality against the characteristic fields the service holds. A
 * successful connection stores the gatt on the service and posts follow-up work to the main
 * thread. Service discovery then classifies the device into one of three BirdType values by the
 * services it exposes, drops the link if a required service is absent, fills in the characteristic
 * fields for that type and only then sets connected. Until that flag is set, the read, write,
 * change and descriptor handlers ignore their events. Discovery also records first-seen devices in
 * shared preferences, derives a paired address, registers a receiver, broadcasts the connection
 * and starts a fixed-rate timer.
 */
package app.controls;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.MacAddress;
import android.os.Handler;
import android.os.Looper;

import com.zalrivo.flyingapp.ServiceBLE;

import app.tasks.DispatchRunnable;

import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Timer;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class GattCallback extends BluetoothGattCallback {

    /**
     * Alias for BluetoothGatt.GATT_SUCCESS; every status check in this class compares against it.
     */
    private static final int GATT_STATUS_OK = BluetoothGatt.GATT_SUCCESS;
    /**
     * Single shared target: the handlers read its characteristic fields and connected flag, and
     * write its gatt, type, addresses, distance, receivers and timer.
     */
    public final ServiceBLE service;

    public GattCallback(ServiceBLE service) {
        super();
        this.service = service;
    }

    /**
     * Matching uses null-safe equality against the service's fields. A characteristic matching
     * none of them, or any change arriving before connected is set, is dropped.
     */
    @Override
    public final void onCharacteristicChanged(
            BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic) {

        super.onCharacteristicChanged(gatt, characteristic);
        ServiceBLE ble = this.service;
        if (!ble.connected) return;
        if (Intrinsics.areEqual(characteristic, ble.batteryCharacteristic)) {
            ble.onBatteryChanged.invoke();
        } else if (Intrinsics.areEqual(characteristic, ble.otaIndicationCharacteristic)) {
            ble.onOtaIndication.invoke();
        } else if (Intrinsics.areEqual(characteristic, ble.replyCharacteristic)) {
            // Reply notifications run whatever pendingAction the service holds at that moment, so
            // the outcome depends on what was stored there before the reply arrived.
            ble.pendingAction.invoke();
        } else if (Intrinsics.areEqual(characteristic, ble.flightDataCharacteristic)) {
            ble.onFlightDataChanged.invoke();
        }
    }

    /**
     * Failed reads are ignored without logging; only GATT_SUCCESS reaches the service's handlers.
     */
    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt,
                                           BluetoothGattCharacteristic characteristic,
                                           int status) {
        ServiceBLE ble = this.service;
        if (!ble.connected) return;
        if (Intrinsics.areEqual(characteristic, ble.batteryCharacteristic)) {
            if (status == GATT_STATUS_OK) {
                ble.onBatteryRead.invoke();
            }
        } else if (Intrinsics.areEqual(characteristic, ble.replyCharacteristic)) {
            if (status == GATT_STATUS_OK) {
                ble.onReplyRead.invoke();
            }
        } else if (Intrinsics.areEqual(characteristic, ble.flightDataCharacteristic)) {
            if (status == GATT_STATUS_OK) {
                ble.onFlightDataRead.getClass();
            }
        }
    }

    /**
     * Unlike the read and change handlers, this one rejects a null gatt or characteristic with
     * NullPointerException before checking connected. Failed writes are logged only for the two
     * OTA characteristics; command and joystick failures pass silently.
     */
    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic,
                                            int status) {

        Intrinsics.checkNotNullParameter(gatt, "gatt");
        Intrinsics.checkNotNullParameter(characteristic, "characteristic");
        ServiceBLE ble = this.service;
        if (!ble.connected) return;
        if (Intrinsics.areEqual(characteristic, ble.commandCharacteristic)) {
            if (status == GATT_STATUS_OK) {
                ble.onCommandWritten.invoke();
            }
        } else if (Intrinsics.areEqual(characteristic, ble.joystickCharacteristic)) {
            if (status == GATT_STATUS_OK) {
                ble.onJoystickWritten.getClass();
            }
        } else if (Intrinsics.areEqual(characteristic, ble.otaBaseAddressCharacteristic)) {
            if (status == GATT_STATUS_OK) {
                ble.onOtaBaseAddressWritten.invoke();
            } else {
                DebugLog.logError("OTA BASE ADDRESS");
            }
        } else if (Intrinsics.areEqual(characteristic, ble.otaRawDataCharacteristic)) {
            if (status == GATT_STATUS_OK) {
                ble.onOtaRawDataWritten.invoke();
            } else {
                DebugLog.logError("OTA RAW DATA");
            }
        }
    }

    /**
     * Only success with STATE_CONNECTED keeps the link. Any error status, or a success reporting
     * STATE_DISCONNECTED, makes the service disconnect, while success with an intermediate state
     * such as connecting does nothing.
     */
    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");

        ServiceBLE ble = this.service;

        if ((status == GATT_STATUS_OK)) {
            if (newState != BluetoothProfile.STATE_DISCONNECTED) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    ble.bluetoothGatt = gatt;
                    // GATT callbacks arrive off the main thread, so the follow-up DispatchRunnable
                    // is posted to the main looper; the gatt is stored first so the posted work
                    // can use it.
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable(12, ble));
                    return;
                }
                return;
            }
        }
        ble.disconnect();
    }

    /**
     * Confirms that notifications or indications were enabled: the characteristic is taken from
     * the written descriptor and routed like the other handlers, and a null descriptor is ignored.
     */
    @Override
    public final void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, int status) {
        ServiceBLE ble = this.service;

        if (ble.connected && descriptor != null) {
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            if (Intrinsics.areEqual(characteristic, ble.batteryCharacteristic)) {
                if (status == GATT_STATUS_OK) {
                    ble.onBatteryNotifyEnabled.invoke();
                }
            } else if (Intrinsics.areEqual(characteristic, ble.otaIndicationCharacteristic)) {
                if (status == GATT_STATUS_OK) {
                    ble.onOtaIndicationEnabled.invoke();
                }
            } else if (Intrinsics.areEqual(characteristic, ble.replyCharacteristic)) {
                if (status == GATT_STATUS_OK) {
                    ble.onReplyNotifyEnabled.invoke();
                }
            } else if (Intrinsics.areEqual(characteristic, ble.flightDataCharacteristic)) {
                if (status == GATT_STATUS_OK) {
                    ble.onFlightDataNotifyEnabled.invoke();
                }
            }
        }
    }

    /**
     * Neither connected nor status is checked here, so every RSSI read result recomputes distance
     * and sends a broadcast.
     */
    @Override
    public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");

        ServiceBLE ble = this.service;

        // Distance estimate from the RSSI with a log-distance path loss model
        int reportedRssi = -40;
        // pathLossExponent acts as the path-loss exponent, against a fixed -40 dBm reference. With
        // an exponent of 2 and rssi -60, the result is 10^(20/20) = 10. The int cast truncates, so
        // any signal stronger than the reference gives 0.
        ble.distance = (int) Math.pow(10, (reportedRssi - rssi) / (ble.pathLossExponent * 10.0));
        ble.getClass();
        // broadcastIntent is one shared Intent, so extras set by earlier broadcasts, such as
        // ADRESSE and MODELE_OISEAU, stay on it alongside these.
        ble.broadcastIntent.putExtra("TYPE_EXTRA", "UPDATE_RSSI");
        ble.broadcastIntent.putExtra("DISTANCE", String.valueOf(ble.distance));
        ble.sendBroadcast(ble.broadcastIntent);
    }

    @Override
    public final void onServicesDiscovered(
            BluetoothGatt gatt, int status) {
        BirdType birdType;
        Intrinsics.checkNotNullParameter(gatt, "gatt");

        // The MTU request is sent before any check, so it goes out even when the checks below drop
        // the link.
        gatt.requestMtu(300);

        // Tested in order, so a device exposing both the 7770 and FE20 services counts as XFLY,
        // and one with neither falls back to METABIRD.
        if (gatt.getService(UUID.fromString("00007770-0000-1000-8000-00805F9B34FB")) != null) {
            birdType = BirdType.XFLY;
        } else if (gatt.getService(UUID.fromString("0000FE20-CC7A-482A-984A-7F2ED5B3E58F")) != null) {
            birdType = BirdType.XFLY_OTA;
        } else {
            birdType = BirdType.METABIRD;
        }
        ServiceBLE ble = this.service;
        // A failed discovery, or a device without a service its type reads below, drops the link.
        String[] needed = birdType == BirdType.XFLY_OTA ? new String[] {"0000180F-0000-1000-8000-00805F9B34FB", "0000FE20-CC7A-482A-984A-7F2ED5B3E58F"}
                : birdType == BirdType.XFLY ? new String[] {"0000ACC0-0000-1000-8000-00805F9B34FB", "0000180F-0000-1000-8000-00805F9B34FB", "0000DDD0-CC7A-482A-984A-7F2ED5B3E58F"}
                : new String[] {"0000ACC0-0000-1000-8000-00805F9B34FB", "0000180F-0000-1000-8000-00805F9B34FB"};
        // Every required list is non-empty, so a failed discovery status always disconnects on the
        // first pass, before any service field is written.
        for (String uuid : needed) {
            if (status != GATT_STATUS_OK || gatt.getService(UUID.fromString(uuid)) == null) {
                ble.disconnect();
                return;
            }
        }

        ble.getClass();
        // The type is stored only once all checks have passed.
        ble.birdType = birdType;
        // Each case looks up services named either in a required list or in the detection test; an
        // ordinal outside 0 to 2 leaves every characteristic field as it was.
        switch (birdType.ordinal()) {
            case 1:
                // Lookups go through the gatt stored in onConnectionStateChange, not the
                // parameter. checkNotNull throws NullPointerException if none was stored, and a
                // characteristic absent from its service leaves the field null.
                BluetoothGatt gatt1 = ble.bluetoothGatt;
                Intrinsics.checkNotNull(gatt1);
                BluetoothGattService joystickService = gatt1.getService(UUID.fromString("0000ACC0-0000-1000-8000-00805F9B34FB"));
                ble.joystickCharacteristic = joystickService.getCharacteristic(UUID.fromString("0000ACC1-0000-1000-8000-00805F9B34FB"));
                BluetoothGatt gatt2 = ble.bluetoothGatt;
                Intrinsics.checkNotNull(gatt2);
                ble.batteryCharacteristic = gatt2.getService(UUID.fromString("0000180F-0000-1000-8000-00805F9B34FB")).getCharacteristic(UUID.fromString("00002A19-0000-1000-8000-00805F9B34FB"));
                BluetoothGatt gatt3 = ble.bluetoothGatt;
                Intrinsics.checkNotNull(gatt3);
                ble.commandCharacteristic = gatt3.getService(UUID.fromString("00007770-0000-1000-8000-00805F9B34FB")).getCharacteristic(UUID.fromString("00007771-8E22-4541-9D4C-21EDAE82ED19"));
                BluetoothGatt gatt4 = ble.bluetoothGatt;
                Intrinsics.checkNotNull(gatt4);
                ble.replyCharacteristic = gatt4.getService(UUID.fromString("00007770-0000-1000-8000-00805F9B34FB")).getCharacteristic(UUID.fromString("00007772-8E22-4541-9D4C-21EDAE82ED19"));
                BluetoothGatt gatt5 = ble.bluetoothGatt;
                Intrinsics.checkNotNull(gatt5);
                ble.flightDataCharacteristic = gatt5.getService(UUID.fromString("0000DDD0-CC7A-482A-984A-7F2ED5B3E58F")).getCharacteristic(UUID.fromString("0000DDD1-8E22-4541-9D4C-21EDAE82ED19"));
                BluetoothGatt gatt6 = ble.bluetoothGatt;
                Intrinsics.checkNotNull(gatt6);
                ble.rebootCharacteristic = gatt6.getService(UUID.fromString("0000ACC0-0000-1000-8000-00805F9B34FB")).getCharacteristic(UUID.fromString("0000FE11-0000-1000-8000-00805F9B34FB"));
                DebugLog.logInfo(String.valueOf(ble.connectionStep));
                break;
            case 2:
                BluetoothGatt gatt7 = ble.bluetoothGatt;
                Intrinsics.checkNotNull(gatt7);
                ble.batteryCharacteristic = gatt7.getService(UUID.fromString("0000180F-0000-1000-8000-00805F9B34FB")).getCharacteristic(UUID.fromString("00002A19-0000-1000-8000-00805F9B34FB"));
                BluetoothGatt gatt8 = ble.bluetoothGatt;
                Intrinsics.checkNotNull(gatt8);
                ble.otaBaseAddressCharacteristic = gatt8.getService(UUID.fromString("0000FE20-CC7A-482A-984A-7F2ED5B3E58F")).getCharacteristic(UUID.fromString("0000FE22-8E22-4541-9D4C-21EDAE82ED19"));
                BluetoothGatt gatt9 = ble.bluetoothGatt;
                Intrinsics.checkNotNull(gatt9);
                ble.otaIndicationCharacteristic = gatt9.getService(UUID.fromString("0000FE20-CC7A-482A-984A-7F2ED5B3E58F")).getCharacteristic(UUID.fromString("0000FE23-8E22-4541-9D4C-21EDAE82ED19"));
                BluetoothGatt gatt10 = ble.bluetoothGatt;
                Intrinsics.checkNotNull(gatt10);
                ble.otaRawDataCharacteristic = gatt10.getService(UUID.fromString("0000FE20-CC7A-482A-984A-7F2ED5B3E58F")).getCharacteristic(UUID.fromString("0000FE24-8E22-4541-9D4C-21EDAE82ED19"));
                // The step value is rewritten only when it is exactly 200; any other step is left
                // unchanged.
                if (ble.connectionStep == 200) {
                    DebugLog.logInfo("etape ACTIVATION_INDICATION_OTA");
                    ble.connectionStep = 900;
                }
                // Only this case sets updateAvailable; the other two leave it untouched.
                ble.updateAvailable = true;
                break;
            case 0:
                BluetoothGatt gatt11 = ble.bluetoothGatt;
                Intrinsics.checkNotNull(gatt11);
                ble.joystickCharacteristic = gatt11.getService(UUID.fromString("0000ACC0-0000-1000-8000-00805F9B34FB")).getCharacteristic(UUID.fromString("0000ACC1-0000-1000-8000-00805F9B34FB"));
                BluetoothGatt gatt12 = ble.bluetoothGatt;
                Intrinsics.checkNotNull(gatt12);
                ble.batteryCharacteristic = gatt12.getService(UUID.fromString("0000180F-0000-1000-8000-00805F9B34FB")).getCharacteristic(UUID.fromString("00002A19-0000-1000-8000-00805F9B34FB"));
                break;
        }
        // From here on, the read, write, change and descriptor handlers stop discarding events.
        ble.connected = true;
        BluetoothGatt gatt13 = ble.bluetoothGatt;
        Intrinsics.checkNotNull(gatt13);
        String oiseauAddresse = gatt13.getDevice().getAddress().toString();
        BluetoothGatt gatt14 = ble.bluetoothGatt;
        Intrinsics.checkNotNull(gatt14);
        String oiseauName = gatt14.getDevice().getName();
        // A device with no name makes this throw NullPointerException, after connected has already
        // been set to true.
        Intrinsics.checkNotNullExpressionValue(oiseauName, "getName(...)");
        BirdType birdType2 = ble.birdType;

        // Opened only to test whether the address is already stored; the write below reopens the
        // same file.
        SharedPreferences prefs = ble.getApplicationContext().getSharedPreferences("historique_oiseaux_types", Context.MODE_PRIVATE);
        // Type and name are stored only the first time an address is seen, and never for XFLY_OTA.
        // The ordinal is what gets saved, so reordering BirdType would change what stored values
        // mean.
        if (!prefs.contains(oiseauAddresse) && birdType2 != BirdType.XFLY_OTA) {

            SharedPreferences mSharedPref = null;
            SharedPreferences.Editor editor;
            SharedPreferences.Editor editor2;
            mSharedPref = ble.getApplicationContext().
                    getSharedPreferences("historique_oiseaux_types", Context.MODE_PRIVATE);
            if (mSharedPref != null) {
                editor = mSharedPref.edit();
                editor.putInt(oiseauAddresse, birdType2.ordinal());
                // commit writes synchronously on this callback thread, and the name file is
                // written only after the type file.
                editor.commit();

                mSharedPref = ble.getApplicationContext().getSharedPreferences("historique_oiseaux_noms", Context.MODE_PRIVATE);
                if (mSharedPref != null) {
                    editor2 = mSharedPref.edit();
                    editor2.putString(oiseauAddresse, oiseauName);
                    editor2.commit();
                }
            }
        }

        ble.scanMode = 2;
        ble.setFastScan(true);

        // The companion address differs from the device address by one in the last MAC byte
        if (ble.birdType == BirdType.XFLY_OTA) {
            BluetoothGatt gatt16 = ble.bluetoothGatt;
            Intrinsics.checkNotNull(gatt16);
            String macAddressString = gatt16.getDevice().getAddress();
            Intrinsics.checkNotNullExpressionValue(macAddressString, "getAddress(...)");
            // For XFLY_OTA, the device's own address becomes otaAddress and the lowered one
            // becomes lastAddress. For example, ...:11 gives lastAddress ...:10.
            ble.otaAddress = macAddressString;
            MacAddress macAddress = MacAddress.fromString(macAddressString);
            Intrinsics.checkNotNullExpressionValue(macAddress, "fromString(...)");
            byte[] macAddressBytes = macAddress.toByteArray();
            Intrinsics.checkNotNullExpressionValue(macAddressBytes, "toByteArray(...)");
            int lastIndex = macAddressBytes.length - 1;

            // Guards the last-byte access below against an empty array.
            if (macAddressBytes.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            // The last byte wraps with no carry, so ...:00 becomes ...:FF. In both branches
            // lastAddress holds the lower address of the pair and otaAddress the higher.
            macAddressBytes[lastIndex] = (byte) (macAddressBytes[macAddressBytes.length - 1] - 1);
            MacAddress macAddress2 = MacAddress.fromBytes(macAddressBytes);
            Intrinsics.checkNotNullExpressionValue(macAddress2, "fromBytes(...)");
            String macAddressString2 = macAddress2.toString();
            Intrinsics.checkNotNullExpressionValue(macAddressString2, "toString(...)");
            Locale locale = Locale.ROOT;
            // MacAddress.toString gives lowercase hex, so uppercasing with Locale.ROOT keeps the
            // derived address in the same form as the address string read from the device.
            String macAddressString2Uppercase = macAddressString2.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(macAddressString2Uppercase, "toUpperCase(...)");
            ble.lastAddress = macAddressString2Uppercase;
        } else {
            BluetoothGatt gatt17 = ble.bluetoothGatt;
            Intrinsics.checkNotNull(gatt17);
            String macAddressString3 = gatt17.getDevice().getAddress();
            Intrinsics.checkNotNullExpressionValue(macAddressString3, "getAddress(...)");
            ble.lastAddress = macAddressString3;
            MacAddress macAddress3 = MacAddress.fromString(macAddressString3);
            Intrinsics.checkNotNullExpressionValue(macAddress3, "fromString(...)");
            byte[] macAddressBytes3 = macAddress3.toByteArray();
            Intrinsics.checkNotNullExpressionValue(macAddressBytes3, "toByteArray(...)");

            int lastIndex2 = macAddressBytes3.length - 1;

            if (macAddressBytes3.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            // Adding one also wraps without carry: AA:BB:CC:DD:EE:FF yields AA:BB:CC:DD:EE:00, and
            // a device at ...:10 gets otaAddress ...:11.
            macAddressBytes3[lastIndex2] = (byte) (macAddressBytes3[macAddressBytes3.length - 1] + 1);
            MacAddress macAddress4 = MacAddress.fromBytes(macAddressBytes3);
            Intrinsics.checkNotNullExpressionValue(macAddress4, "fromBytes(...)");
            String macAddressString4 = macAddress4.toString();
            Intrinsics.checkNotNullExpressionValue(macAddressString4, "toString(...)");
            Locale locale2 = Locale.ROOT;
            String macAddressString4Uppercase = macAddressString4.toUpperCase(locale2);
            Intrinsics.checkNotNullExpressionValue(macAddressString4Uppercase, "toUpperCase(...)");
            ble.otaAddress = macAddressString4Uppercase;
        }

        // Every successful discovery registers a new adapter state-change receiver and adds it to
        // the service's receivers list.
        BleReceiver receiver = new BleReceiver(ble, 1);
        IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        ble.receivers.add(receiver);
        ble.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);

        // The second TYPE_EXTRA overwrites the first, so the single broadcast goes out typed
        // CONNEXION while still carrying ADRESSE and MODELE_OISEAU.
        Intent intent = ble.broadcastIntent;
        intent.putExtra("TYPE_EXTRA", "UPDATE_ADRESSE");
        intent.putExtra("ADRESSE", ble.getBirdDevice().getAddress());
        intent.putExtra("TYPE_EXTRA", "CONNEXION");
        intent.putExtra("MODELE_OISEAU", ble.birdType.toString());
        ble.sendBroadcast(intent);

        ble.connectTimer = new Timer();
        Timer timer = ble.connectTimer;

        // The first run comes one second after discovery, then every commandInterval ms at a fixed
        // rate. Each discovery assigns a new Timer to connectTimer.
        timer.scheduleAtFixedRate(new RssiPollTask(ble, 1, gatt), 1000L, ble.commandInterval);
    }
}
