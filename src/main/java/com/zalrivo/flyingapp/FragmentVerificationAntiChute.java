package com.zalrivo.flyingapp;

import A0.ClickActionListener;
import A0.ControllerBroadcasts;
import A0.ReceiverFragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import e0.A_2;

import app.receiver.z_2;

import m1.j_2;

import p1.m_2;

import v1.f_2;

/**
 * Pilot-assist check screen for the anti-fall feature.
 */
public final class FragmentVerificationAntiChute extends ReceiverFragment {
    public static final int ZERO;
    public ImageView imageVerifAntichute;

    static {
        ZERO = 0;
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        j_2.l("inflater", inflater);

        View view = inflater.inflate(R.layout.fragment_bleu_verification_antichute, container, false);
        View found = view.findViewById(R.id.imageVerifAntichute);
        j_2.k("findViewById(...)", found);
        this.imageVerifAntichute = (ImageView) found;
        m_2 booleanRef = new m_2();
        IntentFilter filter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        // The receiver lives in a static field. A new instance of this fragment overwrites it, so
        // the field holds only the latest receiver.
        ControllerBroadcasts.receiver = new z_2(12, this);
        A_2 mActivity = this.g();
        BroadcastReceiver receiverServiceBLE = ControllerBroadcasts.receiver;
        if (receiverServiceBLE == null) {
            j_2.t0("receiverServiceBLE");
            throw null;
        }

        // Registration happens before the DEMANDE_AIDE_PILOTAGE request below is sent. Replies on
        // ACTION_SERVICE_BLE that follow the request can then reach this receiver.
        this.registerReceiver(mActivity, receiverServiceBLE, filter);
        View imageView = imageVerifAntichute;
        if (imageView == null) {
            j_2.t0("verifAntichute");
            throw null;
        }

        // The final argument 1 differs from the 2 used by FragmentVerificationVolDroit. Both share
        // ClickActionListener.
        imageView.setOnClickListener(new ClickActionListener(booleanRef, this, 1));
        ControllerBroadcasts.TYPE_EXTRA_INTENT.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
        this.K().sendBroadcast(ControllerBroadcasts.TYPE_EXTRA_INTENT);

        return view;
    }

    @Override
    public final void H(View view) {
        j_2.l("view", view);
        f_2 property = ControllerBroadcasts.PROPERTIES[0];
        Boolean active = Boolean.TRUE;
        ControllerBroadcasts.verificationDelegate.b(property, active);
    }

    @Override
    public final void z() {
        f_2 property = ControllerBroadcasts.PROPERTIES[0];
        Boolean active = Boolean.FALSE;
        ControllerBroadcasts.verificationDelegate.b(property, active);
        D = true;
    }
}
