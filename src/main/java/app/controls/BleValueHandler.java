/*
 * Receives bytes read from the device as a one-argument Kotlin function, stores part of them in
 * the ServiceBLE held in primary, then runs the Function0 in secondary as the next step. invoke()
 * casts its argument to byte[] and forwards it to onValuesRead whatever the mode. The mode picks
 * the layout: mode 0 fills dateBytes, modes 1 and 2 build a firmware or hardware VersionTriple,
 * and other modes fill idBytes.
 */
package app.controls;

import android.content.Intent;

import com.zalrivo.flyingapp.ServiceBLE;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles values read from the bird (modes 0 to 3).
 */
public final class BleValueHandler extends Lambda implements Function1 {
    /**
     * mode sets the byte layout in onValuesRead.
     */
    public final int mode;
    /**
     * Always cast to ServiceBLE; any other object throws ClassCastException when values arrive.
     */
    public final Object primary;
    /**
     * Cast to Function0 and invoked once after the store, whether or not an update broadcast was
     * sent.
     */
    public final Object secondary;

    public BleValueHandler(Object primary, int mode, Object secondary) {
        super(1);
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Every mode stores its slice of valuesRead into primary first and calls secondary.invoke() after that.
     * Byte 0 is never read.
     */
    public final void onValuesRead(byte[] valuesRead) {
        int mode = this.mode;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (mode) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(valuesRead, "_tableauValeursLues");
                    byte[] destination = ((ServiceBLE) primary).dateBytes;
                    Intrinsics.checkNotNullParameter(destination, "destination");
                    // Copies bytes 2 to 4, so valuesRead needs at least 5 bytes and destination at least
                    // 3.
                    System.arraycopy(valuesRead, 2, destination, 0, 3);
                    ((Function0) secondary).invoke();
                    return;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(valuesRead, "_tableauValeursLues");
                    ServiceBLE ble = (ServiceBLE) primary;
                    // Bytes 2, 3 and 4 become the three parts; example: {0, 0, 1, 4, 2} gives
                    // VersionTriple(1, 4, 2).
                    VersionTriple version = new VersionTriple(valuesRead[2], valuesRead[3], valuesRead[4]);
                    // Its only effect is a NullPointerException when ble is null.
                    ble.getClass();
                    ble.firmwareVersion = version;
                    // Notify when the server offers a newer firmware
                    if (ble.firmwareServer != null && version.compareVersion(ble.getFirmwareServer().version) < 0) {
                        ble.updateAvailable = true;
                        // broadcastIntent is shared; TYPE_EXTRA is overwritten on it before each
                        // send.
                        Intent intent = ble.broadcastIntent;
                        intent.putExtra("TYPE_EXTRA", "MAJ_DISPO");
                        ble.sendBroadcast(intent);
                    }
                    ((Function0) secondary).invoke();
                    return;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter(valuesRead, "_tableauValeursLues");
                    ServiceBLE ble = (ServiceBLE) primary;
                    VersionTriple version = new VersionTriple(valuesRead[2], valuesRead[3], valuesRead[4]);
                    ble.getClass();
                    // The hardware version is only stored, never compared.
                    ble.hardwareVersion = version;
                    ((Function0) secondary).invoke();
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(valuesRead, "_tableauValeursLues");
                    // idBytes must hold at least 12 bytes or arraycopy throws
                    // IndexOutOfBoundsException.
                    byte[] destination = ((ServiceBLE) primary).idBytes;
                    Intrinsics.checkNotNullParameter(destination, "destination");
                    // Skips byte 0 and copies bytes 1 to 12, so valuesRead needs at least 13 bytes.
                    System.arraycopy(valuesRead, 1, destination, 0, 12);
                    ((Function0) secondary).invoke();
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        // Every case forwards the same way; a non-byte[] argument throws ClassCastException before
        // onValuesRead runs.
        switch (this.mode) {
            case 0:
                onValuesRead((byte[]) o);
                return unit;
            case 1:
                onValuesRead((byte[]) o);
                return unit;
            case 2:
                onValuesRead((byte[]) o);
                return unit;
            default:
                onValuesRead((byte[]) o);
                return unit;
        }
    }
}
