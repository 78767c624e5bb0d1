/*
 * Stores an anti-chute setting when invoked: it logs a confirmation, writes the enabled flag and
 * the level as preferences through the given BLE service, and returns Unit so it can be passed
 * wherever a no-argument Kotlin function is expected.
 */
package app.controls;

import android.media.AudioManager;

import com.zalrivo.flyingapp.ServiceBLE;


public final class AntiChuteActivation extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final boolean enabled;
    public final int level;
    public final ServiceBLE service;

    public AntiChuteActivation(ServiceBLE service, boolean enabled, int level) {
        super(0);
        this.service = service;
        this.enabled = enabled;
        this.level = level;
    }

    @Override
    public final Object invoke() {
        AudioManager manager = AppContext.audioManager;
        DebugLog.log("CONFIRME");
        ServiceBLE serviceBLE = this.service;
        // The flag goes under activation_antichute and the level under force_antichute, both
        // written through the same service instance held since construction.
        ServiceBLE.putBooleanPreference(serviceBLE, "activation_antichute", this.enabled);
        ServiceBLE.putIntPreference(serviceBLE, "force_antichute", this.level);
        return kotlin.Unit.INSTANCE;
    }
}
