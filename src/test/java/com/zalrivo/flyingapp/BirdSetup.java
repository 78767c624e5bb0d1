package com.zalrivo.flyingapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** What the bird tests share: the main screen as the launcher starts it, waiting for the app, and the service's messages. */
final class BirdSetup {
	static final String ACTION = "com.zalrivo.flyingapp.ACTION_SERVICE_BLE";

	private BirdSetup() {
	}

	static ActivityMain mainScreen() {
		Intent launch = AppSetup.application().getPackageManager().getLaunchIntentForPackage(AppSetup.application().getPackageName());
		return Robolectric.buildActivity(ActivityMain.class, launch).setup().get();
	}

	/** Lets the app run until the condition holds; fails after the given time. */
	static void until(long millis, String what, BooleanSupplier condition) throws InterruptedException {
		for (long waited = 0; !condition.getAsBoolean(); waited += 50) {
			assertTrue(what, waited < millis);
			AppSetup.run(50);
		}
	}

	/** Every message the service broadcasts from now on, as received. */
	static List<Intent> messages() {
		List<Intent> messages = new ArrayList<>();
		AppSetup.application().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				messages.add(intent);
			}
		}, new IntentFilter(ACTION), Context.RECEIVER_EXPORTED);
		return messages;
	}

	/** The values of an extra over the received messages of one type. */
	static List<String> values(List<Intent> messages, String type, String extra) {
		List<String> values = new ArrayList<>();
		for (Intent message : new ArrayList<>(messages)) {
			if (type.equals(message.getStringExtra("TYPE_EXTRA"))) {
				values.add(extra == null ? type : message.getStringExtra(extra));
			}
		}
		return values;
	}

	/** Stops the service's timers, which run on their own threads and would outlive the test. */
	static void stop(ServiceBLE service) {
		if (service != null) {
			service.connectTimer.cancel();
			service.scanTimer.cancel();
			service.updateTimer.cancel();
		}
	}

	/** Sends one of the screens' commands to the service, as the screens send them. */
	static void command(String type) {
		AppSetup.application().sendBroadcast(new Intent("TYPE_EXTRA").putExtra("TYPE_EXTRA", type));
	}
}
