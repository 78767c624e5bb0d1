/*
 * Receives broadcasts for the update activity and acts only on the service action whose TYPE_EXTRA
 * equals expectedType. On a match it unregisters itself, cancels the activity's timer and its
 * firmware fragment's timer, stores nextStep, sends progress and then calls processState. Any
 * other intent is only logged, and the receiver stays registered for the next one.
 */
package app.controls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalrivo.flyingapp.ActivityMiseAJour;
import kotlin.jvm.internal.Intrinsics;

/** Waits for the BLE service broadcast of the expected type, then moves the update screen on. */
public final class BleServiceReceiver extends BroadcastReceiver {
   public final String expectedType;
   public final ActivityMiseAJour activity;
   public final int nextStep;
   public final int progress;

   public BleServiceReceiver(String expectedType, ActivityMiseAJour activity, int nextStep, int progress) {

      this.expectedType = expectedType;
      this.activity = activity;
      this.nextStep = nextStep;
      this.progress = progress;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      DebugLog.log(String.valueOf(intent != null ? intent.getAction() : null));
      DebugLog.log(String.valueOf(intent != null ? intent.getStringExtra("TYPE_EXTRA") : null));
      String action = intent != null ? intent.getAction() : null;
      // The hashCode test is a cheap filter ahead of equals, and areEqual treats two nulls as
      // equal, so a null expectedType accepts an intent that has no TYPE_EXTRA.
      if (action != null && action.hashCode() == 1269942026 && action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE") && Intrinsics.areEqual(intent.getStringExtra("TYPE_EXTRA"), this.expectedType)) {
         String type = this.expectedType;

			DebugLog.log(String.valueOf(type));
			// Unregistering first keeps later broadcasts from repeating this step change.
			this.activity.unregisterTrackedReceiver(this);
			this.activity.timer.cancel();
			this.activity.firmwareFragment.timer.cancel();
			// The state and mode are set before processState so the next step sees them.
			this.activity.step = this.nextStep;
			this.activity.sendProgress(this.progress);
			this.activity.processState();
      }

   }

}
