package app.controls;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import app.receiver.BleEventReceiver;

import com.zalrivo.flyingapp.R;


import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Asks the BLE service for the current piloting-assist value as soon as the view is built. It also
 * tracks an "attached" flag that is true only between onViewCreated and onDetach.
 */
public final class FragmentAidePilotage extends ReceiverFragment {
    public final Intent intent;
    public SwitchCompat switchActivation;
    public BleEventReceiver bleReceiver;
    /**
     * Key of the "attached" property held in attachedDelegate. Index 0 is the only entry.
     */
    public static final kotlin.reflect.KProperty[] propertyReferences = new kotlin.reflect.KProperty[]{new kotlin.jvm.internal.MutablePropertyReference1Impl(FragmentAidePilotage.class, "attached", "getAttached()Z", 0)};

    public final kotlin.properties.ReadWriteProperty attachedDelegate = kotlin.properties.Delegates.INSTANCE.notNull();

    // Appelée lors de la création de la vue
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        DebugLog.log("onCreateView");

        // Remplis la vue avec le layout décrit dans le fichier XML

        View view = inflater.inflate(R.layout.fragment_aide_pilotage, container, false);

        // récupère le switch d'activation du vol droit
        View switchView = view.findViewById(R.id.id_button_activation_vol_droit);
        Intrinsics.checkNotNullExpressionValue(switchView, "findViewById(...)");
        this.switchActivation = (SwitchCompat) switchView;

        // Initialise the broadcast receiver
        IntentFilter filter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        bleReceiver = new BleEventReceiver(6, this);
        // The receiver is registered before the request below is broadcast, so the reply cannot
        // arrive before anything is listening.
        registerReceiver(getActivity(), bleReceiver, filter);

        // créé le comportement du bouton : association du listener déclenché par OnCheckedChangeListener
        (this.switchActivation).setOnCheckedChangeListener(new ToggleListener(1, this));


        DebugLog.log("CV");

        //  demande de la valeur actuelle de l'aide au pilotage
        intent.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");

        requireContext().sendBroadcast(intent);

        // Lambda  :  action que l'on fait lorsque l'utilisateur click sur l'écran
        view.setOnClickListener(new ClickDispatcher(9, this));

        return view;
    }

    // Appelée lorsque le fragment est détaché
    @Override
    public final void onDetach() {
        DebugLog.log("onDetach");

        // Cleared on detach, set again in onViewCreated once a view exists.
        this.attachedDelegate.setValue(this, propertyReferences[0], false);
        super.onDetach();
    }

    // Appelée lors de la création du fragment
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DebugLog.log("onCreate");
    }

    // Appelée lorsque la vue du fragment est complètement contruite
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        this.attachedDelegate.setValue(this, propertyReferences[0], true);
    }

    // Constructor
    public FragmentAidePilotage() {
        super();

        // The action string is the same text as the extra key "TYPE_EXTRA".
        this.intent = new Intent("TYPE_EXTRA");
    }
}
