/*
 * Screen fragment for one assistance setting. It inflates the layout, shows the seek bar value
 * scaled by ten, registers an AidePilotageReceiver for ACTION_SERVICE_BLE broadcasts, then
 * broadcasts DEMANDE_AIDE_PILOTAGE through the shared intent. The switch, the seek bar and the
 * root view get listeners that hold this fragment. SeekChangeListener kind 0 writes its
 * MAJ_PARAMETRE updates into the same intent field.
 */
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

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * A fragment that wires the switch and the force-correction seek bar to the BLE service through
 * broadcasts. The attached flag is true from onViewCreated until onDetach.
 */
public final class LeftVolumeScreen extends ReceiverFragment {
    /**
     * Holds the single property reference for attached, passed as the key each time attachedState
     * is written.
     */
    public static final KProperty[] properties;
    public AidePilotageReceiver receiverServiceBLE;
    public SwitchCompat buttonActivationVolDroit;
    /**
     * One Intent is reused for every broadcast this screen and its seek bar listener send.
     * putExtra only replaces the keys it names, so extras from an earlier send stay on the intent
     * for the next one.
     */
    public final Intent intent = new Intent("TYPE_EXTRA");
    /**
     * Delegates.notNull: reading it before the first setValue throws IllegalStateException.
     */
    public final ReadWriteProperty attachedState = Delegates.INSTANCE.notNull();

    static {
        MutablePropertyReference1Impl propertyReferenceImpl = new MutablePropertyReference1Impl(LeftVolumeScreen.class, "attached", "getAttached()Z", 0);
        properties = new KProperty[]{propertyReferenceImpl};
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DebugLog.logVerbose("onCreate");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        DebugLog.logVerbose("onCreateView");
        View root = inflater.inflate(R.layout.fragment_left_volume, container, false);
        View foundSwitch = root.findViewById(R.id.button_activation_vol_droit);
        Intrinsics.checkNotNullExpressionValue(foundSwitch, "findViewById(...)");
        this.buttonActivationVolDroit = (SwitchCompat) foundSwitch;
        View foundSeekBar = root.findViewById(R.id.seek_bar_force_correction_vol_droit);
        Intrinsics.checkNotNullExpressionValue(foundSeekBar, "findViewById(...)");
        SeekBar seekBar = (SeekBar) foundSeekBar;
        View foundLabel = root.findViewById(R.id.label_force_correction_vol_droit_value);
        Intrinsics.checkNotNullExpressionValue(foundLabel, "findViewById(...)");
        TextView textView = (TextView) foundLabel;
        String formatString = getString(R.string.label_force_correction_value);
        Intrinsics.checkNotNullExpressionValue(formatString, "getString(...)");
        // The label starts from the layout's progress times ten, so a progress of 3 shows 30.
        // SeekChangeListener keeps the same scale afterwards.
        textView.setText(String.format(formatString, Arrays.copyOf(new Object[]{Integer.valueOf(seekBar.getProgress() * 10)}, 1)));
        IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        this.receiverServiceBLE = new AidePilotageReceiver(this, seekBar, textView);
        FragmentActivity activity = getActivity();
        AidePilotageReceiver aidePilotageReceiver = this.receiverServiceBLE;
        if (aidePilotageReceiver != null) {
            // The receiver is registered before the request broadcast below, so a reply on
            // ACTION_SERVICE_BLE can be received.
            registerReceiver(activity, aidePilotageReceiver, intentFilter);
            SwitchCompat switchCompat = this.buttonActivationVolDroit;
            if (switchCompat != null) {
                switchCompat.setOnCheckedChangeListener(new ToggleListener(2, this));
                // Kind 0 makes the listener cast its owner to LeftVolumeScreen, which this is.
                seekBar.setOnSeekBarChangeListener(new SeekChangeListener(textView, (ReceiverFragment) this, seekBar, 0));
                Intent intent = this.intent;
                intent.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
                requireContext().sendBroadcast(intent);
                root.setOnClickListener(new ClickDispatcher(10, this));
                return root;
            }
            Intrinsics.throwUninitializedPropertyAccessException("buttonActivationVolDroit");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("receiverServiceBLE");
        throw null;
    }

    @Override
    public final void onDetach() {
        DebugLog.logVerbose("onDetach");
        // Cleared before super.onDetach, so the flag is already false during the superclass's
        // detach work.
        this.attachedState.setValue(this, properties[0], Boolean.FALSE);
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.attachedState.setValue(this, properties[0], Boolean.TRUE);
    }
}
