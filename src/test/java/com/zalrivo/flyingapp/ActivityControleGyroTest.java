/*
 * Robolectric tests of the tilt flight screen. Each test opens the screen from the main screen's
 * gyro button, with one motion sensor registered and, optionally, a StandInBird. The tests feed
 * rotation or accelerometer events and touches, then check the joystick bytes the service holds,
 * what the bird received, the gauges, labels, arrows and vibration, and the saved preferences.
 * Byte 0 carries the direction, with 50 as the centre, and byte 1 carries the power.
 */
package com.zalrivo.flyingapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import bird.StandInBird;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowVibrator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tilt flight screen, opened from the main screen's gyro button. */
@RunWith(RobolectricTestRunner.class)
public class ActivityControleGyroTest {
	/**
	 * Raw resource ids of the gyro button and of the arrow's two background drawables, compared as
	 * numbers.
	 */
	private static final int GYRO_BUTTON = 2131296376;
	private static final int ARROW_IDLE = 2131165320;
	private static final int ARROW_ACTIVE = 2131165321;

	/**
	 * Set by open, which every test calls first.
	 */
	private ServiceBLE service;
	private ActivityController<ActivityControleGyro> controller;
	private ActivityControleGyro gyro;

	/** Opens the screen from the main screen's gyro button, with only the given motion sensor on the phone. */
	private void open(int sensorType, StandInBird bird) throws Exception {
		service = AppSetup.phone();
		// Only this sensor type is added, so the screen has to steer with it.
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(sensorType));
		if (bird != null) {
			bird.powerOn();
		}
		ActivityMain main = AppSetup.mainScreen();
		// With a bird nearby, the main screen connects to it; the link is up once joystick frames arrive.
		AppSetup.until(15000, () -> bird == null || bird.joystick() != null);
		main.findViewById(GYRO_BUTTON).performClick();
		controller = AppSetup.started(main, ActivityControleGyro.class);
		gyro = controller.get();
		AppSetup.run(300);
	}

	private static SensorManager sensors() {
		return (SensorManager) AppSetup.application().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Holds the phone rolled by the given angle (a rotation about the device's y axis), 100 ms after the last event. */
	private void roll(double degrees) throws Exception {
		// A rotation of θ about the y axis is the quaternion (0, sin θ/2, 0, cos θ/2). At 30°,
		// half is 15°, giving about 0.2588 and 0.9659. The last value is the heading accuracy.
		double half = Math.toRadians(degrees) / 2;
		AppSetup.sensorEvent(Sensor.TYPE_ROTATION_VECTOR, 0, (float) Math.sin(half), 0, (float) Math.cos(half), 0);
	}

	/** A finger on the screen, in the window's coordinates of the gyro touch view. */
	private void touch(int action, float x, float y) {
		int[] at = new int[2];
		gyro.viewGyro.getLocationInWindow(at);
		// The offsets are added to the view's window position, so x and y are relative to the
		// touch view, with pointer id 0.
		AppSetup.touch(gyro, action, 0, at[0] + x, at[1] + y);
	}

	private int direction() {
		// Joystick bytes are signed, and the tested values of 0..100 all fit.
		return service.joystickBytes[0];
	}

	private byte power() {
		return service.joystickBytes[1];
	}

	private int arrow(int id) {
		// Compares the resource id that the arrow's current background was created from.
		return shadowOf(((ImageView) gyro.findViewById(id)).getBackground()).getCreatedFromResId();
	}

	private String label() {
		return ((TextView) gyro.findViewById(2131296931)).getText().toString();
	}

	@Test
	public void tiltOutsideTheDeadZoneSteersTheBird() throws Exception {
		StandInBird bird = new StandInBird("A4:C1:38:00:00:21", StandInBird.Model.XFLY);
		open(Sensor.TYPE_ROTATION_VECTOR, bird);
		assertNotNull(bird.joystick());
		assertTrue(gyro.findViewById(2131296595).isShown());

		ShadowVibrator.reset();
		roll(30);
		// 20°..40° is mapped onto 50..100: 30° to the right is 75.
		assertEquals(75, direction());
		assertEquals(75, gyro.pathGraduationCercle.percent);
		assertEquals(ARROW_ACTIVE, arrow(2131296508));
		// Leaving the dead zone vibrates for 200 ms.
		assertEquals(200, shadowOf(gyro.vibrator).getMilliseconds());
		// The bird gets the new frame only after the clock runs.
		AppSetup.run(300);
		assertEquals(75, bird.joystick()[0]);

		ShadowVibrator.reset();
		roll(35);
		// 35° gives 50 + (35 − 20) / 20 × 50 = 87.5, which becomes 87.
		assertEquals(87, direction());
		assertFalse("vibrates once on leaving the dead zone", shadowOf(gyro.vibrator).isVibrating());

		roll(-10);
		// −10° is inside the ±20° dead zone, so the direction is back to centre.
		assertEquals(50, direction());
		assertEquals(50, gyro.pathGraduationCercle.percent);
		assertEquals(ARROW_IDLE, arrow(2131296508));
		assertEquals(ARROW_IDLE, arrow(2131296509));
		AppSetup.run(300);
		assertEquals(50, bird.joystick()[0]);

		roll(-40);
		// −40° is the left end of the range, so the direction is 0.
		assertEquals(0, direction());
		assertEquals(ARROW_ACTIVE, arrow(2131296509));
		assertEquals(200, shadowOf(gyro.vibrator).getMilliseconds());
	}

	@Test
	public void fingerOnTheScreenSetsThePower() throws Exception {
		open(Sensor.TYPE_ROTATION_VECTOR, null);
		// Pixels per millimetre on the y axis.
		float mm = (float) (1 / gyro.yMmPerPixel);
		int slider = gyro.pathSliderPuissance.ringHeight;
		// The default power slider is 15 mm long, truncated to whole pixels.
		assertEquals((int) (15 * mm), slider);

		// Origin: 5 mm above the touch; half the slider length above the origin is 50 %.
		touch(MotionEvent.ACTION_DOWN, 100, 250);
		assertTrue(gyro.touchIndicator.isShown());
		// Example: at 400 dpi, mm ≈ 15.75 px and slider = 236 px, so the finger moves to 250 −
		// 78.7 − 118 ≈ 53.
		touch(MotionEvent.ACTION_MOVE, 100, 250 - 5 * mm - slider / 2f);
		assertEquals(FlightBird.power(50), power());
		assertEquals(50, gyro.pathSliderPuissance.value);
		assertEquals(50, gyro.pathGraduationLigne.percent);
		assertTrue("the needle is drawn", gyro.canvasControles.tracks.contains(gyro.pathGraduationLigne));
		assertEquals("50%", label());
		// y = 0 is above the slider's top, so the value is held at 100 %.
		touch(MotionEvent.ACTION_MOVE, 100, 0);
		assertEquals(FlightBird.power(100), power());
		touch(MotionEvent.ACTION_MOVE, 100, 300);
		assertEquals("below the origin: the power-cut marker", 1, power());
		assertEquals("0%", label());
		// The finger moves back to 25 % and is lifted there.
		touch(MotionEvent.ACTION_MOVE, 100, 250 - 5 * mm - slider / 4f);
		touch(MotionEvent.ACTION_UP, 100, 250 - 5 * mm - slider / 4f);
		// With cruise control off, lifting the finger cuts the power to 0 and resets the slider
		// and the label.
		assertEquals(0, power());
		assertEquals(0, gyro.pathSliderPuissance.value);
		assertEquals("0%", label());
		assertFalse(gyro.touchIndicator.isShown());

		// Reset-origin on: the origin is the slider's 0 % end wherever the finger lands; cruise on keeps the power.
		gyro.resetOrigine.performClick();
		gyro.cruiseControl.performClick();
		touch(MotionEvent.ACTION_DOWN, 100, 20);
		// Two pixels above the slider's top, which is past 100 %.
		touch(MotionEvent.ACTION_MOVE, 100, (float) gyro.pathSliderPuissance.sweepTop - 2);
		assertEquals(FlightBird.power(100), power());
		touch(MotionEvent.ACTION_UP, 100, (float) gyro.pathSliderPuissance.sweepTop - 2);
		// With cruise control on, lifting the finger keeps 100 %.
		assertEquals(FlightBird.power(100), power());
		assertEquals("100%", label());
	}

	@Test
	public void switchesAreSavedAndReadBack() throws Exception {
		// Mode 0 is MODE_PRIVATE. The values are written before open so that the screen reads them
		// at start.
		SharedPreferences saved = AppSetup.application().getSharedPreferences("interface", 0);
		saved.edit().putBoolean("reset_origine", true).putInt("longueur_puissance_gyro", 20)
				.putInt("angle_min_gyro", 10).putInt("angle_max_gyro", 30).commit();
		open(Sensor.TYPE_ROTATION_VECTOR, null);
		assertTrue(gyro.resetOrigine.isChecked());
		assertFalse(gyro.cruiseControl.isChecked());
		// The stored length of 20 mm becomes the slider's height in pixels.
		assertEquals((int) (20 / gyro.yMmPerPixel), gyro.pathSliderPuissance.ringHeight);
		// With angles 10..30, 20° is mid-range: 50 + (20 − 10) / (30 − 10) × 50 = 75.
		roll(20);
		assertEquals(75, direction());

		touch(MotionEvent.ACTION_DOWN, 100, 20);
		touch(MotionEvent.ACTION_MOVE, 100, (float) gyro.pathSliderPuissance.sweepTop - 2);
		((SwitchCompat) gyro.findViewById(2131296443)).performClick();
		// Toggling cruise control during a touch saves the new setting, puts both bytes back to 50
		// and 0, and resets the gauges.
		assertTrue(saved.getBoolean("cruise_control", false));
		assertArrayEquals(new byte[] {50, 0}, service.joystickBytes);
		assertEquals(0, gyro.pathSliderPuissance.value);
		assertEquals(0, gyro.pathGraduationLigne.percent);
		assertEquals(50, gyro.pathGraduationCercle.percent);
		assertEquals("0%", label());

		((SwitchCompat) gyro.findViewById(2131296803)).performClick();
		// The getBoolean default is true, so reading false proves the switch wrote the setting.
		assertFalse(saved.getBoolean("reset_origine", true));
	}

	@Test
	public void tutorialShowsItsEightSteps() throws Exception {
		open(Sensor.TYPE_ROTATION_VECTOR, null);
		gyro.findViewById(2131296393).performClick();
		AppSetup.run(50);
		ViewGroup window = (ViewGroup) gyro.getWindow().getDecorView();
		List<String> shown = new ArrayList<>();
		// Each tutorial step is the top child of the decor view. The loop clicks its way through
		// them and stops once the top child has no message text.
		for (View step = window.getChildAt(window.getChildCount() - 1); step.findViewById(R.id.text_message_choix) != null;
				step = window.getChildAt(window.getChildCount() - 1)) {
			shown.add(((TextView) step.findViewById(R.id.text_message_choix)).getText().toString());
			assertTrue(step.findViewById(R.id.arrow_tutoriel).isShown());
			step.performClick();
			AppSetup.run(50);
		}
		int[] texts = {R.string.action_barre_puissance_motoreducteur, R.string.action_bout_cercle_graduation,
				R.string.action_barre_differents_modes, R.string.action_barre_entrainement_vitesse,
				R.string.action_bouton_arret_urgence, R.string.action_bouton_parametres, R.string.action_bouton_son,
				R.string.action_bouton_verrouillage};
		List<String> expected = new ArrayList<>();
		for (int text : texts) {
			expected.add(gyro.getString(text));
		}
		// Eight texts, in this exact order.
		assertEquals(expected, shown);
	}

	@Test
	public void backGoesToTheMainScreenAndCutsThePower() throws Exception {
		open(Sensor.TYPE_ROTATION_VECTOR, null);
		touch(MotionEvent.ACTION_DOWN, 100, 250);
		touch(MotionEvent.ACTION_MOVE, 100, 100);
		roll(30);
		// A back press needs both the key down and the key up.
		gyro.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		gyro.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(gyro.isFinishing());
		assertEquals(ActivityMain.class.getName(), shadowOf(gyro).getNextStartedActivity().getComponent().getClassName());
		// Pausing and stopping must unregister the sensor listener.
		controller.pause().stop();
		assertFalse(shadowOf(sensors()).hasListener(gyro));
		// Direction 50 and power 0 even though the finger was still on the power slider and the
		// phone was rolled.
		assertArrayEquals(new byte[] {50, 0}, service.joystickBytes);
		roll(30);
		assertArrayEquals("no tilt after leaving", new byte[] {50, 0}, service.joystickBytes);
		controller.destroy();
		assertArrayEquals(new byte[] {50, 0}, service.joystickBytes);
	}

	@Test
	public void deadZoneResendsPowerAboveHalf() throws Exception {
		open(Sensor.TYPE_ROTATION_VECTOR, null);
		gyro.resetOrigine.performClick();
		gyro.cruiseControl.performClick();
		// A little past 80 % of the ring's height above its bottom, so that rounding down to a
		// whole percent still gives 80.
		float at80 = (float) (gyro.pathSliderPuissance.sweepBottom - 0.805 * gyro.pathSliderPuissance.ringHeight);
		touch(MotionEvent.ACTION_DOWN, 100, 20);
		touch(MotionEvent.ACTION_MOVE, 100, at80);
		touch(MotionEvent.ACTION_UP, 100, at80);
		roll(30);
		// Outside the dead zone, the cruise power of 80 % stays in place.
		assertEquals(FlightBird.power(80), power());
		// Back in the dead zone the slider's power is sent again, as its percent plus one.
		roll(0);
		assertEquals(50, direction());
		assertEquals(FlightBird.power(81), power());
	}

	@Test
	public void accelerometerSteersWhenNoRotationSensor() throws Exception {
		open(Sensor.TYPE_ACCELEROMETER, null);
		// Gravity for a phone rolled 30°: x = −9.81 × sin 30° ≈ −4.9 and z = 9.81 × cos 30° ≈ 8.5.
		// That gives 30°, mapped to 75 as with the rotation vector.
		AppSetup.sensorEvent(Sensor.TYPE_ACCELEROMETER, (float) (-9.81 * Math.sin(Math.toRadians(30))), 0, (float) (9.81 * Math.cos(Math.toRadians(30))));
		assertEquals(75, direction());
		// Flat, with all of gravity on z, gives 0°, which is the centre, 50.
		AppSetup.sensorEvent(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
		assertEquals(50, direction());
	}
}
