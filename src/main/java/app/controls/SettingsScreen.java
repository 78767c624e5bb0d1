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
    public SwitchStateReceiver receiverBLE;
    public View viewFragment;
    /**
     * Each instance has its own Intent, unlike the shared one in BroadcastIntents. The extra still
     * persists on it between calls.
     */
    public final Intent typeExtraIntent = new Intent("TYPE_EXTRA");

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        // attachToRoot is false: the view is returned, and the caller attaches it to the
        // container.
        View inflate = layoutInflater.inflate(R.layout.view_main_settings, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.viewFragment = inflate;
        View findViewById = inflate.findViewById(R.id.sw_listener);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        SwitchCompat switchCompat = (SwitchCompat) findViewById;
        // The receiver and the switch listener share this one holder, so a value written by either
        // is seen by the other.
        kotlin.jvm.internal.Ref.BooleanRef booleanHolder = new kotlin.jvm.internal.Ref.BooleanRef();
        View view = this.viewFragment;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
            throw null;
        }
        View findViewById2 = view.findViewById(R.id.ll_sw_listener);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        LinearLayout linearLayout = (LinearLayout) findViewById2;
        View view2 = this.viewFragment;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
            throw null;
        }
        View findViewById3 = view2.findViewById(R.id.img_button_back);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        ((ImageButton) findViewById3).setOnClickListener(new ClickDispatcher(19, this));
        IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        this.receiverBLE = new SwitchStateReceiver(booleanHolder, switchCompat, 1);
        androidx.fragment.app.FragmentActivity holder = getActivity();
        SwitchStateReceiver switchStateReceiver = this.receiverBLE;
        if (switchStateReceiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("receiverServiceBLE");
            throw null;
        }
        // The receiver is registered before the request is broadcast below, so a reply sent in
        // response can reach the switch.
        registerReceiver(holder, switchStateReceiver, intentFilter);
        switchCompat.setOnCheckedChangeListener(new SwitchCheckListener(booleanHolder, this, 1));
        Intent intent = this.typeExtraIntent;
        intent.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
        requireContext().sendBroadcast(intent);
        View view3 = this.viewFragment;
        if (view3 != null) {
            return view3;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
        throw null;
    }
}
