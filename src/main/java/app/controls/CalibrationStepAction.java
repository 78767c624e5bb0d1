/*
 * CalibrationStepAction is a no-argument Kotlin function that runs one calibration action chosen
 * by step, and invoke() always delegates to performStep() and returns Unit. Step 0 relabels the
 * update button. Step 1 reads three bytes of the BLE service's reply characteristic and, when the
 * first byte is 12, stores a calibration step and broadcasts UPDATE_CALIB. Step 2 registers a
 * receiver for BLE service broadcasts and stores a new step-1 action in the service's
 * pendingAction field, so step 2 must come before step 1 can be reached that way. Any other step
 * cancels the update timer and broadcasts LANCEMENT_CALIBRATION.
 */
package app.controls;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityCalibration;
import com.zalrivo.flyingapp.R;
import app.receiver.BleEventReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class CalibrationStepAction extends Lambda implements Function0 {
    /**
     * Values 0, 1 and 2 are special. Any other value runs the default branch.
     */
    public final int step;
    public final ActivityCalibration calibration;

    public CalibrationStepAction(ActivityCalibration calibration, int step) {
        // Arity 0 matches Function0.
        super(0);
        this.step = step;
        this.calibration = calibration;
    }

    /**
     * All state lives in the ActivityCalibration passed in, and this method reads it and writes it
     * in place.
     */
    public final void performStep() {
        ActivityCalibration calibration = this.calibration;
        switch (this.step) {
            case 0:
                TextView updateButton = calibration.updateScreen.updateButton;
                // A null updateButton throws UninitializedPropertyAccessException instead of
                // setting the label.
                if (updateButton != null) {
                    updateButton.setText(calibration.getResources().getString(R.string.calibration_txt_update_online));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonMaj");
                    throw null;
                }
            case 1:
                // The characteristic is fetched again for each byte. A null characteristic fails
                // checkNotNull with a NullPointerException before anything is read.
                BluetoothGattCharacteristic replyForByte0 = calibration.getBleService().replyCharacteristic;
                Intrinsics.checkNotNull(replyForByte0);
                // FORMAT_UINT8 reads an unsigned byte in the range 0 to 255, and getIntValue
                // returns null when the offset lies past the end of the value.
                Integer byte0 = replyForByte0.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                BluetoothGattCharacteristic replyForByte1 = calibration.getBleService().replyCharacteristic;
                Intrinsics.checkNotNull(replyForByte1);
                Integer byte1 = replyForByte1.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
                BluetoothGattCharacteristic replyForByte2 = calibration.getBleService().replyCharacteristic;
                Intrinsics.checkNotNull(replyForByte2);
                Integer byte2 = replyForByte2.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2);
                // Any first byte other than 12, or a value too short to hold one, leaves the
                // calibration untouched and broadcasts nothing.
                if (byte0 != null && byte0.intValue() == 12) {
                    DebugLog.log("setOnCaracteristiqueLectureChanged " + byte2);
                    BluetoothGattCharacteristic replyForLog0 = calibration.getBleService().replyCharacteristic;
                    Intrinsics.checkNotNull(replyForLog0);
                    // getValue() yields signed Java bytes, so this log can differ from the UINT8
                    // reads. For example, a byte 0xFF logs as -1 here but reads as 255 above.
                    int signedByte0 = replyForLog0.getValue()[0];
                    BluetoothGattCharacteristic replyForLog1 = calibration.getBleService().replyCharacteristic;
                    Intrinsics.checkNotNull(replyForLog1);
                    int signedByte1 = replyForLog1.getValue()[1];
                    BluetoothGattCharacteristic replyForLog2 = calibration.getBleService().replyCharacteristic;
                    Intrinsics.checkNotNull(replyForLog2);
                    DebugLog.log(signedByte0 + "_" + signedByte1 + "_" + replyForLog2.getValue()[2]);
                    // Index 2 of the value was read just above, so byte2 is non-null here.
                    Intrinsics.checkNotNull(byte2);
                    // The step comes from the third byte. For example, the bytes 12, 2, 5 set step
                    // 5. The bytes 12, 6, 3 first set step 3, and the check below then replaces it
                    // with 7.
                    calibration.step = byte2.intValue();
                    // A second byte of 6 forces step 7, whatever the third byte held.
                    if (byte1 != null && byte1.intValue() == 6) {
                        calibration.step = 7;
                    }
                    // serviceIntent is reused, so each call overwrites its TYPE_EXTRA.
                    Intent serviceIntent = calibration.serviceIntent;
                    serviceIntent.putExtra("TYPE_EXTRA", "UPDATE_CALIB");
                    calibration.sendBroadcast(serviceIntent);
                    return;
                }
                return;
            // The filter action matches the one that PairScreen and SettingsScreen register for.
            case 2:
                IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
                BleEventReceiver bleEventReceiver = new BleEventReceiver(1, calibration);
                calibration.registerTrackedReceiver(bleEventReceiver, intentFilter);
                // The new action has step 1, so it runs the reply-parsing branch above when
                // invoked.
                calibration.getBleService().pendingAction = new CalibrationStepAction(calibration, 1);
                return;
            default:
                // The timer is cancelled before the broadcast is sent.
                calibration.updateScreen.timer.cancel();
                DebugLog.log("setOnClickButtonMaj");
                // extraIntent is a field of the activity, so its TYPE_EXTRA extra is overwritten
                // on each call.
                Intent extraIntent = calibration.extraIntent;
                extraIntent.putExtra("TYPE_EXTRA", "LANCEMENT_CALIBRATION");
                calibration.sendBroadcast(extraIntent);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        // Every branch makes the same call, so the result is Unit for every step.
        switch (this.step) {
            case 0:
                performStep();
                return unit;
            case 1:
                performStep();
                return unit;
            case 2:
                performStep();
                return unit;
            default:
                performStep();
                return unit;
        }
    }
}
