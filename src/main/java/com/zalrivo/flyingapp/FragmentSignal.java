package com.zalrivo.flyingapp;

import A0.BaseFlyingActivity;
import A0.ReceiverFragment;

import X0.DebugLog;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import e0.A_2;

import app.receiver.z_2;

import m1.j_2;

/**
 * Shows the signal image and reacts to BLE service broadcasts through a receiver built with code
 * 11.
 */
public final class FragmentSignal extends ReceiverFragment {
    public final Intent intentChangement;
    public ImageView imageSignal;
    public z_2 receiverServiceBLE;

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        j_2.l("inflater", inflater);

        View view = inflater.inflate(R.layout.fragment_bleu_signal, container, false);
        // The change announcement goes out before the image view is looked up or the receiver is
        // registered.
        this.intentChangement.putExtra("TYPE_EXTRA", "CHANGEMENT_ACTIVITE");
        this.L().sendBroadcast(this.intentChangement);
        View found = view.findViewById(R.id.imageSignal);
        j_2.k("findViewById(...)", found);
        this.imageSignal = (ImageView) found;
        AudioManager manager = BaseFlyingActivity.audioManager;
        DebugLog.log("on Create View");
        IntentFilter filter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        // The receiver is kept in a field and registered against the activity from g().
        this.receiverServiceBLE = new z_2(11, this);
        A_2 mActivity = this.g();
        z_2 receiverServiceBLE = this.receiverServiceBLE;
        // Execution never continues past this block with a null receiver.
        if (receiverServiceBLE == null) {
            j_2.t0("receiverServiceBLE");
            throw null;
        }

        this.registerReceiver(mActivity, receiverServiceBLE, filter);
        return view;
    }

    public FragmentSignal() {
        super();
        this.intentChangement = new Intent("TYPE_EXTRA");
    }
}
