/*
 * Shows an emergency stop button with a long-click listener and a click dispatcher, and keeps a
 * flag for whether an emergency is active. When the fragment pauses or its view is destroyed,
 * endEmergency clears the flag and broadcasts ARRET_URGENCE_FIN through a reused intent.
 */
package com.zalrivo.flyingapp;

import app.controls.AppContext;
import app.controls.ClickDispatcher;
import app.controls.EmergencyLongClickListener;
import app.controls.ReceiverFragment;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public final class FragmentArretUrgence extends ReceiverFragment {
   public ImageButton emergencyButton;
   public boolean emergencyActive;
   public final Intent intent = new Intent("TYPE_EXTRA");

   @Override
   public final void onPause() {
      // Also called from onDestroyView(). The flag guard means only the first call broadcasts.
      this.endEmergency();
      super.onPause();
   }

   public final void endEmergency() {
      // The check means only one end broadcast is sent per active emergency, however many
      // lifecycle calls arrive.
      if (this.emergencyActive) {
         AudioManager manager = AppContext.audioManager;
         this.emergencyActive = false;
         this.intent.putExtra("TYPE_EXTRA", "ARRET_URGENCE_FIN");
         Context context = this.getContext();
         // getContext() is null once the fragment is detached; the flag is still cleared but
         // nothing is sent.
         if (context != null) {
            context.sendBroadcast(this.intent);
         }
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2131492929, container, false);
      this.emergencyButton = (ImageButton) view.findViewById(2131296563);
      // The long-click listener and the click dispatcher each get this fragment.
      this.emergencyButton.setOnLongClickListener(new EmergencyLongClickListener(this));
      this.emergencyButton.setOnClickListener(new ClickDispatcher(3, this));
      return view;
   }

   @Override
   public final void onDestroyView() {
      this.endEmergency();
      super.onDestroyView();
   }
}
