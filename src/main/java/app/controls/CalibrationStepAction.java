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

/**
 * Step 0 relabels the update button. Step 1 reads the address characteristic. Step 2 registers a
 * receiver and arms step 1 as pendingAction. Any other step cancels the update timer and
 * broadcasts the calibration launch.
 */
public final class CalibrationStepAction extends Lambda implements Function0 {
    public final int step;
    public final ActivityCalibration calibration;

    public CalibrationStepAction(ActivityCalibration activityCalibration, int i) {
        super(0);
        this.step = i;
        this.calibration = activityCalibration;
    }

    public final void performStep() {
        ActivityCalibration calibration = this.calibration;
        switch (this.step) {
            case 0:
                TextView textView = calibration.updateScreen.updateButton;
                if (textView != null) {
                    textView.setText(calibration.getResources().getString(R.string.calibration_txt_update_online));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonMaj");
                    throw null;
                }
            case 1:
                BluetoothGattCharacteristic bluetoothGattCharacteristic = calibration.getBleService().replyCharacteristic;
                Intrinsics.checkNotNull(bluetoothGattCharacteristic);
                // 17 is FORMAT_UINT8, so these read unsigned bytes at offsets 0, 1 and 2. Each
                // read returns null when the value is too short.
                Integer intValue = bluetoothGattCharacteristic.getIntValue(17, 0);
                BluetoothGattCharacteristic bluetoothGattCharacteristic2 = calibration.getBleService().replyCharacteristic;
                Intrinsics.checkNotNull(bluetoothGattCharacteristic2);
                Integer intValue2 = bluetoothGattCharacteristic2.getIntValue(17, 1);
                BluetoothGattCharacteristic bluetoothGattCharacteristic3 = calibration.getBleService().replyCharacteristic;
                Intrinsics.checkNotNull(bluetoothGattCharacteristic3);
                Integer intValue3 = bluetoothGattCharacteristic3.getIntValue(17, 2);
                // Only a first byte of 12 is handled; any other value, or a null, does nothing.
                if (intValue != null && intValue.intValue() == 12) {
                    DebugLog.log("setOnCaracteristiqueLectureChanged " + intValue3);
                    BluetoothGattCharacteristic bluetoothGattCharacteristic4 = calibration.getBleService().replyCharacteristic;
                    Intrinsics.checkNotNull(bluetoothGattCharacteristic4);
                    // getValue() bytes are signed, so a byte 0xF0 logs as -16 here but reads as
                    // 240 through getIntValue.
                    int i = bluetoothGattCharacteristic4.getValue()[0];
                    BluetoothGattCharacteristic bluetoothGattCharacteristic5 = calibration.getBleService().replyCharacteristic;
                    Intrinsics.checkNotNull(bluetoothGattCharacteristic5);
                    int i2 = bluetoothGattCharacteristic5.getValue()[1];
                    BluetoothGattCharacteristic bluetoothGattCharacteristic6 = calibration.getBleService().replyCharacteristic;
                    Intrinsics.checkNotNull(bluetoothGattCharacteristic6);
                    DebugLog.log(i + "_" + i2 + "_" + bluetoothGattCharacteristic6.getValue()[2]);
                    // Index 2 of the value was read just above, so intValue3 is non-null here.
                    Intrinsics.checkNotNull(intValue3);
                    calibration.step = intValue3.intValue();
                    // A second byte of 6 overrides the value read from byte 2 with 7.
                    if (intValue2 != null && intValue2.intValue() == 6) {
                        calibration.step = 7;
                    }
                    // updateIntent is reused, so each call overwrites its TYPE_EXTRA.
                    Intent intent2 = calibration.serviceIntent;
                    intent2.putExtra("TYPE_EXTRA", "UPDATE_CALIB");
                    calibration.sendBroadcast(intent2);
                    return;
                }
                return;
            case 2:
                IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
                BleEventReceiver bleEventReceiver = new BleEventReceiver(1, calibration);
                calibration.registerTrackedReceiver(bleEventReceiver, intentFilter);
                // Replaces any earlier pendingAction with a fresh step-1 action.
                calibration.getBleService().pendingAction = new CalibrationStepAction(calibration, 1);
                return;
            default:
                calibration.updateScreen.timer.cancel();
                DebugLog.log("setOnClickButtonMaj");
                Intent intent = calibration.extraIntent;
                intent.putExtra("TYPE_EXTRA", "LANCEMENT_CALIBRATION");
                calibration.sendBroadcast(intent);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        // Every branch calls performStep the same way; step dispatch happens inside it.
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
