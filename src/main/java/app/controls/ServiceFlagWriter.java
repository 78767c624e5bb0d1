/*
 * Defers a boolean preference write on a ServiceBLE. The service, enabled and mode are captured at
 * construction. invoke(), the Kotlin Function0 entry, calls confirm(), which logs CONFIRME and
 * writes enabled through ServiceBLE.putBooleanPreference.
 */
package app.controls;

import android.media.AudioManager;

import com.zalrivo.flyingapp.ServiceBLE;


/**
 * Saves a confirmed switch value: mode 0 under activation_vol_droit, other modes under
 * activation_antichute. The preference is written only when invoke() runs, not at construction.
 */
public final class ServiceFlagWriter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * 0 picks activation_vol_droit; any other value, negative ones included, picks
     * activation_antichute.
     */
    public final int mode;
    public final ServiceBLE service;
    public final boolean enabled;

    public ServiceFlagWriter(ServiceBLE service, boolean enabled, int mode) {
        // Arity 0: the lambda takes no arguments.
        super(0);
        this.mode = mode;
        this.service = service;
        this.enabled = enabled;
    }

    public final void confirm() {
        int mode = this.mode;
        ServiceBLE service = this.service;
        boolean enabled = this.enabled;
        switch (mode) {
            case 0:
                {
                    AudioManager manager = AppContext.audioManager;
                    DebugLog.log("CONFIRME");
                    // Writes the value captured at construction, not one read at this moment.
                    ServiceBLE.putBooleanPreference(service, "activation_vol_droit", enabled);
                    return;
                }
            default:
                {
                    AudioManager manager = AppContext.audioManager;
                    DebugLog.log("CONFIRME");
                    ServiceBLE.putBooleanPreference(service, "activation_antichute", enabled);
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
