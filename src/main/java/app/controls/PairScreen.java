/*
 * PairScreen builds the pairing view. It wires the back button to a ClickDispatcher and the radio
 * group to an AntiChuteRadioListener, and it registers a BleEventReceiver for BLE service
 * broadcasts. It then broadcasts a DEMANDE_AIDE_PILOTAGE request through the shared static Intent.
 * The inflated view is stored in viewFragment, and each later lookup rereads that field behind a
 * null check.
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
import android.widget.RadioGroup;

import com.zalrivo.flyingapp.R;

import app.receiver.BleEventReceiver;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairing screen. It listens for BLE service broadcasts and asks for piloting-help state when its
 * rootForBackButton is created.
 */
public final class PairScreen extends ReceiverFragment {
    public static final int COMPANION = 0;
    /**
     * This field is assigned only in onCreateView. Its null check there throws
     * UninitializedPropertyAccessException if the assignment were missing.
     */
    public BleEventReceiver receiverBLE;
    /**
     * The radio group is kept so that other code can read the selection later.
     */
    public RadioGroup radioGroup;
    public View viewFragment;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // A null inflater fails here with a NullPointerException before anything is inflated.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        // attachToRoot is false: the rootForBackButton is returned, and the caller attaches it to the
        // container.
        View inflated = layoutInflater.inflate(R.layout.view_main_pair, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.viewFragment = inflated;
        // The ll_dialog_root layout is found and cast, but nothing later in this method uses it.
        View foundDialog = inflated.findViewById(R.id.ll_dialog);
        Intrinsics.checkNotNullExpressionValue(foundDialog, "findViewById(...)");
        LinearLayout linearLayout = (LinearLayout) foundDialog;
        View rootForBackButton = this.viewFragment;
        if (rootForBackButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
            throw null;
        }
        View foundBackButton = rootForBackButton.findViewById(R.id.img_button_back);
        Intrinsics.checkNotNullExpressionValue(foundBackButton, "findViewById(...)");
        ((ImageButton) foundBackButton).setOnClickListener(new ClickDispatcher(18, this));
        View rootForRadioGroup = this.viewFragment;
        if (rootForRadioGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
            throw null;
        }
        View foundRadioGroup = rootForRadioGroup.findViewById(R.id.radio_group_main_pair);
        Intrinsics.checkNotNullExpressionValue(foundRadioGroup, "findViewById(...)");
        RadioGroup radioGroup = (RadioGroup) foundRadioGroup;
        this.radioGroup = radioGroup;
        // The listener receives this fragment, so radio changes can act on the screen.
        radioGroup.setOnCheckedChangeListener(new AntiChuteRadioListener(this));
        IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        // Code 10 and this fragment go to the receiver. It is created before registration so that
        // it exists when the first broadcast arrives.
        this.receiverBLE = new BleEventReceiver(10, this);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        BleEventReceiver bleEventReceiver = this.receiverBLE;
        if (bleEventReceiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("receiverServiceBLE");
            throw null;
        }
        // getActivity() can return null, and this method passes that value on unchecked.
        registerReceiver(activity, bleEventReceiver, intentFilter);
        // This intent is the static one shared through BroadcastIntents, so this put replaces any
        // TYPE_EXTRA set on it earlier.
        Intent intent = BroadcastIntents.typeExtraIntent;
        intent.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
        // The request is sent only after the receiver is registered, so a reply to it can be
        // received. requireContext() throws IllegalStateException if the fragment is not attached.
        requireContext().sendBroadcast(intent);
        View root = this.viewFragment;
        if (root != null) {
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
        throw null;
    }
}
