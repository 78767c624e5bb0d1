/*
 * Robolectric tests of the one-finger touch screen. A single pointer goes down and moves, and 200
 * ms of app time after each step let the frames reach the bird, whose last {direction, power} pair
 * is checked. Power counts upward from 5 mm (31.5 px) above the first point and direction sideways
 * from it. In the centre zone the power byte goes one above the shown percent, except at 100 %.
 * Cruise control, the tutorial and the settings and back paths are checked on the same screen.
 */
package com.zalrivo.flyingapp;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import bird.StandInBird;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zalrivo.flyingapp.AppSetup.touch;
import static com.zalrivo.flyingapp.FlightBird.power;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The one-finger touch screen on the default phone (320 x 470 px, 0.15875 mm per px). Power counts from 5 mm
 * above the finger's first point, over the 94 px power slider; direction from the first point, over the 62 px
 * direction slider, centred on 50 with a dead zone of ±20.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityControleTactileTest {
	/**
	 * The bird that openWithBird's streaming main screen talks to.
	 */
	private final StandInBird bird = new StandInBird("A4:C1:38:00:00:21", StandInBird.Model.XFLY);

	private ActivityControleTactile openWithBird() throws Exception {
		return AppSetup.open(FlightBird.streaming(bird), 2131296377, ActivityControleTactile.class);
	}

	private static ActivityControleTactile open() throws Exception {
		AppSetup.phone();
		return AppSetup.open(AppSetup.mainScreen(), 2131296377, ActivityControleTactile.class);
	}

	/**
	 * Pointer 0 only; the 200 ms run lets the send loop pass.
	 */
	private static void finger(ActivityControleTactile screen, int action, float x, float y) throws Exception {
		touch(screen, action, 0, x, y);
		AppSetup.run(200);
	}

	@Test
	public void aFingerFliesTheBird() throws Exception {
		ActivityControleTactile screen = openWithBird();
		// Two shapes, one track and one arc must be on the canvas before any touch.
		assertEquals(2, screen.canvasControles.shapes.size());
		assertEquals(1, screen.canvasControles.tracks.size());
		assertEquals(1, screen.canvasControles.arcs.size());
		assertTrue(screen.canvasControles.isShown());
		TextView percent = screen.findViewById(R.id.text);
		View indicator = screen.findViewById(R.id.buttonIconeOiseau);

		// First point 160,380: power and direction count from here for the rest of the test.
		finger(screen, MotionEvent.ACTION_DOWN, 160, 380);
		assertTrue(indicator.isShown());
		// Less than 5 mm up: power is the idle value 1, turning or not.
		finger(screen, MotionEvent.ACTION_MOVE, 160, 360);
		assertArrayEquals(new byte[] {50, 1}, bird.joystick());
		// 60 px left is past the ±20 dead zone, so full left 0, still with idle power.
		finger(screen, MotionEvent.ACTION_MOVE, 100, 390);
		assertArrayEquals(new byte[] {0, 1}, bird.joystick());
		// 48.5 px up, 12 px right (inside the dead zone): 51 %, in the centre zone sent one above.
		touch(screen, MotionEvent.ACTION_MOVE, 0, 172, 300);
		// 80 px up less 31.5 is 48.5 of 94, about 51.6 %, so 51, sent as power(52). Checked before
		// any run, while the vibration is on.
		assertTrue(shadowOf(screen.vibrator).isVibrating());
		AppSetup.run(200);
		assertArrayEquals(new byte[] {50, power(52)}, bird.joystick());
		assertEquals("51%", percent.getText().toString());
		// 70 px right: past the dead zone, full right; the new power goes as it is.
		finger(screen, MotionEvent.ACTION_MOVE, 230, 280);
		assertArrayEquals(new byte[] {100, power(72)}, bird.joystick());
		// The slider shows the same full-right value the bird gets.
		assertEquals(100, screen.pathSliderDirection.value);
		// Back in the centre zone it vibrates again, on entering only.
		touch(screen, MotionEvent.ACTION_MOVE, 0, 170, 280);
		// 10 px right of the first point, inside the dead zone, so the vibration starts again.
		assertTrue(shadowOf(screen.vibrator).isVibrating());
		// 300 ms lets that vibration end before the next move.
		AppSetup.run(300);
		// 5 px right is still inside: no new vibration, and power 72 is sent one above as 73.
		finger(screen, MotionEvent.ACTION_MOVE, 165, 280);
		assertFalse(shadowOf(screen.vibrator).isVibrating());
		assertArrayEquals(new byte[] {50, power(73)}, bird.joystick());
		// Straight up past the slider's end: 100 %, sent as full power, not one above it.
		finger(screen, MotionEvent.ACTION_MOVE, 165, 200);
		assertEquals("100%", percent.getText().toString());
		assertArrayEquals(new byte[] {50, (byte) 0xFF}, bird.joystick());

		// Lifting without cruise control sends power 0 and hides the indicator.
		finger(screen, MotionEvent.ACTION_UP, 165, 200);
		assertArrayEquals(new byte[] {50, 0}, bird.joystick());
		assertFalse(indicator.isShown());
		assertEquals("0%", percent.getText().toString());
	}

	@Test
	public void cruiseControlKeepsThePowerWhenTheFingerLifts() throws Exception {
		ActivityControleTactile screen = openWithBird();
		TextView percent = screen.findViewById(R.id.text);
		finger(screen, MotionEvent.ACTION_DOWN, 160, 380);
		// Full right at 72 % before cruise control comes on, so the reset that follows can be
		// seen.
		finger(screen, MotionEvent.ACTION_MOVE, 230, 280);

		screen.findViewById(R.id.cruise).performClick();
		AppSetup.run(200);
		assertTrue(screen.getSharedPreferences("interface", 0).getBoolean("cruise_control", false));
		assertArrayEquals(new byte[] {50, 0}, bird.joystick());
		assertEquals(0, screen.pathSliderPuissance.value);
		assertEquals(50, screen.pathSliderDirection.value);
		assertEquals(50, screen.pathGraduationLigneDirection.percent);
		assertEquals("0%", percent.getText().toString());

		// 80 px up again gives 51 %, power(52) in the centre zone, and it is kept after the finger
		// lifts.
		finger(screen, MotionEvent.ACTION_MOVE, 160, 300);
		finger(screen, MotionEvent.ACTION_UP, 160, 300);
		assertArrayEquals(new byte[] {50, power(52)}, bird.joystick());
		assertEquals("51%", percent.getText().toString());

		// Turning it off saves false; the default of true in the read proves it was written.
		screen.findViewById(R.id.cruise).performClick();
		assertFalse(screen.getSharedPreferences("interface", 0).getBoolean("cruise_control", true));
	}

	@Test
	public void theTutorialShowsItsSevenSteps() throws Exception {
		ActivityControleTactile screen = open();
		FlightBird.assertTouchTutorial(screen, R.id.buttonTutoriel, screen.pathSliderPuissance, screen.pathSliderDirection,
				screen.canvasControles);
	}

	@Test
	public void backGoesToTheMainScreenAndSettingsOpenTheTouchPage() throws Exception {
		ActivityControleTactile screen = open();

		// The settings button is searched inside the power container, so only that copy of it is
		// clicked.
		screen.findViewById(R.id.tactilePuissanceContainer).findViewById(2131296385).performClick();
		ActivityParametres parametres = AppSetup.started(screen, ActivityParametres.class).get();
		NavHostFragment host = (NavHostFragment) parametres.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_flying);
		// The settings screen must open on the touch page of its navigation graph.
		assertEquals(R.id.navigation_tactile, host.getNavController().getCurrentDestination().getId());

		// Back starts the main screen and finishes this one instead of only closing it.
		screen.onBackPressed();
		assertEquals(ActivityMain.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
