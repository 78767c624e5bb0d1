/*
 * Settings button fragment that stores a no-argument action given to its constructor, or
 * ConstantFunction.FUNCTION_18 by default. It finds the button in onCreateView and attaches a
 * ClickDispatcher to it on each resume.
 */
package com.zalrivo.flyingapp;

import app.controls.ClickDispatcher;
import app.controls.ConstantFunction;
import app.controls.ReceiverFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import kotlin.jvm.functions.Function0;

public final class FragmentBoutonParametres extends ReceiverFragment {
   public ImageButton parametresButton;
   /**
    * Fixed once the constructor has run.
    */
   public final Function0 action;

   /**
    * Fragments are re-created through a public no-argument constructor, which here falls back to
    * the default action.
    */
   public FragmentBoutonParametres() {
      this(ConstantFunction.FUNCTION_18);
   }

   public FragmentBoutonParametres(Function0 code) {
      super();
      this.action = code;
   }

   @Override
   public final void onResume() {
      super.onResume();
      // The listener is attached here, not in onCreateView(), so parametresButton must already be set by onCreateView().
      this.parametresButton.setOnClickListener(new ClickDispatcher(4, this));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2131492932, container, false);
      this.parametresButton = (ImageButton) view.findViewById(2131296385);
      return view;
   }
}
