package com.zalrivo.flyingapp;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import bird.StandInBird;

import org.robolectric.Robolectric;

/** The phone with a stand-in XFLY switched on beside it, and the flight screens opened on it. */
final class FlightBird {
	static final String ADDRESS = "A4:C1:38:00:00:10";

	final ServiceBLE service;
	final StandInBird bird = new StandInBird(ADDRESS, StandInBird.Model.XFLY);

	FlightBird() throws Exception {
		service = AppSetup.phone();
		bird.powerOn();
	}

	/** Opens the screen as Android does, then lets it run until it has connected to the bird and finished the handshake. */
	<T extends Activity> T connected(Class<T> screen) throws Exception {
		T activity = Robolectric.buildActivity(screen).setup().get();
		until(() -> service.connected && service.birdModelCode == 1020, 12000);
		return activity;
	}

	/** Switches the bird off and lets the service forget it, so that no timer of this test reaches the next one. */
	void close() throws InterruptedException {
		service.autoConnect = false;
		bird.powerOff();
		AppSetup.run(200);
		service.disconnect();
		service.stopScan2();
	}

	/** Lets the app run until the condition holds (at most the given time). */
	static void until(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			AppSetup.run(100);
		}
	}

	/** The frames the bird got, in hex, oldest first. */
	List<String> frames() {
		List<String> frames = new ArrayList<>();
		for (byte[] frame : bird.commands()) {
			StringBuilder text = new StringBuilder();
			for (byte b : frame) {
				text.append(text.length() == 0 ? "" : " ").append(String.format("%02X", b));
			}
			frames.add(text.toString());
		}
		return frames;
	}

	/** The last frame the bird got, once the app has run a moment. */
	String last() throws InterruptedException {
		AppSetup.run(300);
		List<String> frames = frames();
		return frames.isEmpty() ? null : frames.get(frames.size() - 1);
	}

	/** Whether the view's image (or background) was loaded from the given resource: drawables of one resource share their state. */
	static boolean shows(View view, int resource) {
		Drawable shown = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
		Drawable expected = ResourcesCompat.getDrawable(view.getResources(), resource, null);
		return shown != null && shown.getConstantState() == expected.getConstantState()
				|| view.getBackground() != null && view.getBackground().getConstantState() == expected.getConstantState();
	}
}
