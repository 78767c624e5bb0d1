/*
 * Runs an anti-fall check screen. onCreateView binds the check image and creates a shared boolean
 * holder. It stores a new BleEventReceiver (code 12) in the static ControllerBroadcasts.receiver
 * and registers it. It then gives the image a ClickActionListener (kind 1) that shares the holder,
 * and broadcasts DEMANDE_AIDE_PILOTAGE on the shared static intent. onViewCreated sets the first
 * property in ControllerBroadcasts.store to true and onDetach sets it to false, so the flag is
 * true from view creation until detach.
 */
package com.zalrivo.flyingapp;

import app.controls.ClickActionListener;
import app.controls.ControllerBroadcasts;
import app.controls.ReceiverFragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.receiver.BleEventReceiver;


import kotlin.jvm.internal.Ref;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentVerificationAntiChute extends ReceiverFragment {
    public static final int ZERO;
    public ImageView imageVerifAntichute;
    /**
     * Ref.BooleanRef is a mutable holder starting at false; the same object goes to the click
     * listener, so a change made through it is seen by every holder of that reference.
     */
    public Ref.BooleanRef antiChuteState;

    static {
        ZERO = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.fragment_bleu_verification_antichute, container, false);
        View found = view.findViewById(R.id.imageVerifAntichute);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.imageVerifAntichute = (ImageView) found;
        Ref.BooleanRef antiChuteState = new Ref.BooleanRef();
        this.antiChuteState = antiChuteState;
        IntentFilter filter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        // The receiver is kept in a static field, so each new instance replaces the reference left
        // by the previous one.
        ControllerBroadcasts.receiver = new BleEventReceiver(12, this);
        FragmentActivity activity = this.getActivity();
        BroadcastReceiver receiverServiceBLE = ControllerBroadcasts.receiver;
        if (receiverServiceBLE == null) {
            Intrinsics.throwUninitializedPropertyAccessException("receiverServiceBLE");
            throw null;
        }

        this.registerReceiver(activity, receiverServiceBLE, filter);
        // imageVerifAntichute was just assigned from a non-null lookup, so this check only guards
        // against a null cast result.
        View imageView = imageVerifAntichute;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("verifAntichute");
            throw null;
        }

        imageView.setOnClickListener(new ClickActionListener(antiChuteState, this, 1));
        // The intent is static and shared, so the extra set here replaces any value written
        // elsewhere before the send.
        ControllerBroadcasts.TYPE_EXTRA_INTENT.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
        this.requireContext().sendBroadcast(ControllerBroadcasts.TYPE_EXTRA_INTENT);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // setValue with a null receiver object writes a property through the store delegate;
        // PROPERTIES[0] selects which property.
        KProperty property = ControllerBroadcasts.PROPERTIES[0];
        Boolean active = Boolean.TRUE;
        ControllerBroadcasts.store.setValue(null, property, active);
    }

    @Override
    public final void onDetach() {
        KProperty property = ControllerBroadcasts.PROPERTIES[0];
        Boolean active = Boolean.FALSE;
        // The flag is cleared before super.onDetach, mirroring the true written in onViewCreated.
        ControllerBroadcasts.store.setValue(null, property, active);
        super.onDetach();
    }
}
