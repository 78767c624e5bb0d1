/*
 * Robolectric tests of the sideways two-thumb screen. Each test opens the screen from the main
 * screen, with a connected bird when flight is checked. It feeds multi-touch events through
 * AppSetup.touch and lets 200 ms of app time pass so the periodic frames go out. It then reads the
 * last {direction, power} pair the bird got from bird.joystick(). Every event after the first
 * lists the x,y of each finger still down, in pointer order. Which half holds the speed thumb
 * comes from mode_pilotage_tactile_horizontal in the "interface" preferences, read again on
 * resume.
 */
package com.zalrivo.flyingapp;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import bird.StandInBird;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.zalrivo.flyingapp.AppSetup.touch;
import static com.zalrivo.flyingapp.FlightBird.power;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two-thumb screen on the default phone held sideways (470 x 320 px, 0.15875 mm per px). Each thumb counts
 * from where it went down: the speed half over its 94 px power slider, from 5 mm above the thumb; the direction
 * half over its 62 px direction slider, centred on 50 with a dead zone of ±15.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ActivityControleHorizontalTest {
	/**
	 * The bird that openWithBird's streaming main screen talks to; joystick() gives direction
	 * first and power second.
	 */
	private final StandInBird bird = new StandInBird("A4:C1:38:00:00:31", StandInBird.Model.XFLY);

	/**
	 * Sets up the phone and opens the screen with no bird; used where only layout, tutorial or
	 * fragments are checked.
	 */
	private static ActivityControleHorizontal open() throws Exception {
		AppSetup.phone();
		return AppSetup.open(AppSetup.mainScreen(), 2131296378, ActivityControleHorizontal.class);
	}

	/**
	 * FlightBird.streaming returns a main screen already linked to this bird, so the joystick
	 * frames reach it.
	 */
	private ActivityControleHorizontal openWithBird() throws Exception {
		return AppSetup.open(FlightBird.streaming(bird), 2131296378, ActivityControleHorizontal.class);
	}

	/**
	 * One event, then 200 ms so the send loop runs. xy holds x,y pairs for every finger down;
	 * index picks the pointer the action is about.
	 */
	private static void thumbs(ActivityControleHorizontal screen, int action, int index, float... xy) throws Exception {
		touch(screen, action, index, xy);
		AppSetup.run(200);
	}

	@Test
	public void twoThumbsFlyTheBird() throws Exception {
		ActivityControleHorizontal screen = openWithBird();
		// Half of the 470 px landscape width, so each thumb gets its own half.
		assertEquals(235, screen.mViewManetteVitesse.getWidth());
		assertEquals(0f, screen.mViewManetteVitesse.getX(), 0);
		assertEquals(235f, screen.mViewDirection.getX(), 0);
		assertEquals(2, screen.canvasControles.shapes.size());
		TextView percent = screen.findViewById(R.id.text_pourcentage);

		// The speed thumb on the left half, the direction thumb on the right one.
		thumbs(screen, MotionEvent.ACTION_DOWN, 0, 150, 220);
		// The second thumb starts at x 350 on the right half; its own first point is where its
		// direction counts from.
		thumbs(screen, MotionEvent.ACTION_POINTER_DOWN, 1, 150, 220, 350, 200);
		// Speed thumb 220 -> 120 is 100 px up. Less the 31.5 px of 5 mm that leaves 68.5 px of 94,
		// about 72.9 %, so 72. The direction thumb is 60 px right of its start, well past the ±15
		// dead zone, so full right 100.
		thumbs(screen, MotionEvent.ACTION_MOVE, 0, 150, 120, 410, 200);
		// power(n) gives the byte the bird gets for n %; the direction byte goes first.
		assertArrayEquals(new byte[] {100, power(72)}, bird.joystick());
		assertEquals("72%", percent.getText().toString());
		assertEquals(100, screen.pathGraduationDirection.percent);
		// Back into the dead zone: straight on, one vibration. (The speed half, which gets each move after
		// the direction half, sends its power last.)
		touch(screen, MotionEvent.ACTION_MOVE, 0, 150, 120, 355, 200);
		// Checked straight after the move with no run in between, so the short vibration is still
		// on. 355 is 5 px from 350, inside the dead zone.
		assertTrue(shadowOf(screen.vibrator).isVibrating());
		// Only now the frames go out: direction back to 50, power unchanged at 72 %.
		AppSetup.run(200);
		assertArrayEquals(new byte[] {50, power(72)}, bird.joystick());

		// The direction thumb lifts: direction back to 50; the speed thumb, still down, keeps the power.
		thumbs(screen, MotionEvent.ACTION_POINTER_UP, 1, 150, 120, 355, 200);
		assertArrayEquals(new byte[] {50, power(72)}, bird.joystick());
		assertEquals(50, screen.mViewDirection.getPourcentage());
		// One finger left, so one x,y pair. 110 px up less 31.5 is 78.5 of 94, about 83.5 %, so
		// 83.
		thumbs(screen, MotionEvent.ACTION_MOVE, 0, 150, 110);
		assertArrayEquals(new byte[] {50, power(83)}, bird.joystick());
		// The last finger lifting sends power 0 and resets the text, without cruise control.
		thumbs(screen, MotionEvent.ACTION_UP, 0, 150, 110);
		assertArrayEquals(new byte[] {50, 0}, bird.joystick());
		assertEquals("0%", percent.getText().toString());
	}

	@Test
	public void mode2MirrorsTheThumbsAndResumeLaysThemOutAgain() throws Exception {
		ActivityMain main = FlightBird.streaming(bird);
		// Written before the click, so the new screen lays itself out in mode 2 from the start.
		main.getSharedPreferences("interface", 0).edit().putInt("mode_pilotage_tactile_horizontal", 2).commit();
		main.findViewById(2131296378).performClick();
		// The controller is kept so the screen can be paused and resumed later in this test.
		ActivityController<ActivityControleHorizontal> controller = AppSetup.started(main, ActivityControleHorizontal.class);
		ActivityControleHorizontal screen = controller.get();
		AppSetup.run(100);
		assertEquals(235f, screen.mViewManetteVitesse.getX(), 0);
		assertEquals(0f, screen.mViewDirection.getX(), 0);
		// Mode 2 puts the power slider at 0.9 and the direction scale at 0.2 of the width, the
		// mirror of mode 1's 0.1 and 0.8.
		assertEquals(0.9 * 470, screen.pathSliderPuissance.centerX, 0.001);
		assertEquals(0.2 * 470, screen.pathGraduationDirection.centerX, 0.001);

		// Speed on the right half, direction on the left one, 60 px to the left: full left.
		thumbs(screen, MotionEvent.ACTION_DOWN, 0, 350, 220);
		thumbs(screen, MotionEvent.ACTION_POINTER_DOWN, 1, 350, 220, 150, 200);
		// The direction thumb is now on the left half: 150 -> 90 is 60 px left, past the dead
		// zone, so 0.
		thumbs(screen, MotionEvent.ACTION_MOVE, 0, 350, 120, 90, 200);
		assertArrayEquals(new byte[] {0, power(72)}, bird.joystick());
		thumbs(screen, MotionEvent.ACTION_POINTER_UP, 1, 350, 120, 90, 200);
		thumbs(screen, MotionEvent.ACTION_UP, 0, 350, 120);

		// Back to mode 1 while away: onResume moves the halves and the sliders back.
		controller.pause();
		screen.getSharedPreferences("interface", 0).edit().putInt("mode_pilotage_tactile_horizontal", 1).commit();
		controller.resume();
		AppSetup.run(100);
		assertEquals(0f, screen.mViewManetteVitesse.getX(), 0);
		assertEquals(235f, screen.mViewDirection.getX(), 0);
		assertEquals(0.1 * 470, screen.pathSliderPuissance.centerX, 0.001);
		assertEquals(0.8 * 470, screen.pathGraduationDirection.centerX, 0.001);
		// A single thumb on the left half now drives power only, so direction stays at 50.
		thumbs(screen, MotionEvent.ACTION_DOWN, 0, 150, 220);
		thumbs(screen, MotionEvent.ACTION_MOVE, 0, 150, 120);
		assertArrayEquals(new byte[] {50, power(72)}, bird.joystick());
	}

	@Test
	public void cruiseControlKeepsThePowerWhenTheThumbLifts() throws Exception {
		ActivityControleHorizontal screen = openWithBird();
		TextView percent = screen.findViewById(R.id.text_pourcentage);
		thumbs(screen, MotionEvent.ACTION_DOWN, 0, 150, 220);
		thumbs(screen, MotionEvent.ACTION_MOVE, 0, 150, 120);

		// Turning cruise control on saves the flag and resets the power to 0, with every slider
		// and scale back to rest.
		screen.findViewById(R.id.toggle_cruise_control).performClick();
		AppSetup.run(200);
		assertTrue(screen.getSharedPreferences("interface", 0).getBoolean("cruise_control", false));
		assertArrayEquals(new byte[] {50, 0}, bird.joystick());
		assertEquals(0, screen.pathSliderPuissance.value);
		assertEquals(50, screen.pathSliderDirection.value);
		assertEquals(0, screen.pathGraduationPuissance.percent);
		assertEquals("0%", percent.getText().toString());

		// 220 -> 60 is 160 px up, 128.5 px past the 5 mm, more than the 94 px slider, so clamped
		// to 100 %.
		thumbs(screen, MotionEvent.ACTION_MOVE, 0, 150, 60);
		// With cruise control on, lifting the thumb keeps full power instead of sending 0.
		thumbs(screen, MotionEvent.ACTION_UP, 0, 150, 60);
		assertArrayEquals(new byte[] {50, (byte) 0xFF}, bird.joystick());
		assertEquals("100%", percent.getText().toString());
		// A turn at full cruise power; the direction thumb's release sends full power, not one above it.
		thumbs(screen, MotionEvent.ACTION_DOWN, 0, 350, 200);
		thumbs(screen, MotionEvent.ACTION_MOVE, 0, 410, 200);
		assertArrayEquals(new byte[] {100, (byte) 0xFF}, bird.joystick());
		// The lifting direction thumb brings direction back to 50 while cruise power stays at
		// 0xFF.
		thumbs(screen, MotionEvent.ACTION_UP, 0, 410, 200);
		assertArrayEquals(new byte[] {50, (byte) 0xFF}, bird.joystick());
		assertEquals("100%", percent.getText().toString());

		// A second click turns cruise control off and saves false; the default of true in the read
		// proves it was written.
		screen.findViewById(R.id.toggle_cruise_control).performClick();
		assertFalse(screen.getSharedPreferences("interface", 0).getBoolean("cruise_control", true));
	}

	@Test
	public void theTutorialShowsItsSevenSteps() throws Exception {
		ActivityControleHorizontal screen = open();
		// FlightBird.assertTouchTutorial walks the tutorial from the given button and checks it on
		// the two sliders and the canvas.
		FlightBird.assertTouchTutorial(screen, R.id.bouton_ancien_controles, screen.pathSliderPuissance, screen.pathSliderDirection,
				screen.canvasControles);
	}

	@Test
	public void theStatusFragmentsAndTheControlBarShow() throws Exception {
		ActivityControleHorizontal screen = open();
		View battery = screen.batteryFragment.requireView();
		View signal = screen.signalFragment.requireView();
		assertTrue(battery.isShown());
		assertTrue(signal.isShown());
		// 5 mm and 15 mm from the left.
		assertEquals(31, (int) battery.getX());
		assertEquals(94, (int) signal.getX());
		// An elevation of 1000 keeps the battery view drawn above the other controls.
		assertEquals(1000f, battery.getElevation(), 0);
		for (int container : new int[] {R.id.container_first, R.id.container_second, R.id.container_third,
				R.id.fragment_modules, R.id.fragmentContainerViewArretUrgence, R.id.bouton_ancien_controles}) {
			assertTrue(screen.findViewById(container).isShown());
		}
		assertTrue(screen.findViewById(R.id.cruise_control).isShown());
		assertTrue(screen.mTextPourcentagePuissance.isShown());

		// Recreated (a turn of the phone): the two of them, once.
		ActivityControleHorizontal turned = Robolectric.buildActivity(ActivityControleHorizontal.class).setup().recreate().get();
		AppSetup.run(100);
		// Only fragments in container_status are counted. A second add on top of the restored ones
		// would give 4, not 2.
		assertEquals(2, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.container_status).count());
	}
}
