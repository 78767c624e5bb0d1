/*
 * Sound button fragment that shows an active or muted icon depending on the static
 * AppContext.vibrationEnabled flag, and sends clicks on the button to a ClickDispatcher for this
 * fragment.
 */
package com.zalrivo.flyingapp;

import app.controls.AppContext;
import app.controls.ClickDispatcher;
import app.controls.ReceiverFragment;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public final class FragmentBoutonSon extends ReceiverFragment {
   public ImageButton soundButton;

   /**
    * Reads the static AppContext.vibrationEnabled flag, so call this again after the flag changes to keep the
    * icon in step.
    */
   public final void updateSoundIcon() {
      AudioManager manager = AppContext.audioManager;
      if (AppContext.vibrationEnabled) {
         // A true flag shows the active icon and a false flag shows the muted one.
         this.soundButton.setImageResource(R.drawable.son_actif);
      } else {
         this.soundButton.setImageResource(R.drawable.son_coupe);
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2131492935, container, false);
      this.soundButton = (ImageButton) view.findViewById(2131296390);
      // soundButton must already be assigned here, because updateSoundIcon reads it directly.
      this.updateSoundIcon();
      this.soundButton.setOnClickListener(new ClickDispatcher(8, this));
      return view;
   }
}
