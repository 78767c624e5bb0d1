/*
 * Runs as a bound Android service that scans for BLE birds, connects to one over GATT, writes
 * commands and joystick bytes to its characteristics, and reports state to the app by broadcasting
 * one reused Intent. startScan runs only while not connected. connectByAddress stops the scan and
 * connects to a device picked from the scan results, and disconnect clears every per-link field,
 * closes the link and starts scanning again. Command senders store a handler in pendingAction and
 * then call writeCharacteristic, which does nothing unless connected is true. onDestroy
 * unregisters receivers, ends any scan and link, and cancels the scan, connect and step-timeout
 * timers.
 */
package com.zalrivo.flyingapp;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.controls.AppContext;
import app.controls.BirdType;
import app.controls.BleByteCheck;
import app.controls.BleCharacteristicTask;
import app.controls.BleCharacteristicWaiter;
import app.controls.BleReceiver;
import app.controls.BleScanCallback;
import app.controls.SequenceStep;
import app.controls.BleWriteRequest;
import app.controls.ControlActionTask;
import app.controls.FirmwareUpdate;
import app.controls.GattCallback;
import app.controls.ResponseHandler;
import app.controls.RssiPollTask;
import app.controls.ServiceBinder;
import app.controls.StepTask;
import app.controls.VersionTriple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.listeners.FirmwareListErrorListener;
import app.controls.DebugLog;
import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import kotlin.jvm.internal.Ref;
import com.android.volley.toolbox.JsonArrayRequest;
import androidx.core.content.ContextCompat;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.ParcelUuid;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.UUID;

public final class ServiceBLE extends Service {

    public int authKeyIndex;

    /**
     * Closed and set to null by disconnect and onDestroy. disconnect does nothing while it is
     * null, and enableNotifications dereferences it directly.
     */
    public BluetoothGatt bluetoothGatt;
    /**
     * Always 0, set in the static block; used as an array index and as the reset value for
     * distance and the id and date bytes.
     */
    public static final int ZERO_VALUE;

    /**
     * Set true by startScan and false by stopScan. startScan refuses to start a second scan while
     * it is true, and onDestroy uses it to decide whether to stop.
     */
    public boolean scanning;
    public boolean emergencyStop;
    public boolean linkReady;
    public final int pathLossExponent;
    public int ticksSinceRssiRead;
    /**
     * Sent as the DISTANCE text extra with UPDATE_RSSI by broadcastState, and reset to 0 by
     * disconnect, as is ticksSinceRssiRead.
     */
    public int distance;

    /**
     * Sent as the BATTERIE text extra with UPDATE_BATTERIE, and reset to 0 by disconnect.
     */
    public int battery;
    /**
     * disconnect sets all characteristic fields here and flightDataCharacteristic to null, and it
     * also clears connected, so writeCharacteristic returns before touching them.
     */
    public BluetoothGattCharacteristic otaIndicationCharacteristic;
    public BluetoothGattCharacteristic otaBaseAddressCharacteristic;
    public BluetoothGattCharacteristic replyCharacteristic;
    public BluetoothGattCharacteristic commandCharacteristic;


    public BluetoothGattCharacteristic batteryCharacteristic;
    public BluetoothGattCharacteristic joystickCharacteristic;

    public BluetoothGattCharacteristic rebootCharacteristic;
    public BluetoothGattCharacteristic otaRawDataCharacteristic;


    public boolean autoConnect;



    /**
     * setFastScan copies either the fast pair (delay 0, period fastScanPeriod) or the slow pair
     * (slowScanDelay, slowScanPeriod) into scanDelay and scanPeriod.
     */
    public final long fastScanPeriod;
    public final long slowScanPeriod;
    public final long slowScanDelay;
    /**
     * 2 after setFastScan(true) and 0 after setFastScan(false); startScan does not change it.
     */
    public int scanMode;


    /**
     * Gates writeCharacteristic, sendModeCommand, sendXflyQuery, broadcastState and startScan;
     * disconnect and onDestroy set it false.
     */
    public boolean connected;

    /**
     * Picked by connectByAddress from the scan results. broadcastState reads its address, so it
     * must be set while connected.
     */
    public BluetoothDevice birdDevice;
    public final BluetoothDevice getBirdDevice(){return birdDevice;}
    public String lastAddress;


    /**
     * Reported as MAJ_DISPO only when birdType is not METABIRD; cleared by disconnect.
     */
    public boolean updateAvailable;
    /**
     * True only between scheduleStepTimeout and the next cancelStepTimeout, which checks it to
     * skip replacing the Timer when nothing is pending.
     */
    public boolean stepTimeoutScheduled;
    //--------------------------------------------------------------

    public final Intent broadcastIntent = new Intent("com.zalrivo.flyingapp.ACTION_SERVICE_BLE"); // Création intent permettant la communication entre composants et application

    //-------------------------------------------------------------

    public final byte[] joystickBytes ={50, 0}; // positions des axes envoyés
    /**
     * The int is cast to a byte, so only its low 8 bits are kept: 200 becomes -56, the same bit
     * pattern 0xC8.
     */
    public final void setFirstAxis(int axeX){joystickBytes[ZERO_VALUE]=(byte)(axeX);}
    /**
     * Scales a percentage to 0..255 without clamping: 50 gives 127.5, truncated to 127, and 100
     * gives 255, stored as byte -1 (0xFF).
     */
    public final void setSecondAxis(int axeY){joystickBytes[1]=(byte)(int)(axeY/100.0f*255.0f);}
    /**
     * Stores both bytes as given, with no scaling.
     */
    public final void setAxes(byte axeX,byte axeY){
        joystickBytes[0] = axeX;
        joystickBytes[1] = axeY;
    }
    /**
     * Re-centres the first axis to 50 and scales the second like setSecondAxis, but first caps
     * inputs above 100: 150 becomes 100 and then 255 (0xFF). Values of 100 or less are used as
     * given.
     */
    public final void setSecondAxisPercent(int percent){
        byte firstAxis = 50;
        if (percent>100) {
            percent = 100;

        }
        joystickBytes[0]= firstAxis;
        joystickBytes[1]=(byte)(int)(percent/100.0f*255.0f);
    }

    /**
     * Writes to the same "assistances" preferences that sendAssistanceSettings reads. commit
     * writes synchronously, so a following read sees the value, and nothing is written if
     * getSharedPreferences returns null.
     */
    public static final void putBooleanPreference(ServiceBLE service, String clef, boolean valeur){
        SharedPreferences pref = service.getSharedPreferences("assistances", MODE_PRIVATE);
        if (pref != null){
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(clef, valeur);
            editor.commit();
        }
    }


    //CIBLE ET CONFIRMATION///////////////////////////////////////////////////////
    public final void setPendingAction(Function0 action){
        this.pendingAction = action;
    }
    /**
     * The constructor starts each of these handler fields at a SequenceStep constant.
     * onFlightDataRead and onJoystickWritten are final, while the others can be replaced at run
     * time.
     */
    public Function0 onBatteryChanged;
    public Function0 onReplyNotifyEnabled;
    public Function0 onBatteryRead;
    public Function0 onCommandWritten;
    public final SequenceStep onFlightDataRead;
    public Function0 onOtaIndicationEnabled;
    public Function0 onReplyRead;
    /**
     * Action exécutée à la confirmation de la prochaine écriture
     */
    public Function0 pendingAction;
    public final SequenceStep onJoystickWritten;
    public Function0 onFlightDataNotifyEnabled;
    public Function0 onFlightDataChanged;
    public Function0 onBatteryNotifyEnabled;
    public Function0 onOtaIndication;
    public Function0 onOtaBaseAddressWritten;


    public Function0 onOtaRawDataWritten;


    /**
     * Runs once after 500 ms on stepTimeoutTimer. The flag lets cancelStepTimeout know there is
     * something to cancel.
     */
    public final void scheduleStepTimeout(final int retryStep, final int errorStep) {
        this.stepTimeoutScheduled = true;
        StepTask timer = new StepTask(this, 2, errorStep, retryStep, 2); // Création timer ordres retardées BLE
        this.stepTimeoutTimer.schedule(timer, 500L);
    }

    /**
     * A cancelled java.util.Timer can never schedule again, so it is replaced. This only happens
     * while a step timeout is scheduled.
     */
    public final void cancelStepTimeout(){
        if (this.stepTimeoutScheduled){
            // Zeroing stepAttempts here restarts the retry count for the next step.
            this.stepAttempts=ZERO_VALUE;
            this.stepTimeoutScheduled  = false;
            this.stepTimeoutTimer.cancel();
            this.stepTimeoutTimer  = new Timer();
        }
    }

    /**
     * Clears emergencyStop, re-centres the joystick bytes to (50, 0), and sends a six-byte frame:
     * 0xF9, a pair count of 2, then 81 with the activation_vol_droit flag and 82 with the
     * activation_antichute flag. Each flag is 1 or 0 and defaults to true, so with nothing stored
     * the frame is F9 02 51 01 52 01. The BleWriteRequest (code 2) is stored in pendingAction
     * before the write is issued.
     */
    public final void sendAssistanceSettings()
    {
        emergencyStop=false;
        setAxes((byte)50, (byte)0);
        byte[] msg = {(byte)0xF9, 2,(byte) 81, getSharedPreferences("assistances", MODE_PRIVATE).getBoolean("activation_vol_droit", true) ? (byte)1 : 0x00, 82, getSharedPreferences("assistances", MODE_PRIVATE).getBoolean("activation_antichute", true) ? (byte)1 : 0x00};
        this.pendingAction=new BleWriteRequest(this, msg, 2);
        writeCharacteristic(commandCharacteristic,msg);
    }

    /**
     * Sends the same frame layout with both flags at 0, F9 02 51 00 52 00, paired with a
     * BleWriteRequest of code 1.
     */
    public final void sendDefaultSettings(){
        byte[] msg = {(byte)0xF9, 0x02,(byte) 81, 0x00, 82, 0x00};
        this.pendingAction=new BleWriteRequest(this, msg, 1);
        writeCharacteristic(commandCharacteristic,msg);
    }
    public long lastActivityChangeTime;
    public long lastAssistRequestTime;
    /**
     * startScan reads scanDelay and scanPeriod only when it schedules scanTimer, so a setFastScan
     * call during a scan takes effect at the next startScan.
     */
    public long scanDelay;
    public long scanPeriod;
    /**
     * Replaced by a new Timer in startScan and stopScan, since a cancelled Timer cannot schedule
     * again.
     */
    public Timer scanTimer;




    public String otaAddress;


    /**
     * Builds a new Volley RequestQueue on each call and queues a JSON array request. The response
     * goes to ResponseHandler (code 41) and errors go to FirmwareListErrorListener (code 4). The
     * base URL comes from the flyingapp.firmware.url system property when it is set.
     */
    public static final void fetchFirmwareList(final ServiceBLE service) {
        RequestQueue requestQueueVolley = Volley.newRequestQueue(service);
        int ordinal = service.birdType.ordinal();
        String jsonArrayUrl = System.getProperty("flyingapp.firmware.url", "https://app.vendor.example") + "/Firmware/XFLY/firmwares.json";
        // seuls les modèles d'ordinal 1 et 2 ont une liste de firmwares sur le serveur
        if (ordinal != 1 && ordinal != 2) {
            jsonArrayUrl = "";
        }
        // Nothing is sent for METABIRD or any BirdType declared before it; only later constants
        // pass this compareTo check.
        if (service.birdType.compareTo(BirdType.METABIRD) > 0) {
            ResponseHandler callback = new ResponseHandler(41,service);
            FirmwareListErrorListener eventListener = new FirmwareListErrorListener(4);
            JsonArrayRequest jsonObject = new JsonArrayRequest(jsonArrayUrl, callback, eventListener);

            // 800 ms first timeout and up to 2 retries, each adding 1.5 times the current timeout:
            // 800 ms, then 2000 ms, then 5000 ms.
            jsonObject.setRetryPolicy(new DefaultRetryPolicy(800, 2, 1.5f));

            requestQueueVolley.add(jsonObject);
        }
    }

    public FirmwareUpdate firmwareServer;

    public BleReceiver connectionReceiver;

    public boolean loggingActive;
    public BluetoothGattCharacteristic flightDataCharacteristic;
    /**
     * onDestroy unregisters every receiver listed here and then empties the list.
     */
    public final ArrayList receivers = new ArrayList();
    public BirdType birdType = BirdType.METABIRD; // modèle d'oiseau connecté

    /**
     * These version and id fields start at zero. disconnect replaces them with new zeroed objects
     * rather than changing them in place, so references taken earlier keep the old values.
     */
    public VersionTriple firmwareVersion = new VersionTriple(0, 0, 0);
    public VersionTriple hardwareVersion = new VersionTriple(0, 0, 0);
    public byte[] dateBytes = {0, 0, 0};
    public byte[] idBytes = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public long commandInterval = 150L;
    /**
     * broadcastState treats 1010, 1020 and 2010 as finished connections and adds
     * CONNEXION_TERMINEE; disconnect resets this to 0 unless it is 200.
     */
    public int connectionStep;
    public int stepAttempts;
    public File csvFile;
    /**
     * Returned by onBind to every client.
     */
    public final ServiceBinder binder = new ServiceBinder(this);
    /**
     * Cancelled by disconnect and onDestroy.
     */
    public Timer connectTimer;
    public Timer stepTimeoutTimer;
    /**
     * Both providers are Kotlin lazies built on BleCharacteristicTask, with code 2 here and code 1
     * for the scanner. Each value is created on its first getValue and then reused: the adapter in
     * startScan, the scanner in startScan or stopScan.
     */
    public final Lazy<BluetoothAdapter> adapterProvider;
    public final ScanSettings scanSettings;
    public final ScanFilter scanFilterService;
    public final ScanFilter scanFilterName;
    /**
     * Cleared by startScan and disconnect but not by stopScan, which lets connectByAddress search
     * it after stopping the scan.
     */
    public final ArrayList<ScanResult> scanResults;
    public final BleScanCallback scanCallback;
    public final GattCallback gattCallback;

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onDestroy() {
        // Each receiver is unregistered before the list is cleared, so the list and the
        // registrations stay in step.
        ArrayList receivers = this.receivers;
        for (BroadcastReceiver receiver : (ArrayList<BroadcastReceiver>) receivers) {
            this.unregisterReceiver(receiver);
        }
        receivers.clear();
        // The scan, the link and the timers end with the service.
        if (this.scanning) {
            this.stopScan();
        }
        if (this.bluetoothGatt != null) {
            // Closing releases the GATT client, and the field is nulled so no later call uses the
            // closed object.
            this.bluetoothGatt.close();
            this.bluetoothGatt = null;
        }
        this.connected = false;
        // The timers are cancelled without replacement because the service is ending.
        this.scanTimer.cancel();
        this.connectTimer.cancel();
        this.stepTimeoutTimer.cancel();
        super.onDestroy();
    }
    public final Lazy<BluetoothLeScanner> scannerProvider;

    /**
     * Active les notifications de la caractéristique
     */
    public final void enableNotifications(BluetoothGattCharacteristic characteristic) {
        // Turns on notifications in two steps. setCharacteristicNotification enables local
        // delivery, and writing ENABLE_NOTIFICATION_VALUE to the standard Client Characteristic
        // Configuration descriptor (0x2902) asks the peripheral to send them. The characteristic
        // must have that descriptor, or getDescriptor returns null and setValue throws; the
        // descriptor write completes later through the GATT callback.
        BluetoothGatt currentGatt = this.bluetoothGatt;
        currentGatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"));
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        currentGatt = this.bluetoothGatt;
        currentGatt.writeDescriptor(descriptor);
    }

    /**
     * Does nothing if no scan results are held. Otherwise it stops the scan, makes the last result
     * whose address equals the argument birdDevice, and calls connectGatt with autoConnect false,
     * so Android makes a direct attempt. If no address matches, the earlier birdDevice is used.
     */
    public final void connectByAddress(String address) {
        if (!this.scanResults.isEmpty()) { // si ce qu'à envoyé les oiseaux n'est pas vide
            this.stopScan(); // stop le scan bluetooth

            for (ScanResult result : (ArrayList<ScanResult>) this.scanResults) {

                if (Objects.equals(address, result.getDevice().getAddress())) {
                    BluetoothDevice device = result.getDevice();
                    this.birdDevice = device;
                }
            }

            this.getBirdDevice().connectGatt(this.getApplicationContext(), false, this.gattCallback);
        }

    }

    /**
     * Acts only while bluetoothGatt is non-null, so a second call does nothing. It broadcasts
     * DECONNEXION first, then clears the link state, closes the GATT client and restarts scanning.
     */
    public final void disconnect() {
        BluetoothGatt currentGatt = this.bluetoothGatt;
        if (currentGatt != null) {
            this.connectTimer.cancel();
            broadcastIntent.putExtra("TYPE_EXTRA", "DECONNEXION"); // Message : déconnexion
            this.sendBroadcast(broadcastIntent);
            // remove returns true only when the receiver was listed, so it is unregistered at most
            // once and onDestroy will not try again.
            if (this.receivers.remove(this.connectionReceiver)) {
                this.unregisterReceiver(this.connectionReceiver);
            }


            // Model code 200 keeps firmwareVersion and its code across a disconnect; every other model is
            // reset to zero.
            if (this.connectionStep != 200) {
                this.firmwareVersion = new VersionTriple(0, 0, 0);
                this.connectionStep = 0;
            }

            this.cancelStepTimeout();
            this.ticksSinceRssiRead = 0;
            this.otaBaseAddressCharacteristic = null;
            this.rebootCharacteristic = null;
            this.commandCharacteristic = null;
            this.flightDataCharacteristic = null;
            this.otaRawDataCharacteristic = null;
            this.otaIndicationCharacteristic = null;
            this.replyCharacteristic = null;
            this.joystickCharacteristic = null;
            this.batteryCharacteristic = null;
            // Clearing the results keeps connectByAddress from connecting to a device found before
            // this disconnect.
            this.scanResults.clear();
            this.connected = false;
            this.linkReady = false;
            this.emergencyStop = false;
            this.distance = ZERO_VALUE;
            this.battery = 0;
            this.hardwareVersion = new VersionTriple(0, 0, 0);
            this.idBytes = new byte[]{(byte)ZERO_VALUE, (byte)ZERO_VALUE, (byte)ZERO_VALUE, (byte)ZERO_VALUE, (byte)ZERO_VALUE, (byte)ZERO_VALUE, (byte)ZERO_VALUE, (byte)ZERO_VALUE, (byte)ZERO_VALUE, (byte)ZERO_VALUE, (byte)ZERO_VALUE, (byte)ZERO_VALUE};
            this.dateBytes = new byte[]{(byte)ZERO_VALUE, (byte)ZERO_VALUE, (byte)ZERO_VALUE};
            // The GATT client is closed after the fields are reset, and the field is nulled right
            // after, which makes a repeated disconnect do nothing.
            currentGatt = this.bluetoothGatt;
            currentGatt.close();
            this.bluetoothGatt = null;
            this.birdType = BirdType.METABIRD;
            this.updateAvailable = false;
            DebugLog.log("deconnexion");
            // connected is now false, so startScan proceeds if the adapter is on and the scan
            // permission is granted.
            this.startScan();
        }
    }

    /**
     * Sends the three bytes 0xF8 (248), first, second, and stores a BleByteCheck holding the same
     * two bytes and both callbacks. pendingAction is replaced even when not connected, because
     * only writeCharacteristic checks the link.
     */
    public final void sendCommandWithCallbacks(byte first, byte second, Function0 function, Function0 actionErrorListener) {
        byte[] command = new byte[]{(byte)248, first, second};
        this.pendingAction = new BleByteCheck(this, first, second, function, actionErrorListener);
        BluetoothGattCharacteristic characteristic = this.commandCharacteristic;
        this.writeCharacteristic(characteristic, command);
    }

    /**
     * Chooses the first byte from the two flags: alternate and flag give -14 (0xF2), alternate
     * alone gives -1 (0xFF), flag alone gives -15 (0xF1), and neither gives -2 (0xFE). Unlike
     * sendCommandWithCallbacks, this changes pendingAction only when connected.
     */
    public final void sendModeCommand(byte index, Function1 callback, boolean flag, boolean alternate) {
        byte mode;
        if (alternate) {
            mode = (byte)(flag ? -14 : -1);
        } else {
            mode = (byte)(flag ? -15 : -2);
        }

        if (this.connected) {
            byte[] command = new byte[]{mode, index};
            this.pendingAction = new BleCharacteristicWaiter(this, index, callback); // attente retour
            BluetoothGattCharacteristic characteristic = this.commandCharacteristic;
            this.writeCharacteristic(characteristic, command);
        }
    }


    /**
     * While connected, sends CONNEXION_TERMINEE first for steps 1010, 1020 and 2010. It then sends
     * CONNEXION with the model name, battery, distance and address, plus MAJ_DISPO for models
     * other than METABIRD with an update pending. When not connected it sends only DECONNEXION.
     */
    public final void broadcastState() {
        DebugLog.log("maj frag");
        Intent broadcastIntent = this.broadcastIntent;
        if (this.connected) {
            if (this.connectionStep == 1020 || this.connectionStep == 2010 || this.connectionStep == 1010) {
                broadcastIntent.putExtra("TYPE_EXTRA", "CONNEXION_TERMINEE");
                this.sendBroadcast(broadcastIntent);
            }

            // Extras accumulate on the shared Intent, so each later broadcast also carries the
            // earlier keys; the UPDATE_RSSI one still has MODELE_OISEAU and BATTERIE.
            broadcastIntent.putExtra("TYPE_EXTRA", "CONNEXION");
            broadcastIntent.putExtra("MODELE_OISEAU", this.birdType.toString());
            this.sendBroadcast(broadcastIntent);
            broadcastIntent.putExtra("TYPE_EXTRA", "UPDATE_BATTERIE"); // Message : Update batterie
            broadcastIntent.putExtra("BATTERIE", String.valueOf(this.battery));
            this.sendBroadcast(broadcastIntent);
            broadcastIntent.putExtra("TYPE_EXTRA", "UPDATE_RSSI"); // Message : Update de la force du signal
            broadcastIntent.putExtra("DISTANCE", String.valueOf(this.distance));
            this.sendBroadcast(broadcastIntent);
            broadcastIntent.putExtra("TYPE_EXTRA", "UPDATE_ADRESSE"); //Message : Update adresse
            BluetoothDevice device = this.getBirdDevice();
            // Needs birdDevice to be non-null while connected.
            broadcastIntent.putExtra("ADRESSE", device.getAddress());
            this.sendBroadcast(broadcastIntent);
            if (this.birdType != BirdType.METABIRD) {
                if (this.updateAvailable) {
                    broadcastIntent.putExtra("TYPE_EXTRA", "MAJ_DISPO"); // Message  : Mise à jour disponible
                    this.sendBroadcast(broadcastIntent);
                }
            }
        } else {
            broadcastIntent.putExtra("TYPE_EXTRA", "DECONNEXION"); // Message : déconnexion
            this.sendBroadcast(broadcastIntent);
        }

    }

    static {
        ZERO_VALUE = 0;
    }

    /**
     * The constructor only builds objects. The Bluetooth adapter and scanner are wrapped in
     * lazies, so they are not fetched until first used.
     */
    public ServiceBLE() {
        super();
        this.pathLossExponent = 2;
        this.connectTimer = new Timer();
        this.scanTimer = new Timer();
        this.scannerProvider = LazyKt.lazy((Function0) new BleCharacteristicTask(this, 1));
        this.onBatteryChanged = SequenceStep.STEP_14;
        this.onReplyNotifyEnabled = SequenceStep.STEP_15;
        this.onBatteryRead = SequenceStep.STEP_16;
        this.onCommandWritten = SequenceStep.STEP_29;
        this.onFlightDataRead = SequenceStep.STEP_17;
        this.onOtaIndicationEnabled = SequenceStep.STEP_23;
        this.onReplyRead = SequenceStep.STEP_22;
        // pendingAction starts as STEP_21 until a command sender replaces it.
        this.pendingAction = SequenceStep.STEP_21;
        this.onJoystickWritten = SequenceStep.STEP_20;
        this.onFlightDataNotifyEnabled = SequenceStep.STEP_19;
        this.onFlightDataChanged = SequenceStep.STEP_18;
        this.onBatteryNotifyEnabled = SequenceStep.STEP_26;
        this.onOtaIndication = SequenceStep.STEP_25;
        this.onOtaBaseAddressWritten = SequenceStep.STEP_24;
        this.onOtaRawDataWritten = SequenceStep.STEP_27;
        this.stepTimeoutTimer = new Timer();
        this.adapterProvider = LazyKt.lazy((Function0) new BleCharacteristicTask(this, 2));
        // Low-latency mode scans at the highest duty cycle, trading battery use for faster
        // discovery.
        this.scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        this.scanFilterService = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000ACC0-0000-1000-8000-00805F9B34FB")).build();
        // filtre construit mais jamais utilisé
        new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000FE20-CC7A-482A-984A-7F2ED5B3E58F")).build();
        this.scanFilterName = new ScanFilter.Builder().setDeviceName("XFLY").build(); // recherche specifique des device qui s'appel "xfly"
        this.scanResults = new ArrayList();
        this.autoConnect = true;
        this.fastScanPeriod = 100L;
        this.slowScanPeriod = 1000L;
        this.slowScanDelay = 3000L;
        // With these defaults the scan timer first fires 1000 ms after startScan and then every
        // 3000 ms. setFastScan(false) instead gives 3000 ms and then every 1000 ms, and
        // setFastScan(true) gives 0 ms and then every 100 ms.
        this.scanDelay = 1000L;
        this.scanPeriod = 3000L;
        this.lastAddress = "";
        this.otaAddress = "";
        new Timer();
        this.scanCallback = new BleScanCallback(this);
        this.gattCallback = new GattCallback(this);
    }

    /**
     * Integer counterpart of putBooleanPreference, writing synchronously to the same "assistances"
     * preferences.
     */
    public static final void putIntPreference(final ServiceBLE service, String clef, int valeur) {
        SharedPreferences pref = service.getSharedPreferences("assistances", MODE_PRIVATE);
        if (pref != null) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(clef, valeur);
            editor.commit();
        }
    }

    // le bit 4 du masque remplace l'action de confirmation par l'action par défaut
    public static void sendCommandWithDefaults(ServiceBLE ble, byte first, byte second, BleCharacteristicTask function, int defaults) {
        Function0 confirmAction = function;
        // Mask values such as 4 or 5 have this bit set and swap in STEP_2, while 3 keeps the given
        // function. The error callback is always STEP_3.
        if ((defaults & 4) != 0) {
            confirmAction = SequenceStep.STEP_2;
        }
        ble.sendCommandWithCallbacks(first, second, confirmAction, SequenceStep.STEP_3);
    }

    public final FirmwareUpdate getFirmwareServer() {
        return this.firmwareServer;
    }

    /**
     * Sends only to an XFLY while connected: header 243 (0xF3), a count of 5, then five ids. The
     * count byte, the number of ids and the length of the int array handed to ControlActionTask
     * all equal 5.
     */
    public final void sendXflyQuery() {
        if (this.connected) {
            int[] value = new int[5];
            if (this.birdType == BirdType.XFLY) {
                this.setPendingAction(new ControlActionTask(value, value.length, this));

                BluetoothGattCharacteristic characteristic = this.commandCharacteristic;
                byte[] byteArray = new byte[]{(byte)243,  0x05,
                        (byte) 0x51,
                        (byte) 0x52,
                        (byte) 0x53,
                        (byte) 0x55,
                        (byte) 0x56
                };
                this.writeCharacteristic(characteristic, byteArray);
            }
        }

    }

    /**
     * Called by the connection state machine once CONNEXION_TERMINEE has been sent (code 999).
     */
    public final void onConnectionFinished() {
    }

    /**
     * Starts only when not connected, not already scanning, the adapter is on, and the scan
     * permission is granted (BLUETOOTH_SCAN on Android 12 and later, BLUETOOTH before). Otherwise
     * it returns without any effect and scanning stays false.
     */
    public final void startScan() {
        if (!this.connected && !this.scanning) {
            // Passed to the RssiPollTask as a mutable long holder starting at 0.
            Ref.LongRef fastScanTime = new Ref.LongRef();
            BluetoothAdapter adapter = (BluetoothAdapter) this.adapterProvider.getValue();
            if (adapter.isEnabled()) {
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_GRANTED
                        || sdk < Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH") == PackageManager.PERMISSION_GRANTED) {
                    ArrayList<ScanFilter> filters = new ArrayList<>();
                    // Android reports a result matching any filter in the list, so a device is
                    // found by either the service UUID or the name XFLY.
                    filters.add(this.scanFilterService);
                    filters.add(this.scanFilterName);
                    this.scanTimer = new Timer();
                    // scanDelay and scanPeriod are read at this point, so later setFastScan calls
                    // do not alter this schedule.
                    this.scanTimer.schedule(new RssiPollTask(this, 2, fastScanTime), this.scanDelay, this.scanPeriod);
                    this.scanning = true;
                    DebugLog.log("startscan");
                    // Cleared before the scan starts, so the callback fills the list from empty.
                    this.scanResults.clear();
                    BluetoothLeScanner scanner = (BluetoothLeScanner) this.scannerProvider.getValue();
                    scanner.startScan(filters, this.scanSettings, this.scanCallback);
                }
            }
        }
    }

    /**
     * Runs without checking scanning. It cancels and replaces scanTimer, stops the scanner, and
     * leaves scanResults as they are.
     */
    public final void stopScan() {
        this.scanTimer.cancel();
        this.scanTimer = new Timer();
        DebugLog.log("STOP scan");
        BluetoothLeScanner scanner = (BluetoothLeScanner) this.scannerProvider.getValue();
        scanner.stopScan(this.scanCallback);
        this.scanning = false;
    }

    /**
     * Only stores the timing; a running scan keeps its schedule until stopScan and startScan run
     * again.
     */
    public final void setFastScan(boolean fast) {
        if (fast) {
            this.scanDelay = 0L;
            this.scanPeriod = this.fastScanPeriod;
        } else {
            this.scanDelay = this.slowScanDelay;
            this.scanPeriod = this.slowScanPeriod;
        }
        this.scanMode = fast ? 2 : 0;
    }

    /**
     * Returns silently when not connected. Otherwise it picks an acknowledged write if the
     * characteristic supports PROPERTY_WRITE, else a write without response if that is supported,
     * and throws IllegalStateException when neither is. A null characteristic throws at
     * getProperties.
     */
    public final void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] payload) {
        if (this.connected) {
            int writeType;
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
            } else {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == 0) {
                    throw new IllegalStateException("Characteristic " + characteristic + " cannot be written to");
                }
                writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
            }
            BluetoothGatt currentGatt = this.bluetoothGatt;
            characteristic.setWriteType(writeType);
            characteristic.setValue(payload);
            currentGatt.writeCharacteristic(characteristic);
        }
    }
}
