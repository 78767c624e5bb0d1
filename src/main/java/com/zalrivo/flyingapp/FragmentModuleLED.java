/*
 * LED module button fragment that inflates its layout, attaches a ClickDispatcher for this
 * fragment and sets ledActive from view creation until detach.
 */
package com.zalrivo.flyingapp;

import app.controls.ClickDispatcher;
import app.controls.ReceiverFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public final class FragmentModuleLED extends ReceiverFragment {
   public ImageButton ledButton;
   public int ledState;
   /**
    * True after onViewCreated(view) and false after onDetach(). Only these two overrides change it.
    */
   public boolean ledActive;
   public final Intent intent = new Intent("TYPE_EXTRA");

   /**
    * onPause and onResume add nothing beyond the superclass calls.
    */
   @Override
   public final void onPause() {
      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      this.ledActive = true;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2131492950, container, false);
      this.ledButton = (ImageButton) view.findViewById(2131296572);
      // The dispatcher is given this fragment, so it can reach ledState, ledActive and intent.
      this.ledButton.setOnClickListener(new ClickDispatcher(15, this));
      return view;
   }

   @Override
   public final void onDetach() {
      // The flag is cleared before super.onDetach runs.
      this.ledActive = false;
      super.onDetach();
   }
}
