/*
 * Back button fragment that inflates its view, keeps the button and attaches a ClickDispatcher for
 * this fragment on each resume.
 */
package com.zalrivo.flyingapp;

import app.controls.ClickDispatcher;
import app.controls.ReceiverFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public final class FragmentBoutonRetour extends ReceiverFragment {
   public ImageButton backButton;

   @Override
   public final void onResume() {
      super.onResume();
      // Relies on onCreateView() having assigned backButton first, or this throws NullPointerException.
      this.backButton.setOnClickListener(new ClickDispatcher(5, this));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2131492933, container, false);
      // The cast throws ClassCastException if the view under that id is not an ImageButton.
      this.backButton = (ImageButton) view.findViewById(2131296388);
      return view;
   }
}
