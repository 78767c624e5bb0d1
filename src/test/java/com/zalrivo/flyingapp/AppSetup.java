/*
 * Shared helpers for the Robolectric tests: setting up the phone and binding ServiceBLE, moving
 * the main looper's clock together with real time, sending sensor events, starting screens from
 * the intents activities fire, and building touch events. Tests call phone before starting any
 * screen. Every wait goes through run or until, because the app's java.util.Timer threads follow
 * the real clock while Android's messages follow the looper's. The touch methods share downTime so
 * each event of a gesture carries the time of its ACTION_DOWN.
 */
package com.zalrivo.flyingapp;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;

import start.Host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone the tests run on (Bluetooth on and allowed, the app's service bound as Android binds it), its clocks, and
 * what a user does on it: screens started as Android starts them, fingers on the window and on seek bars.
 */
final class AppSetup {
	/**
	 * Set on each ACTION_DOWN and reused for the gesture's later events; a move or up sent with no
	 * down before it carries 0 or the previous gesture's time.
	 */
	private static long downTime;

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
		// Index 0 of what Host.bindServices returns is taken as ServiceBLE; the cast fails if
		// another service comes first.
		return (ServiceBLE) Host.bindServices(application())[0];
	}

	/**
	 * Lets the app run for the given time: the main thread's clock moves on in steps while the same time passes for
	 * real, as the app's java.util.Timer threads run on the real clock.
	 */
	static void run(long millis) throws InterruptedException {
		// Worked: run(1000) makes 50 steps of 20 ms, about a second on both clocks; a length that
		// is not a multiple of 20 rounds up, so run(30) makes two steps, 40 ms.
		for (long step = 0; step < millis; step += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
		// A last idle runs whatever is due now, such as messages the Timer threads posted during
		// the final sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the app run (as run does, 100 ms at a time) until the condition holds, at most the given time; whether it holds. */
	static boolean until(long millis, BooleanSupplier condition) throws InterruptedException {
		// The condition is checked before each step, so one already true costs no running; with
		// 3000 ms there are at most 30 runs of 100 ms.
		for (long waited = 0; !condition.getAsBoolean() && waited < millis; waited += 100) {
			run(100);
		}
		// Checked once more after the last run, so a condition that becomes true in the final step
		// still counts.
		return condition.getAsBoolean();
	}

	/** 100 ms later, the phone's default sensor of the type reports these values. */
	static void sensorEvent(int type, float... values) throws InterruptedException {
		// The 100 ms first lets a page that spaces out its readings accept this event.
		run(100);
		SensorManager sensors = (SensorManager) application().getSystemService(Context.SENSOR_SERVICE);
		// Timestamped on the clock run moves on, so a listener comparing event times sees the time
		// passed between calls.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(type))
				.setValues(values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	/** The main screen as the launcher starts it. */
	static ActivityMain mainScreen() {
		Intent launch = application().getPackageManager().getLaunchIntentForPackage(application().getPackageName());
		return Robolectric.buildActivity(ActivityMain.class, launch).setup().get();
	}

	/** The screen the activity has just started, created as Android creates it; fails if it started another. */
	static <T extends Activity> ActivityController<T> started(Activity from, Class<T> screen) {
		// Consumes the newest started intent; if none was started it is null and the next line
		// throws instead of the assert failing.
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup();
	}

	/** Clicks a button of the activity and starts the screen it opens, then lets the app run 100 ms. */
	static <T extends Activity> T open(Activity from, int button, Class<T> screen) throws InterruptedException {
		from.findViewById(button).performClick();
		T activity = started(from, screen).get();
		run(100);
		return activity;
	}

	/** A touch event into the activity's window: pointer i (id i) at xy[2i], xy[2i+1] in window pixels. */
	static void touch(Activity activity, int action, int index, float... xy) {
		// An odd-length xy drops its last value: five numbers make two pointers.
		float[][] pointers = new float[xy.length / 2][];
		for (int i = 0; i < pointers.length; i++) {
			// Ids follow indexes here, so this form cannot give the pointer at index 0 the id 1;
			// the {id, x, y} form can.
			pointers[i] = new float[] {i, xy[2 * i], xy[2 * i + 1]};
		}
		touch(activity, action, index, pointers);
	}

	/**
	 * A touch event into the activity's window, one pointer per {id, x, y} in window pixels, as Android delivers
	 * multi-touch. For ACTION_POINTER_DOWN/UP, index names the pointer that goes down or up.
	 */
	static void touch(Activity activity, int action, int index, float[]... pointers) {
		int count = pointers.length;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = (int) pointers[i][0];
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = pointers[i][1];
			coords[i].y = pointers[i][2];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		// The pointer index goes into the action's index bits: ACTION_POINTER_DOWN (5) with index
		// 1 becomes 5 | (1 << 8) = 261.
		MotionEvent event = MotionEvent.obtain(downTime, now, action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
		// Recycled right after dispatch, so no view can hold on to the event past
		// dispatchTouchEvent.
		event.recycle();
	}

	/** A finger's tap on the window where the view is shown: the view drawn on top there gets it. */
	static void tap(Activity activity, View view) throws InterruptedException {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Window position plus half the size is the centre: at (100, 400) with a 200 × 80 view,
		// the tap lands at (200, 440).
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		touch(activity, MotionEvent.ACTION_DOWN, 0, x, y);
		touch(activity, MotionEvent.ACTION_UP, 0, x, y);
		run(100);
	}

	/** A finger put down on the seek bar at the given value and lifted there. */
	static void slide(SeekBar bar, int value) {
		int available = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
		// Worked: width 500, padding 20 on each side and max 100 give 460 pixels, so value 25
		// lands at x = 20 + 115 = 135.
		float x = bar.getPaddingLeft() + available * (float) value / bar.getMax();
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			// Down, move and up at one point and one time; the bar sets its progress from x on
			// these events.
			bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0));
		}
		assertEquals(value, bar.getProgress());
	}
}
