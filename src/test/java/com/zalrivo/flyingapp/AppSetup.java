package com.zalrivo.flyingapp;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

import start.Host;

import static org.robolectric.Shadows.shadowOf;

/** The phone the tests run on: Bluetooth on and allowed, the app's service bound as Android binds it. */
final class AppSetup {
	private AppSetup() {
	}

	static Application application() {
		return RuntimeEnvironment.getApplication();
	}

	static BluetoothAdapter adapter() {
		return ((BluetoothManager) application().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
	}

	/** Permissions granted, adapter on, ServiceBLE created for binding; the service. */
	static ServiceBLE phone() throws Exception {
		shadowOf(application()).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
		shadowOf(adapter()).setEnabled(true);
		return (ServiceBLE) Host.bindServices(application())[0];
	}

	/**
	 * Lets the app run for the given time: the main thread's clock moves on in steps while the same time passes for
	 * real, as the app's java.util.Timer threads run on the real clock.
	 */
	static void run(long millis) throws InterruptedException {
		for (long step = 0; step < millis; step += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
