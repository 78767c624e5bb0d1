/*
 * Stand-in for Android's broadcast delivery where Robolectric differs from it: Android copies an intent when it is
 * sent, so a receiver sees the extras as they were at sendBroadcast, while Robolectric hands every receiver the
 * sender's own Intent object later on the main thread. The app reuses one Intent for many broadcasts in a row, so
 * this shadow of ContextImpl (registered in robolectric.properties) sends a copy, as Android does.
 */
package broadcasts;

import android.content.Intent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class StandInBroadcasts extends ShadowContextImpl {
	@Implementation
	@Override
	protected void sendBroadcast(Intent intent) {
		// The copy is shallow, so arrays and other objects in the extras stay shared with the
		// sender, while Android parcels them.
		super.sendBroadcast(new Intent(intent));
	}

	@Implementation
	@Override
	protected void sendBroadcast(Intent intent, String receiverPermission) {
		super.sendBroadcast(new Intent(intent), receiverPermission);
	}
}
