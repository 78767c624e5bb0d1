package com.zalrivo.flyingapp;

import controls.ClickDispatcher;
import app.controls.ConstantFunction;
import app.controls.ReceiverFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import o1.a_2;

public final class FragmentBoutonParametres extends ReceiverFragment {
   public ImageButton parametresButton;
   public final a_2 action;

   /**
    * Defaults the action to FUNCTION_18. A no-argument constructor is needed for Android to
    * recreate the fragment.
    */
   public FragmentBoutonParametres() {
      this(ConstantFunction.FUNCTION_18);
   }

   public FragmentBoutonParametres(a_2 code) {
      super();
      this.action = code;
   }

   @Override
   public final void D() {
      this.D = true;
      // The listener is attached here, not in w(), so parametresButton must already be set by w().
      this.parametresButton.setOnClickListener(new ClickDispatcher(4, this));
   }

   @Override
   public final View w(LayoutInflater inflater, ViewGroup container) {
      View view = inflater.inflate(2131492932, container, false);
      this.parametresButton = (ImageButton) view.findViewById(2131296385);
      return view;
   }
}
