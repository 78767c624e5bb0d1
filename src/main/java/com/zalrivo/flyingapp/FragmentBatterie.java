package com.zalrivo.flyingapp;

import app.controls.ReceiverFragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import e0.A_2;

import app.receiver.z_2;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Battery display fragment that listens on ACTION_SERVICE_BLE.
 */
public final class FragmentBatterie extends ReceiverFragment {
   public z_2 receiver;
   public ImageView batteryIcon;
   public TextView batteryText;
   public Timer timer;
   public boolean active;
   public final Intent intent = new Intent("TYPE_EXTRA");
   public final ArrayList items = new ArrayList<>();

   @Override
   public final View w(LayoutInflater inflater, ViewGroup container) {
      View view = inflater.inflate(2131492930, container, false);
      // Broadcasts CHANGEMENT_ACTIVITE every time the view is created.
      this.intent.putExtra("TYPE_EXTRA", "CHANGEMENT_ACTIVITE");
      this.L().sendBroadcast(this.intent);
      this.batteryIcon = (ImageView) view.findViewById(2131296564);
      this.batteryText = (TextView) view.findViewById(2131296922);
      IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
      // A new receiver is created and registered on each view creation. The field keeps only the
      // latest one.
      this.receiver = new z_2(5, this);
      A_2 activity = this.g();
      this.registerReceiver(activity, this.receiver, intentFilter);
      return view;
   }
}
