/*
 * Runs one step of the BLE firmware update as a no-argument callback whose type picks the step.
 * Type 0 registers a receiver waiting for the connection. Type 1 checks the connection, moves to
 * step 40 and registers the disconnection watcher. Type 3 sends the first firmware piece, while
 * type 2 sends each following piece and, once the queue is empty, sends the closing command. Any
 * other type reads the device's indication result. The steps share the activity's step, errorCode
 * and previousStep fields and the update's piece queue, and they advance through processState,
 * with step 1000 used for errors.
 */
package app.controls;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.zalrivo.flyingapp.ActivityMiseAJour;
import com.zalrivo.flyingapp.ServiceBLE;

import kotlin.jvm.internal.Intrinsics;

public final class BleStepTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final int type;

    public final ActivityMiseAJour activity;

    public BleStepTask(ActivityMiseAJour activityMiseAJour, int type) {
        super(0);
        this.type = type;
        this.activity = activityMiseAJour;
    }

    @Override // Function0
    public final Object invoke() {
        // Every type runs the same runStep, so invoke only adapts it to Function0 and returns
        // Unit.
        switch (this.type) {
            case 0:
                runStep();
                break;
            case 1:
                runStep();
                break;
            case 2:
                runStep();
                break;
            case 3:
                runStep();
                break;
            default:
                runStep();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public final void runStep() {
        switch (this.type) {
            case 0:
                ActivityMiseAJour activityMiseAJour = this.activity;
                activityMiseAJour.registerTrackedReceiver(new BleBroadcastReceiver(activityMiseAJour, 0), new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE"));
                break;
            case 1:
                ActivityMiseAJour activityMiseAJour2 = this.activity;
                // Without a connection the step goes straight to error 1. With one, step 40 is set
                // before the receiver is registered.
                if (activityMiseAJour2.getBleService().connected) {
                    activityMiseAJour2.step = 40;
                    activityMiseAJour2.registerTrackedReceiver(new BleBroadcastReceiver(activityMiseAJour2, 1), new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE"));
                } else {
                    activityMiseAJour2.previousStep = activityMiseAJour2.step;
                    activityMiseAJour2.errorCode = 1;
                    activityMiseAJour2.step = 1000;
                    activityMiseAJour2.processState();
                }
                // Runs on both paths, so the disconnected path calls processState twice, the
                // second time with step already at 1000.
                activityMiseAJour2.processState();
                // The pause action is installed on both paths, after processState has run.
                activityMiseAJour2.firmwareFragment.pauseAction = UnitAction.INSTANCE_7;
                break;
            case 2:
                // An empty queue means every piece was sent. A fixed 4-byte command goes to the
                // FE22 characteristic, progress jumps to 85 and the step becomes 90.
                if (this.activity.getBleService().getFirmwareServer().getPieces().isEmpty()) {
                    ActivityMiseAJour activityMiseAJour3 = this.activity;
                    AudioManager audioManager = AppContext.audioManager;
                    DebugLog.log("Fin");
                    ServiceBLE bleService = activityMiseAJour3.getBleService();
                    BluetoothGattCharacteristic otaBaseAddressCharacteristic = activityMiseAJour3.getBleService().otaBaseAddressCharacteristic;
                    Intrinsics.checkNotNull(otaBaseAddressCharacteristic);
                    bleService.writeCharacteristic(otaBaseAddressCharacteristic, new byte[]{7, 0, 112, 0});
                    activityMiseAJour3.sendProgress(85);
                    activityMiseAJour3.step = 90;
                    // After the last piece, the raw-data write callback is replaced.
                    activityMiseAJour3.getBleService().onOtaRawDataWritten = UnitAction.INSTANCE_8;
                    activityMiseAJour3.processState();
                    break;
                } else {
                    ActivityMiseAJour activityMiseAJour4 = this.activity;
                    AudioManager audioManager2 = AppContext.audioManager;
                    DebugLog.log(String.valueOf(activityMiseAJour4.getBleService().getFirmwareServer().getPieces().size()));
                    ServiceBLE bleService2 = activityMiseAJour4.getBleService();
                    BluetoothGattCharacteristic otaRawDataCharacteristic = activityMiseAJour4.getBleService().otaRawDataCharacteristic;
                    Intrinsics.checkNotNull(otaRawDataCharacteristic);
                    // poll removes the head of the queue, so each call sends the next 20-byte
                    // piece in file order.
                    Object piece = activityMiseAJour4.getBleService().getFirmwareServer().getPieces().poll();
                    Intrinsics.checkNotNullExpressionValue(piece, "poll(...)");
                    bleService2.writeCharacteristic(otaRawDataCharacteristic, (byte[]) piece);
                    FirmwareUpdate firmwareServer = this.activity.getBleService().getFirmwareServer();
                    double remaining = activityMiseAJour4.getBleService().getFirmwareServer().getPieces().size();
                    kotlin.reflect.KProperty property = FirmwareUpdate.PROPERTIES[0];
                    // Maps the sent pieces onto 25 to 85. With 100 pieces stored and 40 left after
                    // this poll, (1 - 40/100) * 60 = 36, plus 25 gives 61; the end branch sends 85
                    // itself.
                    activityMiseAJour4.sendProgress(((int) ((1.0d - (remaining / ((Number) firmwareServer.store.getValue(firmwareServer, property)).intValue())) * 60.0d)) + 25);
                    break;
                }
            case 3:
                // Sends only the first piece and sets the onOtaBaseAddressWritten action. An empty queue does
                // nothing.
                if (!this.activity.getBleService().getFirmwareServer().getPieces().isEmpty()) {
                    ActivityMiseAJour activityMiseAJour5 = this.activity;
                    AudioManager audioManager3 = AppContext.audioManager;
                    DebugLog.log("Debut");
                    ServiceBLE bleService3 = activityMiseAJour5.getBleService();
                    BluetoothGattCharacteristic otaRawDataCharacteristic2 = activityMiseAJour5.getBleService().otaRawDataCharacteristic;
                    Intrinsics.checkNotNull(otaRawDataCharacteristic2);
                    Object piece2 = activityMiseAJour5.getBleService().getFirmwareServer().getPieces().poll();
                    Intrinsics.checkNotNullExpressionValue(piece2, "poll(...)");
                    bleService3.writeCharacteristic(otaRawDataCharacteristic2, (byte[]) piece2);
                    // Only the callback for the base-address write is set here; the remaining
                    // pieces are not sent in this step.
                    activityMiseAJour5.getBleService().onOtaBaseAddressWritten = UnitAction.INSTANCE_10;
                    break;
                }
                break;
            default:
                AudioManager audioManager4 = AppContext.audioManager;
                ActivityMiseAJour activityMiseAJour6 = this.activity;
                BluetoothGattCharacteristic otaIndicationCharacteristic = activityMiseAJour6.getBleService().otaIndicationCharacteristic;
                Intrinsics.checkNotNull(otaIndicationCharacteristic);
                // Only the first byte of the indication value is used.
                DebugLog.log(String.valueOf(otaIndicationCharacteristic.getValue()[0]));
                activityMiseAJour6.getBleService().onOtaIndication = ConstantFunction.FUNCTION_26;
                BluetoothGattCharacteristic otaIndicationCharacteristic2 = activityMiseAJour6.getBleService().otaIndicationCharacteristic;
                Intrinsics.checkNotNull(otaIndicationCharacteristic2);
                // A first byte of 1 moves on to step 92; any other value gives error 3.
                if (((int) otaIndicationCharacteristic2.getValue()[0]) == 1) {
                    activityMiseAJour6.step = 92;
                } else {
                    activityMiseAJour6.previousStep = activityMiseAJour6.step;
                    activityMiseAJour6.errorCode = 3;
                    activityMiseAJour6.step = 1000;
                }
                activityMiseAJour6.processState();
                break;
        }
    }
}
