/*
 * Shows or hides the LED, buzzer and data module views from booleans kept in the "modules"
 * SharedPreferences. It reads them in onCreateView and again on every onResume, so a change made
 * elsewhere shows up when the fragment returns.
 */
package com.zalrivo.flyingapp;

import app.controls.ReceiverFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class FragmentModules extends ReceiverFragment {
   public boolean donneesEnabled;
   public View moduleLedView;
   public View moduleBuzzerView;
   public View donneesView;
   /**
    * These defaults match the preference defaults below: LED and buzzer shown, data hidden.
    */
   public boolean ledEnabled = true;
   public boolean buzzerEnabled = true;

   @Override
   public final void onResume() {
      super.onResume();
      this.updateModuleVisibility();
   }

   // Shows or hides each module view according to the saved preferences
   public final void updateModuleVisibility() {
      Context context = this.getContext();
      SharedPreferences preferences;
      if (context != null) {
         // Mode 0 is Context.MODE_PRIVATE.
         preferences = context.getSharedPreferences("modules", 0);
      } else {
         preferences = null;
      }

      // With no context the fields keep their last values, which start at the defaults above.
      if (preferences != null) {
         this.ledEnabled = preferences.getBoolean("module_led", true);
         this.buzzerEnabled = preferences.getBoolean("module_buzzer", true);
         this.donneesEnabled = preferences.getBoolean("module_donnees", false);
      }

      // GONE also removes the view from the layout, so the views that stay visible close up the
      // space.
      this.moduleLedView.setVisibility(this.ledEnabled ? View.VISIBLE : View.GONE);
      this.moduleBuzzerView.setVisibility(this.buzzerEnabled ? View.VISIBLE : View.GONE);
      this.donneesView.setVisibility(this.donneesEnabled ? View.VISIBLE : View.GONE);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Pass-through; the views are set up in onCreateView.
      super.onCreate(savedInstanceState);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2131492951, container, false);
      // These are the three views that updateModuleVisibility changes.
      this.moduleLedView = view.findViewById(2131296519);
      this.moduleBuzzerView = view.findViewById(2131296517);
      this.donneesView = view.findViewById(2131296518);
      // The three module views must be found before this call, or it throws NullPointerException.
      // It runs again from onResume() to pick up preference changes.
      this.updateModuleVisibility();
      return view;
   }
}
