package com.zalrivo.flyingapp;

import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Broadcasts as Android sends them: the intent is copied (parcelled) when it is sent. Robolectric hands the sent
 * object itself to the receivers later, so the service's one reused intent would reach them with the extras it was
 * given after the send (a DECONNEXION read as the IS_SCANNING that a timer thread put on it meanwhile).
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class SentBroadcasts extends ShadowContextImpl {
	@Implementation
	@Override
	protected void sendBroadcast(Intent intent) {
		super.sendBroadcast(new Intent(intent));
	}

	@Implementation
	@Override
	protected void sendBroadcast(Intent intent, String permission) {
		super.sendBroadcast(new Intent(intent), permission);
	}
}
