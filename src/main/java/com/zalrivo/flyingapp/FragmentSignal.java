/*
 * Shows a signal image and listens for BLE service broadcasts. onCreateView inflates the layout
 * and at once broadcasts TYPE_EXTRA=CHANGEMENT_ACTIVITE. It then binds the signal ImageView, logs
 * a debug line, and builds a BleEventReceiver with code 11 and this fragment. The receiver is
 * registered on the ACTION_SERVICE_BLE filter through the base class, using the host activity.
 */
package com.zalrivo.flyingapp;

import app.controls.AppContext;
import app.controls.ReceiverFragment;

import app.controls.DebugLog;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.receiver.BleEventReceiver;
import kotlin.jvm.internal.Intrinsics;


public final class FragmentSignal extends ReceiverFragment {
    public final Intent intentChangement;
    /**
     * Assigned in onCreateView before the receiver is registered, so it is bound before any
     * broadcast can be delivered to this fragment.
     */
    public ImageView mImageSignal;
    public BleEventReceiver receiverServiceBLE;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.fragment_bleu_signal, container, false);
        // The change broadcast is sent before any view lookup, so it goes out even if a later
        // findViewById check throws.
        this.intentChangement.putExtra("TYPE_EXTRA", "CHANGEMENT_ACTIVITE");
        this.requireContext().sendBroadcast(this.intentChangement);
        View found = view.findViewById(R.id.imageSignal);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.mImageSignal = (ImageView) found;
        AudioManager manager = AppContext.audioManager;
        DebugLog.log("on Create View");
        // The receiver hears only intents with this exact action.
        IntentFilter filter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        // The receiver is kept in a field and registered against the activity from getActivity().
        this.receiverServiceBLE = new BleEventReceiver(11, this);
        FragmentActivity activity = this.getActivity();
        BleEventReceiver receiverServiceBLE = this.receiverServiceBLE;
        if (receiverServiceBLE == null) {
            Intrinsics.throwUninitializedPropertyAccessException("receiverServiceBLE");
            throw null;
        }

        this.registerReceiver(activity, receiverServiceBLE, filter);
        return view;
    }

    /**
     * Android needs this public no-argument constructor to recreate the fragment; it also builds
     * the broadcast intent.
     */
    public FragmentSignal() {
        super();
        this.intentChangement = new Intent("TYPE_EXTRA");
    }
}
