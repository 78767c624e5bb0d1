package app.controls;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zalrivo.flyingapp.R;

import java.util.Arrays;

import app.logging.DebugLog;
import e0.A_2;
import m1.Intrinsics;
import p1.MutablePropertyReference1Impl;
import p1.Reflection;
import r1.NotNullVar;
import v1.KProperty;

/**
 * A fragment that wires the switch and the force-correction seek bar to the BLE service through
 * broadcasts. The attached flag is true from H until z.
 */
public final class LeftVolumeScreen extends ReceiverFragment {
    public static final KProperty[] properties;
    public AidePilotageReceiver receiverServiceBLE;
    public SwitchCompat buttonActivationVolDroit;
    public final Intent intent = new Intent("TYPE_EXTRA");
    public final NotNullVar attachedState = new NotNullVar();

    static {
        // properties[0] is the property reference for "attached", passed to attachedState on every
        // write.
        MutablePropertyReference1Impl propertyReferenceImpl = new MutablePropertyReference1Impl(LeftVolumeScreen.class, "attached", "getAttached()Z", 0);
        Reflection.a.getClass();
        properties = new KProperty[]{propertyReferenceImpl};
    }

    @Override
    public final void v(Bundle bundle) {
        super.v(bundle);
        DebugLog.r("onCreate");
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.l("inflater", inflater);
        DebugLog.r("onCreateView");
        View inflate = inflater.inflate(R.layout.fragment_left_volume, container, false);
        View findViewById = inflate.findViewById(R.id.button_activation_vol_droit);
        Intrinsics.k("findViewById(...)", findViewById);
        this.buttonActivationVolDroit = (SwitchCompat) findViewById;
        View findViewById2 = inflate.findViewById(R.id.seek_bar_force_correction_vol_droit);
        Intrinsics.k("findViewById(...)", findViewById2);
        SeekBar progressBar = (SeekBar) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.label_force_correction_vol_droit_value);
        Intrinsics.k("findViewById(...)", findViewById3);
        TextView textView = (TextView) findViewById3;
        String formatString = m(R.string.label_force_correction_value);
        Intrinsics.k("getString(...)", formatString);
        // The label starts from the bar's current position times ten, before any reply updates it.
        textView.setText(String.format(formatString, Arrays.copyOf(new Object[]{Integer.valueOf(progressBar.getProgress() * 10)}, 1)));
        IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        this.receiverServiceBLE = new AidePilotageReceiver(this, progressBar, textView);
        A_2 activity = g();
        AidePilotageReceiver aidePilotageReceiver = this.receiverServiceBLE;
        // receiverServiceBLE was assigned just above, so this check passes.
        if (aidePilotageReceiver != null) {
            // The receiver is registered before the DEMANDE_AIDE_PILOTAGE request is broadcast, so
            // a reply on ACTION_SERVICE_BLE can reach it.
            registerServiceReceiver(activity, aidePilotageReceiver, intentFilter);
            SwitchCompat switchCompat = this.buttonActivationVolDroit;
            if (switchCompat != null) {
                switchCompat.setOnCheckedChangeListener(new ToggleListener(2, this));
                progressBar.setOnSeekBarChangeListener(new SeekChangeListener(textView, (ReceiverFragment) this, progressBar, 0));
                // This same Intent is handed to the seek bar listener, which adds its own extras
                // to it later.
                Intent intent = this.intent;
                intent.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
                K().sendBroadcast(intent);
                inflate.setOnClickListener(new ClickDispatcher(10, this));
                return inflate;
            }
            Intrinsics.t0("buttonActivationVolDroit");
            throw null;
        }
        Intrinsics.t0("receiverServiceBLE");
        throw null;
    }

    @Override
    public final void z() {
        DebugLog.r("onDetach");
        this.attachedState.b(properties[0], Boolean.FALSE);
        this.D = true;
    }

    @Override
    public final void H(View view) {
        Intrinsics.l("view", view);
        this.attachedState.b(properties[0], Boolean.TRUE);
    }
}
