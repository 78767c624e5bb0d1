package com.zalrivo.flyingapp;

import app.controls.FragmentConstraints;
import app.controls.ReceiverFragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import e0.A_2;
import e0.P_2;
import e0.a_2;

import app.receiver.z_2;

public final class FragmentImageOiseau extends ReceiverFragment {
   public z_2 receiver;
   public ImageView birdImage;
   public Button actionButton;
   public TextView birdLabel;
   public String birdName;
   public final Intent intent = new Intent("TYPE_EXTRA");

   @Override
   public final void D() {
      this.D = true;
      // Broadcasts CHANGEMENT_ACTIVITE each time D() runs.
      this.intent.putExtra("TYPE_EXTRA", "CHANGEMENT_ACTIVITE");
      this.L().sendBroadcast(this.intent);
   }

   @Override
   public final View w(LayoutInflater inflater, ViewGroup container) {
      View view = inflater.inflate(2131492942, container, false);
      this.birdImage = (ImageView) view.findViewById(2131296573);
      this.actionButton = (Button) view.findViewById(2131296374);
      // Visibility 4 is INVISIBLE, so the button starts hidden but still takes its layout space.
      this.actionButton.setVisibility(4);
      this.birdLabel = (TextView) view.findViewById(2131296932);
      FragmentConstraints constraints = new FragmentConstraints();
      // birdSelected is set before the constraints fragment is placed.
      constraints.nomOiseauFragment.birdSelected = true;
      A_2 activity = this.g();
      P_2 manager;
      a_2 transaction;
      // g() or its manager may be null. Then the constraints fragment is skipped, but the receiver
      // below is still registered.
      if (activity != null && (manager = activity.s.A()) != null) {
         transaction = new a_2(manager);
      } else {
         transaction = null;
      }

      if (transaction != null) {
         transaction.g(2131296601, constraints, null, 1);
      }

      if (transaction != null) {
         transaction.e(false);
      }

      IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
      this.receiver = new z_2(8, this);
      A_2 receiverActivity = this.g();
      this.registerReceiver(receiverActivity, this.receiver, intentFilter);
      return view;
   }
}
