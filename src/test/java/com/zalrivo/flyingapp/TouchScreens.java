package com.zalrivo.flyingapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import bird.StandInBird;

import org.robolectric.Robolectric;

import tutorial.TutorialStep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the touch-screen tests share: a bird in flight range, the screen opened from the main screen, fingers. */
final class TouchScreens {
	private static long downTime;

	private TouchScreens() {
	}

	/** The main screen, no bird around. */
	static ActivityMain main() throws Exception {
		AppSetup.phone();
		return Robolectric.buildActivity(ActivityMain.class).setup().get();
	}

	/** The main screen with a stand-in bird connected, once the app streams the joystick bytes to it. */
	static ActivityMain mainWithBird(StandInBird bird) throws Exception {
		AppSetup.phone();
		bird.powerOn();
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		for (int waited = 0; waited < 10000 && bird.joystick() == null; waited += 100) {
			AppSetup.run(100);
		}
		assertNotNull("the bird gets no joystick bytes", bird.joystick());
		return main;
	}

	/** Clicks a button of the main screen and starts the screen it opens, as Android would. */
	static <T extends Activity> T open(ActivityMain main, int button, Class<T> screen) throws Exception {
		main.findViewById(button).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, started).setup().get();
		AppSetup.run(100);
		return activity;
	}

	/**
	 * A touch event into the activity's window: pointer i (id i) at xy[2i], xy[2i+1] in window pixels. For
	 * ACTION_POINTER_DOWN/UP, index names the pointer that goes down or up.
	 */
	static void touch(Activity activity, int action, int index, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
		View window = activity.getWindow().getDecorView();
		window.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tutorial step's pointer image is shown, and drawn (scaled and moved) at least partly inside the window. */
	static void assertPointerOnScreen(View pointer, View window) {
		assertTrue(pointer.isShown());
		RectF drawn = new RectF(0, 0, pointer.getWidth(), pointer.getHeight());
		pointer.getMatrix().mapRect(drawn);
		drawn.offset(pointer.getLeft(), pointer.getTop());
		assertTrue("pointer at " + drawn, RectF.intersects(drawn, new RectF(0, 0, window.getWidth(), window.getHeight())));
	}

	/** A tutorial step (its overlay view) highlights the whole of a path drawn on a canvas. */
	static void assertHighlights(View step, Path drawn, View canvas) {
		RectF bounds = new RectF();
		drawn.computeBounds(bounds, true);
		int[] origin = new int[2];
		canvas.getLocationInWindow(origin);
		bounds.offset(origin[0], origin[1]);
		RectF highlight = ((TutorialStep) step.getTag()).highlight();
		assertTrue(highlight + " around " + bounds, highlight != null && highlight.contains(bounds));
	}

	/** The power byte the app sends for a percent (ServiceBLE scales 0..100 to 0..255). */
	static byte power(int percent) {
		return (byte) (int) (percent / 100.0f * 255.0f);
	}
}
