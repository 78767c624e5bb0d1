/*
 * What Android does for the app and Robolectric does not: a broadcast carries its intent as it was when it was
 * sent (Android parcels it on the way), while Robolectric hands every receiver the sender's own Intent object
 * later on, so an intent that the app reuses and changes right after sending it would reach the receivers with
 * its latest extras only. A shadow of ContextImpl (registered in src/test/resources/robolectric.properties) that
 * sends a copy. Used by the tests and the start command.
 */
package start;

import android.content.Intent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class SentBroadcasts extends ShadowContextImpl {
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
