/*
 * Buzzer module button fragment that inflates its layout and sends clicks on the button to a
 * ClickDispatcher for this fragment. It also carries a buzzerState value and a reused intent whose
 * action is "TYPE_EXTRA".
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

public final class FragmentModuleBuzzer extends ReceiverFragment {
   public ImageButton buzzerButton;
   public int buzzerState;
   public final Intent intent = new Intent("TYPE_EXTRA");

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2131492949, container, false);
      this.buzzerButton = (ImageButton) view.findViewById(2131296571);
      // The dispatcher is given this fragment, so it can reach buzzerState and intent.
      this.buzzerButton.setOnClickListener(new ClickDispatcher(14, this));
      return view;
   }
}
