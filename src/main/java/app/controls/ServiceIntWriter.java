/*
 * Defers an int preference write on a ServiceBLE. The service, value and mode are captured at
 * construction, and invoke() calls confirm(), which logs CONFIRME and writes value through
 * ServiceBLE.putIntPreference.
 */
package app.controls;

import android.media.AudioManager;

import com.zalrivo.flyingapp.ServiceBLE;


/**
 * Saves a confirmed force value: mode 0 under force_vol_droit, other modes under force_antichute.
 * value is stored as given, with no range check, and only when invoke() runs.
 */
public final class ServiceIntWriter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * 0 picks force_vol_droit; any other value, negative ones included, picks force_antichute.
     */
    public final int mode;
    public final ServiceBLE service;
    public final int value;

    public ServiceIntWriter(ServiceBLE service, int value, int mode) {
        // Arity 0, matching Function0.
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
                    AudioManager manager = AppContext.audioManager;
                    DebugLog.log("CONFIRME");
                    // Example: value 60 with mode 0 stores 60 under force_vol_droit.
                    ServiceBLE.putIntPreference(service, "force_vol_droit", value);
                    return;
                }
            default:
                {
                    AudioManager manager = AppContext.audioManager;
                    DebugLog.log("CONFIRME");
                    ServiceBLE.putIntPreference(service, "force_antichute", value);
                    return;
                }
        }
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Both branches call confirm(), which tests the mode again; Unit is returned either way.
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
