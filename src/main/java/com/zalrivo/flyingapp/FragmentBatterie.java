/*
 * Battery display fragment. Each time its view is created it broadcasts CHANGEMENT_ACTIVITE, finds
 * the icon and text views and registers a BleEventReceiver on the BLE service action so that BLE
 * broadcasts reach this fragment.
 */
package com.zalrivo.flyingapp;

import app.controls.ReceiverFragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.receiver.BleEventReceiver;

import java.util.ArrayList;
import java.util.Timer;

public final class FragmentBatterie extends ReceiverFragment {
   public BleEventReceiver receiver;
   public ImageView batteryIcon;
   public TextView batteryText;
   public Timer timer;
   public boolean connected;
   public final Intent intent = new Intent("TYPE_EXTRA");
   public final ArrayList items = new ArrayList<>();

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2131492930, container, false);
      this.intent.putExtra("TYPE_EXTRA", "CHANGEMENT_ACTIVITE");
      // requireContext throws IllegalStateException if the fragment is not attached; during
      // onCreateView it is.
      this.requireContext().sendBroadcast(this.intent);
      this.batteryIcon = (ImageView) view.findViewById(2131296564);
      this.batteryText = (TextView) view.findViewById(2131296922);
      IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
      this.receiver = new BleEventReceiver(5, this);
      FragmentActivity activity = this.getActivity();
      // Registration goes through the ReceiverFragment helper; the receiver field keeps the
      // registered instance.
      this.registerReceiver(activity, this.receiver, intentFilter);
      return view;
   }
}
