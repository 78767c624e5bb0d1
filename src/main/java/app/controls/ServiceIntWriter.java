package app.controls;

import android.media.AudioManager;

import com.zalrivo.flyingapp.ServiceBLE;

import util.DebugLog;

/**
 * Saves a confirmed force value: mode 0 under force_vol_droit, other modes under force_antichute.
 * value is stored as given, with no range check, and only when b() runs.
 */
public final class ServiceIntWriter extends p1.h_2 implements o1.a_2 {
    public final int mode;
    public final ServiceBLE service;
    public final int value;

    public ServiceIntWriter(ServiceBLE service, int value, int mode) {
        super(0);
        this.mode = mode;
        this.service = service;
        this.value = value;
    }

    public final void confirm() {
        int mode = this.mode;
        ServiceBLE service = this.service;
        int value = this.value;
        switch (mode) {
            case 0:
                {
                    AudioManager manager = SoundPlayer.audioManager;
                    DebugLog.log("CONFIRME");
                    ServiceBLE.putIntPreference(service, "force_vol_droit", value);
                    return;
                }
            default:
                {
                    AudioManager manager = SoundPlayer.audioManager;
                    DebugLog.log("CONFIRME");
                    ServiceBLE.putIntPreference(service, "force_antichute", value);
                    return;
                }
        }
    }

    @Override
    public final Object b() {
        d1.i_2 unit = d1.i_2.a;
        switch (this.mode) {
            case 0:
                confirm();
                return unit;
            default:
                confirm();
                return unit;
        }
    }
}
