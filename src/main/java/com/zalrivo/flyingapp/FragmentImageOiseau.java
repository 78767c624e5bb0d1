/*
 * Bird picture fragment. Each time its view is created it finds the image, action button and
 * label, hides the action button, places a constraints fragment into a container through the
 * activity's fragment manager and registers a BleEventReceiver on the BLE service action. It also
 * broadcasts CHANGEMENT_ACTIVITE on every resume.
 */
package com.zalrivo.flyingapp;

import app.controls.FragmentConstraints;
import app.controls.ReceiverFragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.receiver.BleEventReceiver;

public final class FragmentImageOiseau extends ReceiverFragment {
   public BleEventReceiver receiver;
   public ImageView mImageOiseau;
   public Button mButtonAction;
   public TextView birdLabel;
   /**
    * Not read or written anywhere in this class.
    */
   public String modeleOiseau;
   public final Intent intent = new Intent("TYPE_EXTRA");

   @Override
   public final void onResume() {
      super.onResume();
      // Broadcasts CHANGEMENT_ACTIVITE each time onResume() runs.
      this.intent.putExtra("TYPE_EXTRA", "CHANGEMENT_ACTIVITE");
      this.requireContext().sendBroadcast(this.intent);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2131492942, container, false);
      this.mImageOiseau = (ImageView) view.findViewById(2131296573);
      this.mButtonAction = (Button) view.findViewById(2131296374);
      // The action button starts hidden yet still takes up its space, because the code uses
      // INVISIBLE rather than GONE.
      this.mButtonAction.setVisibility(View.INVISIBLE);
      this.birdLabel = (TextView) view.findViewById(2131296932);
      FragmentConstraints constraints = new FragmentConstraints();
      // showIcon is set before the constraints fragment is placed.
      constraints.nomOiseauFragment.showIcon = true;
      FragmentActivity activity = this.getActivity();
      // transaction stays null when there is no activity or manager, and both steps below then do
      // nothing.
      FragmentManager manager;
      FragmentTransaction transaction;
      // getActivity() or its manager may be null. Then the constraints fragment is skipped, but the receiver
      // below is still registered.
      if (activity != null && (manager = activity.getSupportFragmentManager()) != null) {
         transaction = manager.beginTransaction();
      } else {
         transaction = null;
      }

      if (transaction != null) {
         // Because the activity's manager is used, the container id is looked up in the activity's
         // views, not in this fragment's view.
         transaction.replace(2131296601, constraints);
      }

      if (transaction != null) {
         transaction.commit();
      }

      IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
      this.receiver = new BleEventReceiver(8, this);
      // getActivity() is called again rather than reusing the earlier reference.
      FragmentActivity receiverActivity = this.getActivity();
      this.registerReceiver(receiverActivity, this.receiver, intentFilter);
      return view;
   }
}
