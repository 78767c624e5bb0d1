/*
 * Shared helpers for the flight-screen tests. A FlightBird builds the phone's ServiceBLE with
 * AppSetup.phone() and then powers on a StandInBird at ADDRESS; connected() opens a screen and
 * waits for the handshake. The bird records every command frame written to it, which frames()
 * turns into hex text and last() reads after letting the app run. The static helpers need no
 * instance: streaming() brings up the main screen until joystick bytes arrive, power() mirrors the
 * app's percent scaling, shows() compares drawables, and assertTouchTutorial() steps through a
 * touch screen's tutorial overlays.
 */
package com.zalrivo.flyingapp;

import android.app.Activity;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

import bird.StandInBird;

import org.robolectric.Robolectric;

import tutorial.TutorialStep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The phone with a stand-in bird switched on beside it, and what the flight screens show and send of it. */
final class FlightBird {
	/**
	 * The bird's loader comes back at this address plus one in the last byte, A4:C1:38:00:00:11.
	 */
	static final String ADDRESS = "A4:C1:38:00:00:10";

	final ServiceBLE service;
	final StandInBird bird;

	/** The phone, then an XFLY switched on beside it. */
	FlightBird() throws Exception {
		this(StandInBird.Model.XFLY);
	}

	FlightBird(StandInBird.Model model) throws Exception {
		service = AppSetup.phone();
		bird = new StandInBird(ADDRESS, model);
		bird.powerOn();
	}

	/** Lets the app run until the bird is through the handshake (at most the given time); whether it is. */
	boolean handshake(long millis) throws InterruptedException {
		// Polls the app's ServiceBLE, not the bird; false means the time ran out before
		// connectionStep reached 1020.
		return AppSetup.until(millis, () -> service.connectionStep == 1020);
	}

	/** Opens the screen as Android does, then lets it run until it has connected to the bird and finished the handshake. */
	<T extends Activity> T connected(Class<T> screen) throws Exception {
		T activity = Robolectric.buildActivity(screen).setup().get();
		// The handshake's result is not checked, so a screen whose link failed is still returned
		// and only later assertions notice.
		handshake(12000);
		return activity;
	}

	/** The frames the bird got, in hex, oldest first. */
	List<String> frames() {
		List<String> frames = new ArrayList<>();
		for (byte[] frame : bird.commands()) {
			StringBuilder text = new StringBuilder();
			for (byte b : frame) {
				// A byte passes to %02X as a Byte, so negative values print as their two unsigned
				// digits: (byte) 0xF8 gives F8, and the frame {F8, 51, 00} gives "F8 51 00".
				text.append(text.length() == 0 ? "" : " ").append(String.format("%02X", b));
			}
			frames.add(text.toString());
		}
		return frames;
	}

	/** The last frame the bird got, once the app has run a moment. */
	String last() throws InterruptedException {
		// Writes from a click or a slide reach the bird through posted callbacks, so 300 ms of
		// looper time runs first; the result is null when the bird got no frame at all.
		AppSetup.run(300);
		List<String> frames = frames();
		return frames.isEmpty() ? null : frames.get(frames.size() - 1);
	}

	/** The phone and the main screen with the bird switched on and connected, once the app streams the joystick bytes to it. */
	static ActivityMain streaming(StandInBird bird) throws Exception {
		AppSetup.phone();
		bird.powerOn();
		ActivityMain main = AppSetup.mainScreen();
		// bird.joystick() becomes non-null only once the app has written to ACC1, which needs the
		// connection and the services found first.
		AppSetup.until(10000, () -> bird.joystick() != null);
		assertNotNull("the bird gets no joystick bytes", bird.joystick());
		return main;
	}

	/** The power byte the app sends for a percent (ServiceBLE scales 0..100 to 0..255). */
	static byte power(int percent) {
		// Truncates toward zero: 50 gives 127.5, then 127 (7F); 100 gives 255, which the byte cast
		// stores as -1 (FF); 0 gives 0.
		return (byte) (int) (percent / 100.0f * 255.0f);
	}

	/** Whether the view's image (or background) was loaded from the given resource: drawables of one resource share their state. */
	static boolean shows(View view, int resource) {
		Drawable shown = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
		// && binds before ||, so either the ImageView's drawable or, for any view, the background
		// may match; expected is taken to be non-null.
		Drawable expected = ResourcesCompat.getDrawable(view.getResources(), resource, null);
		return shown != null && shown.getConstantState() == expected.getConstantState()
				|| view.getBackground() != null && view.getBackground().getConstantState() == expected.getConstantState();
	}

	/**
	 * A touch screen's tutorial from its button: seven steps, each with its text and its pointer drawn (scaled and
	 * moved) at least partly inside the window; the first two highlight the whole power, then direction, slider.
	 */
	static void assertTouchTutorial(Activity screen, int button, Path power, Path direction, View canvas) throws InterruptedException {
		ViewGroup window = (ViewGroup) screen.getWindow().getDecorView();
		int[] texts = {2131951969, 2131951948, 2131951949, 2131951935, 2131951940, 2131951941, 2131951942};
		Path[] sliders = {power, direction};

		screen.findViewById(button).performClick();
		for (int i = 0; i < texts.length; i++) {
			AppSetup.run(50);
			// The newest decor child is the overlay of the current step, added over the screen.
			View step = window.getChildAt(window.getChildCount() - 1);
			if (i < sliders.length) {
				RectF bounds = new RectF();
				// The path's bounds are in the canvas's own coordinates; adding the canvas's
				// window position puts them in the same frame as the highlight.
				sliders[i].computeBounds(bounds, true);
				int[] origin = new int[2];
				canvas.getLocationInWindow(origin);
				bounds.offset(origin[0], origin[1]);
				RectF highlight = ((TutorialStep) step.getTag()).highlight();
				assertTrue(highlight + " around " + bounds, highlight != null && highlight.contains(bounds));
			}
			assertEquals(screen.getString(texts[i]), ((TextView) step.findViewById(2131296940)).getText().toString());
			View pointer = step.findViewById(2131296575);
			assertTrue(pointer.isShown());
			RectF drawn = new RectF(0, 0, pointer.getWidth(), pointer.getHeight());
			// mapRect applies the pointer's scale and translation, then its left and top place it;
			// the result only has to overlap the window, not fit inside it.
			pointer.getMatrix().mapRect(drawn);
			drawn.offset(pointer.getLeft(), pointer.getTop());
			assertTrue("pointer at " + drawn, RectF.intersects(drawn, new RectF(0, 0, window.getWidth(), window.getHeight())));
			step.performClick();
		}
		AppSetup.run(50);
		// After the seventh click only the screen's own content is left in the decor view.
		assertEquals(1, window.getChildCount());
	}
}
