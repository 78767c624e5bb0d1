/*
 * SettingsScreen builds the settings view. It wires the back button to a ClickDispatcher,
 * registers a SwitchStateReceiver for BLE service broadcasts and attaches a SwitchCheckListener to
 * the switch. It then broadcasts a DEMANDE_AIDE_PILOTAGE request. The receiver and the listener
 * are both built around one shared BooleanRef and the same switch.
 */
package app.controls;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.zalrivo.flyingapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsScreen extends ReceiverFragment {
    public static final int COMPANION = 0;
    /**
     * This field is set once per onCreateView and then registered through the ReceiverFragment
     * helper.
     */
    public SwitchStateReceiver receiverBLE;
    public View viewFragment;
    /**
     * Unlike PairScreen, this screen sends through its own per-instance Intent, so its extras are
     * not shared with other screens.
     */
    public final Intent typeExtraIntent = new Intent("TYPE_EXTRA");

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        // attachToRoot is false: the rootForSwitchLayout is returned, and the caller attaches it to the
        // container.
        View inflated = layoutInflater.inflate(R.layout.view_main_settings, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.viewFragment = inflated;
        View foundSwitch = inflated.findViewById(R.id.sw_listener);
        Intrinsics.checkNotNullExpressionValue(foundSwitch, "findViewById(...)");
        SwitchCompat switchCompat = (SwitchCompat) foundSwitch;
        // The receiver and the switch listener share this one activity, so a value written by either
        // is seen by the other.
        kotlin.jvm.internal.Ref.BooleanRef booleanHolder = new kotlin.jvm.internal.Ref.BooleanRef();
        View rootForSwitchLayout = this.viewFragment;
        if (rootForSwitchLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
            throw null;
        }
        View foundSwitchLayout = rootForSwitchLayout.findViewById(R.id.ll_sw_listener);
        Intrinsics.checkNotNullExpressionValue(foundSwitchLayout, "findViewById(...)");
        // The switch row layout is found and cast, but nothing later in this method uses it.
        LinearLayout linearLayout = (LinearLayout) foundSwitchLayout;
        View rootForBackButton = this.viewFragment;
        if (rootForBackButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
            throw null;
        }
        View foundBackButton = rootForBackButton.findViewById(R.id.img_button_back);
        Intrinsics.checkNotNullExpressionValue(foundBackButton, "findViewById(...)");
        ((ImageButton) foundBackButton).setOnClickListener(new ClickDispatcher(19, this));
        IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        // The receiver gets the holder, the switch and the trailing int 1.
        this.receiverBLE = new SwitchStateReceiver(booleanHolder, switchCompat, 1);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        SwitchStateReceiver switchStateReceiver = this.receiverBLE;
        if (switchStateReceiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("receiverServiceBLE");
            throw null;
        }
        registerReceiver(activity, switchStateReceiver, intentFilter);
        // The check listener is attached after the receiver is registered. It receives the same
        // holder, this fragment and the int 1.
        switchCompat.setOnCheckedChangeListener(new SwitchCheckListener(booleanHolder, this, 1));
        Intent intent = this.typeExtraIntent;
        // Each call overwrites TYPE_EXTRA on this screen's own intent.
        intent.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
        // The request goes out after the receiver is registered, so a reply can update the switch.
        // requireContext() throws IllegalStateException if the fragment is not attached.
        requireContext().sendBroadcast(intent);
        View root = this.viewFragment;
        if (root != null) {
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
        throw null;
    }
}
