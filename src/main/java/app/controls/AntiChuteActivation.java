package app.controls;

import android.media.AudioManager;

import com.zalrivo.flyingapp.ServiceBLE;

import debug.DebugLog;

/**
 * When invoked, pushes the stored enabled flag and level to the service as the two anti-chute
 * settings.
 */
public final class AntiChuteActivation extends p1.h_2 implements o1.a_2 {
    public final boolean enabled;
    public final int level;
    public final ServiceBLE service;

    public AntiChuteActivation(ServiceBLE service, boolean z, int n) {
        super(0);
        this.service = service;
        this.enabled = z;
        this.level = n;
    }

    @Override
    public final Object b() {
        AudioManager manager = AudioHolder.audioManager;
        DebugLog.log("CONFIRME");
        ServiceBLE serviceBLE = this.service;
        // The enabled flag is applied before the level.
        ServiceBLE.applyBooleanSetting(serviceBLE, "activation_antichute", this.enabled);
        ServiceBLE.applyIntSetting(serviceBLE, "force_antichute", this.level);
        return d1.i_2.a;
    }
}
