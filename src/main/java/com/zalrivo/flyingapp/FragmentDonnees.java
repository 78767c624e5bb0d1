/*
 * Data button fragment that registers a BleEventReceiver on the BLE service action when its view
 * is created, then inflates the layout and attaches a ClickDispatcher to the button.
 */
package com.zalrivo.flyingapp;

import app.controls.ClickDispatcher;
import app.controls.ReceiverFragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import app.receiver.BleEventReceiver;

public final class FragmentDonnees extends ReceiverFragment {
   public ImageButton donneesButton;
   public BleEventReceiver receiver;
   public final Intent intent = new Intent("TYPE_EXTRA");

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
      // The field keeps the receiver instance registered for this fragment.
      this.receiver = new BleEventReceiver(7, this);
      FragmentActivity activity = this.getActivity();
      this.registerReceiver(activity, this.receiver, intentFilter);
      View view = inflater.inflate(2131492939, container, false);
      this.donneesButton = (ImageButton) view.findViewById(2131296565);
      this.donneesButton.setOnClickListener(new ClickDispatcher(11, this));
      return view;
   }
}
