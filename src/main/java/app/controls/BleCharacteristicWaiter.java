package app.controls;

import android.bluetooth.BluetoothGattCharacteristic;

import com.zalrivo.flyingapp.ServiceBLE;

/**
 * Passes the characteristic value to the callback once its first byte matches the expected code.
 */
public final class BleCharacteristicWaiter extends p1.h_2 implements o1.a_2 {
    public final ServiceBLE service;
    public final byte expectedCode;
    public final o1.l_2 callback;

    public BleCharacteristicWaiter(ServiceBLE service, byte expectedCode, o1.l_2 callback) {
        super(0);
        this.service = service;
        this.expectedCode = expectedCode;
        this.callback = callback;
    }

    /**
     * When the first byte differs, nothing happens and the pending action is left as it was. An
     * empty value throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final Object b() {
        ServiceBLE service = this.service;
        BluetoothGattCharacteristic characteristic = service.readCharacteristic;
        m1.j_2.h(characteristic);
        if (characteristic.getValue()[0] == expectedCode) {
            // Reset before the callback runs, so the callback sees no pending operation.
            service.setPendingAction(BleOperation.NONE);
            BluetoothGattCharacteristic characteristic2 = service.readCharacteristic;
            m1.j_2.h(characteristic2);
            byte[] value = characteristic2.getValue();
            m1.j_2.k("getValue(...)", value);
            callback.d(value);
        }
        return d1.i_2.a;
    }
}
