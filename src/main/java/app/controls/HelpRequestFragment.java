/*
 * Builds the help-request screen. It inflates the layout, links a switch and a broadcast receiver
 * through one shared boolean holder, registers that receiver for the service's broadcasts, and
 * then broadcasts DEMANDE_AIDE_PILOTAGE to ask the service for the current state.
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
import kotlin.jvm.internal.Intrinsics;

public final class HelpRequestFragment extends ReceiverFragment {
    public static final int INITIAL_MODE = 0;
    /**
     * The intent's action string is TYPE_EXTRA; the request type travels as an extra that is set
     * again on each view creation.
     */
    public final Intent requestIntent = new Intent("TYPE_EXTRA");
    public SwitchStateReceiver receiver;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(2131492953, container, false);
        View foundSwitch = root.findViewById(2131296889);
        Intrinsics.checkNotNullExpressionValue(foundSwitch, "findViewById(...)");
        SwitchCompat toggleSwitch = (SwitchCompat) foundSwitch;
        // The same holder object is passed to both the receiver and the check listener, so a value
        // either one writes is seen by the other.
        kotlin.jvm.internal.Ref.BooleanRef isSelected = new kotlin.jvm.internal.Ref.BooleanRef();
        View foundLayout = root.findViewById(2131296602);
        Intrinsics.checkNotNullExpressionValue(foundLayout, "findViewById(...)");
        LinearLayout containerLayout = (LinearLayout) foundLayout;
        View foundButton = root.findViewById(2131296395);
        Intrinsics.checkNotNullExpressionValue(foundButton, "findViewById(...)");
        ((ImageButton) foundButton).setOnClickListener(new IgnoreClickListener());
        IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        SwitchStateReceiver switchStateReceiver = new SwitchStateReceiver(isSelected, toggleSwitch, 0);
        // Holding the receiver in a field keeps it reachable after onCreateView returns.
        this.receiver = switchStateReceiver;
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // The receiver is registered before the request is sent, so the service's reply cannot
        // arrive while nothing is listening.
        registerReceiver(activity, switchStateReceiver, intentFilter);
        toggleSwitch.setOnCheckedChangeListener(new SwitchCheckListener(isSelected, this, 0));
        this.requestIntent.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
        // requireContext throws if the fragment is not attached to a context at this point.
        requireContext().sendBroadcast(this.requestIntent);
        return root;
    }
}
