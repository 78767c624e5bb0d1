/*
 * Stand-in for Android's broadcast delivery, where Robolectric differs: Android parcels an intent when it is sent,
 * so each receiver gets the extras as they were at that moment, while Robolectric hands the sender's own Intent
 * object to receivers later, from the main looper. The app reuses one mutable Intent for its service messages, so
 * under Robolectric a receiver would see the extras of a later message. This shadow of ContextImpl (registered in
 * robolectric.properties) sends a copy of the intent, as it stands when sent.
 */
package broadcasts;

import android.content.Intent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class StandInBroadcasts extends ShadowContextImpl {
	@Implementation
	@Override
	protected void sendBroadcast(Intent intent) {
		super.sendBroadcast(new Intent(intent));
	}

	@Implementation
	@Override
	protected void sendBroadcast(Intent intent, String receiverPermission) {
		super.sendBroadcast(new Intent(intent), receiverPermission);
	}
}
