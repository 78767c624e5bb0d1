/*
 * Checks the service's reply characteristic when invoked as a no-argument Kotlin function. If the
 * first byte equals expectedCode, it moves the service to STEP_13 and hands the full value to
 * callback. Any other first byte leaves everything unchanged, and Unit is returned either way.
 */
package app.controls;

import android.bluetooth.BluetoothGattCharacteristic;

import com.zalrivo.flyingapp.ServiceBLE;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the characteristic value to the callback once its first byte matches the expected code.
 */
public final class BleCharacteristicWaiter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ServiceBLE service;
    public final byte expectedCode;
    public final kotlin.jvm.functions.Function1 callback;

    public BleCharacteristicWaiter(ServiceBLE service, byte expectedCode, kotlin.jvm.functions.Function1 callback) {
        super(0);
        this.service = service;
        this.expectedCode = expectedCode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        ServiceBLE service = this.service;
        BluetoothGattCharacteristic characteristic = service.replyCharacteristic;
        // Throws NullPointerException while replyCharacteristic is null; reading index 0 also
        // needs a non-empty value.
        Intrinsics.checkNotNull(characteristic);
        if (characteristic.getValue()[0] == expectedCode) {
            // The step is set before callback runs, so callback already sees STEP_13.
            service.setPendingAction(SequenceStep.STEP_13);
            BluetoothGattCharacteristic characteristic2 = service.replyCharacteristic;
            Intrinsics.checkNotNull(characteristic2);
            byte[] value = characteristic2.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            callback.invoke(value);
        }
        return kotlin.Unit.INSTANCE;
    }
}
