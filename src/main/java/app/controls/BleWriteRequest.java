/*
 * Handles the reply to a command written over BLE, as a zero-argument callback bound to one
 * ServiceBLE. invoke runs execute for every kind and returns Unit. execute reads
 * replyCharacteristic, and only a reply whose first byte is -13 goes further: pendingAction is
 * set, then the rest of the reply is checked against expectedBytes. On a full match, kind 0
 * creates a CSV file under Downloads/XFLY, broadcasts FICHIER_CREE and turns logging on. Kind 1
 * sets emergencyStop on a match and calls sendDefaultSettings on a mismatch, and any other kind
 * calls sendAssistanceSettings on a mismatch.
 */
package app.controls;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Environment;

import com.zalrivo.flyingapp.ServiceBLE;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class BleWriteRequest extends Lambda implements Function0 {
    public final ServiceBLE ble;
    /**
     * Index 0 is never compared, only indices 1 to length-1. The reply is read at each of those
     * indices, so it must be at least as long as this array or the read throws
     * ArrayIndexOutOfBoundsException.
     */
    public final byte[] expectedBytes;
    public final int kind;

    public BleWriteRequest(ServiceBLE serviceBLE, byte[] expectedBytes, int kind) {
        // Arity 0, matching Function0.
        super(0);
        this.kind = kind;
        this.ble = serviceBLE;
        this.expectedBytes = expectedBytes;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                execute();
                return unit;
            case 1:
                execute();
                return unit;
            default:
                execute();
                return unit;
        }
    }

    // A reply starting with -13 is compared byte by byte with the sent command
    public final void execute() {
        int kind = this.kind;
        byte[] expected = this.expectedBytes;
        ServiceBLE ble = this.ble;
        // Starts true and can only turn false. The loops below do not stop at the first mismatch,
        // so one differing byte anywhere is enough.
        boolean writeConfirmed = true;
        switch (kind) {
            case 0:
                BluetoothGattCharacteristic bluetoothGattCharacteristic = ble.replyCharacteristic;
                // Throws if the service has no reply characteristic yet.
                Intrinsics.checkNotNull(bluetoothGattCharacteristic);
                if (bluetoothGattCharacteristic.getValue()[0] == -13) {
                    // Set before the comparison, so it changes even when the rest of the reply
                    // differs.
                    ble.pendingAction = ConstantFunction.FUNCTION_28;
                    int length = expected.length;
                    // Starts at 1 because index 0 holds the -13 marker. Example: expected {0, 5,
                    // 7} and reply {-13, 5, 8} differ at index 2, so writeConfirmed becomes false
                    // and no file is made.
                    for (int i = 1; i < length; i++) {
                        BluetoothGattCharacteristic bluetoothGattCharacteristic2 = ble.replyCharacteristic;
                        Intrinsics.checkNotNull(bluetoothGattCharacteristic2);
                        if (bluetoothGattCharacteristic2.getValue()[i] != expected[i]) {
                            writeConfirmed = false;
                        }
                    }
                    if (writeConfirmed) {
                        Date date = new Date();
                        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        File file = new File(externalStoragePublicDirectory + "/XFLY/");
                        if (!file.exists()) {
                            // The mkdirs result is only logged. If the folder still does not
                            // exist, createNewFile below throws and the catch clears csvFile.
                            DebugLog.logVerbose(String.valueOf(file.mkdirs()));
                        }
                        DebugLog.logVerbose("nouveau fichier");
                        // getMonth counts from 0, hence the +1, and getYear counts from 1900, so
                        // subtracting 100 turns 124 into 24. No field is zero-padded, and seconds
                        // are the finest unit.
                        ble.csvFile = new File(externalStoragePublicDirectory + "/XFLY/" + date.getDate() + "_" + (date.getMonth() + 1) + "_" + (date.getYear() - 100) + "_" + date.getHours() + "h" + date.getMinutes() + "m" + date.getSeconds() + ".csv");
                        File file2 = ble.csvFile;
                        try {
                            // The boolean result is ignored. A file already there under the same
                            // name, as when two replies land within one second, is reused and
                            // still counts as created.
                            file2.createNewFile();
                        } catch (IOException e) {
                            // Without its file, logging stays off and FICHIER_CREE is not sent.
                            DebugLog.logError("fichier " + e);
                            ble.csvFile = null;
                            return;
                        }
                        // Logging is flagged active and FICHIER_CREE is broadcast once the file
                        // exists on disk.
                        Intent intent = ble.broadcastIntent;
                        intent.putExtra("TYPE_EXTRA", "FICHIER_CREE");
                        ble.sendBroadcast(intent);
                        ble.loggingActive = true;
                        ble.onFlightDataChanged = new BleCharacteristicTask(ble, 0);
                    }
                    return;
                }
                // A reply whose first byte is not -13 leaves all service state untouched.
                return;
            case 1:
                BluetoothGattCharacteristic bluetoothGattCharacteristic3 = ble.replyCharacteristic;
                Intrinsics.checkNotNull(bluetoothGattCharacteristic3);
                if (bluetoothGattCharacteristic3.getValue()[0] == -13) {
                    ble.pendingAction = ConstantFunction.FUNCTION_29;
                    int len = expected.length;
                    int i2 = 1;
                    while (i2 < len) {
                        BluetoothGattCharacteristic bluetoothGattCharacteristic4 = ble.replyCharacteristic;
                        Intrinsics.checkNotNull(bluetoothGattCharacteristic4);
                        if (bluetoothGattCharacteristic4.getValue()[i2] != expected[i2]) {
                            writeConfirmed = false;
                        }
                        i2++;
                    }
                    if (writeConfirmed) {
                        // Only a full match sets the flag; any mismatch resends the default
                        // settings instead.
                        ble.emergencyStop = true;
                    } else {
                        ble.sendDefaultSettings();
                    }
                    return;
                }
                return;
            default:
                BluetoothGattCharacteristic bluetoothGattCharacteristic5 = ble.replyCharacteristic;
                Intrinsics.checkNotNull(bluetoothGattCharacteristic5);
                if (bluetoothGattCharacteristic5.getValue()[0] == -13) {
                    ble.pendingAction = SequenceStep.STEP_8;
                    int length2 = expected.length;
                    for (int i3 = 1; i3 < length2; i3++) {
                        BluetoothGattCharacteristic bluetoothGattCharacteristic6 = ble.replyCharacteristic;
                        Intrinsics.checkNotNull(bluetoothGattCharacteristic6);
                        if (bluetoothGattCharacteristic6.getValue()[i3] != expected[i3]) {
                            writeConfirmed = false;
                        }
                    }
                    // A match needs nothing beyond the pendingAction set above; only a mismatch
                    // resends the assistance settings.
                    if (!writeConfirmed) {
                        ble.sendAssistanceSettings();
                    }
                    return;
                }
                return;
        }
    }
}
