/*
 * Runs a straight-flight check screen on the same pattern as the anti-fall check, without its
 * store flag. onCreateView binds the check image and creates a boolean holder kept only in local
 * scope. The holder goes to a BleStatusReceiver (code 3), stored in the static
 * VolDroitCheckBroadcasts.receiver and registered on the ACTION_SERVICE_BLE filter, and to the
 * image's ClickActionListener (kind 2). Finally it broadcasts DEMANDE_AIDE_PILOTAGE on the shared
 * static intent.
 */
package com.zalrivo.flyingapp;

import app.controls.BleStatusReceiver;
import app.controls.VolDroitCheckBroadcasts;
import app.controls.ClickActionListener;
import app.controls.ReceiverFragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;


import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentVerificationVolDroit extends ReceiverFragment {
    public static final int ZERO;
    public ImageView imageVerifVolDroit;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.fragment_bleu_verification_vol_droit, container, false);
        View found = view.findViewById(R.id.imageVerifVolDroit);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.imageVerifVolDroit = (ImageView) found;
        // The holder starts false and is not stored on the fragment, so the receiver and the
        // listener hold the only references to it.
        Ref.BooleanRef volDroitState = new Ref.BooleanRef();
        IntentFilter filter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        // ZERO + 3 evaluates to 3. The receiver is static, so a later instance replaces this
        // reference.
        VolDroitCheckBroadcasts.receiver = new BleStatusReceiver(volDroitState, ZERO + 3, this);
        FragmentActivity activity = this.getActivity();
        BroadcastReceiver receiverServiceBLE = VolDroitCheckBroadcasts.receiver;
        if (receiverServiceBLE == null) {
            Intrinsics.throwUninitializedPropertyAccessException("receiverServiceBLE");
            throw null;
        }

        this.registerReceiver(activity, receiverServiceBLE, filter);
        View imageView = imageVerifVolDroit;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("verifVolDroit");
            throw null;
        }

        // Kind 2 with the shared holder ties clicks to the same state the receiver sees.
        imageView.setOnClickListener(new ClickActionListener(volDroitState, this, 2));
        VolDroitCheckBroadcasts.TYPE_EXTRA_INTENT.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
        // The shared static intent is sent last, after the receiver is registered and the click
        // listener is attached.
        this.requireContext().sendBroadcast(VolDroitCheckBroadcasts.TYPE_EXTRA_INTENT);
        return view;
    }

    static {
        ZERO = 0;
    }
}
