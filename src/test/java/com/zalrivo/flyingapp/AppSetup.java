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

	/** Lets the main thread run for the given time, as the clock moves on. */
	static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}
}
