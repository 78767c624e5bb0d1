package app.controls;

import android.content.Intent;

import com.zalrivo.flyingapp.ServiceBLE;

import java.util.Iterator;

/**
 * Handles values read from the bird (modes 0 to 3) or builds navigation options (other modes).
 */
public final class BleValueHandler extends p1.h_2 implements o1.l_2 {
    /**
     * mode sets the byte layout in onValuesRead. It also decides whether d receives a byte array
     * (modes 0 to 3) or a navigation builder (other modes).
     */
    public final int mode;
    public final Object primary;
    public final Object secondary;

    public BleValueHandler(Object primary, int mode, Object secondary) {
        super(1);
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Every mode stores its slice of bs into primary first and calls secondary.b() after that.
     * Byte 0 is never read.
     */
    public final void onValuesRead(byte[] bs) {
        int mode = this.mode;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (mode) {
            case 0:
                {
                    m1.j_2.l("_tableauValeursLues", bs);
                    byte[] destination = ((ServiceBLE) primary).threeByteData;
                    m1.j_2.l("destination", destination);
                    // Copies bytes 2 to 4, so bs needs at least 5 bytes and destination at least
                    // 3.
                    System.arraycopy(bs, 2, destination, 0, 3);
                    ((o1.a_2) secondary).b();
                    return;
                }
            case 1:
                {
                    m1.j_2.l("_tableauValeursLues", bs);
                    ServiceBLE ble = (ServiceBLE) primary;
                    // The version parts are bytes 2, 3 and 4, in that order.
                    FirmwareVersion version = new FirmwareVersion(bs[2], bs[3], bs[4]);
                    ble.getClass();
                    ble.firmwareVersion = version;
                    // Notify when the server offers a newer firmware
                    if (ble.serverFirmware != null && version.compareVersion(ble.getFirmwareServer().version) < 0) {
                        ble.majDisponible = true;
                        Intent intent = ble.broadcastIntent;
                        intent.putExtra("TYPE_EXTRA", "MAJ_DISPO");
                        ble.sendBroadcast(intent);
                    }
                    ((o1.a_2) secondary).b();
                    return;
                }
            case 2:
                {
                    m1.j_2.l("_tableauValeursLues", bs);
                    ServiceBLE ble = (ServiceBLE) primary;
                    FirmwareVersion version = new FirmwareVersion(bs[2], bs[3], bs[4]);
                    ble.getClass();
                    ble.hardwareVersion = version;
                    ((o1.a_2) secondary).b();
                    return;
                }
            default:
                {
                    m1.j_2.l("_tableauValeursLues", bs);
                    byte[] destination = ((ServiceBLE) primary).twelveByteData;
                    m1.j_2.l("destination", destination);
                    // Skips byte 0 and copies bytes 1 to 12, so bs needs at least 13 bytes.
                    System.arraycopy(bs, 1, destination, 0, 12);
                    ((o1.a_2) secondary).b();
                    return;
                }
        }
    }

    @Override
    public final Object d(Object o) {
        d1.i_2 unit = d1.i_2.a;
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
            case 3:
                onValuesRead((byte[]) o);
                return unit;
            default:
                {
                    j0.K_2 builder = (j0.K_2) o;
                    m1.j_2.l("$this$navOptions", builder);
                    j0.b_2 animBuilder = j0.b_2.g;
                    j0.d_2 anim = new j0.d_2();
                    // All four animations are set to -1.
                    anim.a = -1;
                    anim.b = -1;
                    animBuilder.d(anim);
                    int enter = anim.a;
                    j0.I_2 options = builder.a;
                    options.a = enter;
                    options.b = anim.b;
                    options.c = -1;
                    options.d = -1;
                    j0.C_2 destination = (j0.C_2) primary;
                    // The pop-up target is set only when primary is an E_2 and no node of its
                    // hierarchy equals b of the controller's current destination. A null current
                    // destination is compared as null.
                    if (destination instanceof j0.E_2) {
                        int destinationInit = j0.C_2.j;
                        m1.j_2.l("<this>", destination);
                        w1.f_2 hierarchy = w1.h_2.B0(destination, j0.b_2.i);
                        j0.t_2 controller = (j0.t_2) this.secondary;
                        Iterator iterator = hierarchy.iterator();
                        j0.C_2 current;
                        j0.C_2 currentDestination;
                        // Pop up to the start destination unless the current destination is in the hierarchy
                        do {
                            if (!iterator.hasNext()) {
                                int graphInit = j0.E_2.o;
                                int startId = J.l_2.g(controller.j()).h;
                                j0.b_2 popUpBuilder = j0.b_2.h;
                                builder.d = startId;
                                j0.Y_2 popUp = new j0.Y_2();
                                popUpBuilder.d(popUp);
                                builder.e = popUp.a;
                                return unit;
                            }
                            current = (j0.C_2) iterator.next();
                            currentDestination = controller.h();
                        } while (!m1.j_2.b(current, currentDestination != null ? currentDestination.b : null));
                    }
                    return unit;
                }
        }
    }
}
