/*
 * Presses the buttons of the flight screens' control bar and checks what follows: the frames and
 * joystick values the StandInBird receives, the AppContext flag, the started activities and the
 * lock-task state. Tests that need the bird build the screen first and then run
 * FlightBird.handshake; the others need only AppSetup.phone. An ActivityController is kept where
 * the test drives pause and resume itself.
 */
package com.zalrivo.flyingapp;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;

import app.controls.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The control bar of the flight screens: emergency stop, sound, back, settings, lock, LED and buzzer. */
@RunWith(RobolectricTestRunner.class)
public class ControlBarTest {
	@Test
	public void emergencyStopCutsTheBirdWhileHeldAndEndsOnReleaseOrLeaving() throws Exception {
		FlightBird phone = new FlightBird();
		ActivityController<ActivityControleGyro> screen = Robolectric.buildActivity(ActivityControleGyro.class).setup();
		phone.handshake(12000);
		ImageButton stop = screen.get().findViewById(R.id.imageArretUrgence);

		// A long press starts the stop: its frame goes out and the joystick becomes 0, 0xFF.
		stop.performLongClick();
		assertEquals("F9 02 51 00 52 00", phone.last());
		assertArrayEquals(new byte[] {0, (byte) 0xFF}, phone.bird.joystick());
		// A plain click ends the stop with the release frame and the 50, 0 pair.
		stop.performClick();
		assertEquals("F9 02 51 01 52 01", phone.last());
		assertArrayEquals(new byte[] {50, 0}, phone.bird.joystick());

		stop.performLongClick();
		assertEquals("F9 02 51 00 52 00", phone.last());
		// Pausing the screen during a stop sends the release frame, so leaving the screen never
		// keeps the bird stopped.
		screen.pause();
		assertEquals("F9 02 51 01 52 01", phone.last());
		assertArrayEquals(new byte[] {50, 0}, phone.bird.joystick());
	}

	@Test
	public void soundButtonSwitchesTheFlapSoundAndItsIcon() throws Exception {
		AppSetup.phone();
		ActivityControleGyro screen = Robolectric.buildActivity(ActivityControleGyro.class).setup().get();
		ImageButton sound = screen.findViewById(R.id.buttonSon);
		// Reads the starting value so the test holds whichever way the flag starts; each click
		// flips it and the icon follows.
		boolean before = AppContext.vibrationEnabled;

		sound.performClick();
		assertEquals(!before, AppContext.vibrationEnabled);
		assertTrue(FlightBird.shows(sound, before ? R.drawable.son_coupe : R.drawable.son_actif));
		sound.performClick();
		assertEquals(before, AppContext.vibrationEnabled);
		assertTrue(FlightBird.shows(sound, before ? R.drawable.son_actif : R.drawable.son_coupe));
	}

	@Test
	public void backReturnsToTheMainScreenAndSettingsOpenWithTheScreensType() throws Exception {
		AppSetup.phone();
		ActivityControleManette remote = Robolectric.buildActivity(ActivityControleManette.class).setup().get();
		remote.findViewById(R.id.buttonRetour).performClick();
		assertEquals(ActivityMain.class.getName(), shadowOf(remote).getNextStartedActivity().getComponent().getClassName());
		assertTrue(remote.isFinishing());

		ActivityControleGyro tilt = Robolectric.buildActivity(ActivityControleGyro.class).setup().get();
		tilt.findViewById(R.id.buttonParametres).performClick();
		Intent settings = shadowOf(tilt).getNextStartedActivity();
		assertEquals(ActivityParametres.class.getName(), settings.getComponent().getClassName());
		// The gyro screen passes 2 as type_activite to the settings screen.
		assertEquals(2, settings.getIntExtra("type_activite", -1));
	}

	@Test
	public void lockPinsTheScreenAndShowsItUntilUnlocked() throws Exception {
		AppSetup.phone();
		ActivityControleGyro screen = Robolectric.buildActivity(ActivityControleGyro.class).setup().get();
		ActivityManager manager = (ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE);
		ImageButton lock = screen.findViewById(R.id.bouton_verrouillage);

		lock.performClick();
		assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED, manager.getLockTaskModeState());
		// Robolectric records startLockTask as LOCKED; for an app that is not a device owner Android pins the screen.
		shadowOf(manager).setLockTaskModeState(ActivityManager.LOCK_TASK_MODE_PINNED);
		// The 1500 ms let the lock icon follow the pinned state.
		AppSetup.run(1500);
		assertTrue(FlightBird.shows(lock, R.drawable.triangle_heure));
		lock.performClick();
		assertEquals(ActivityManager.LOCK_TASK_MODE_NONE, manager.getLockTaskModeState());
		assertTrue(FlightBird.shows(lock, R.drawable.fond_deverrouille));
	}

	@Test
	public void ledAndBuzzerCycleTheirStatesOnTheBirdAndShowAsTheModulesSettingsSay() throws Exception {
		FlightBird phone = new FlightBird();
		ActivityController<ActivityControleGyro> screen = Robolectric.buildActivity(ActivityControleGyro.class).setup();
		phone.handshake(12000);
		ImageButton led = screen.get().findViewById(R.id.imageModuleLed);
		ImageButton buzzer = screen.get().findViewById(R.id.imageModuleBuzzer);
		// LED and buzzer are shown with default settings; the data button is not, since
		// module_donnees is unset.
		assertTrue(led.isShown() && buzzer.isShown());
		assertFalse(screen.get().findViewById(R.id.imageDonnees).isShown());

		led.performClick();
		// One LED click sends state 1; two buzzer clicks reach state 2, which the bird stores
		// under setting 0x0D.
		assertEquals("F8 0C 01", phone.last());
		assertTrue(FlightBird.shows(led, R.drawable.led_etat_1));
		buzzer.performClick();
		buzzer.performClick();
		assertEquals("F8 0D 02", phone.last());
		assertEquals(Integer.valueOf(2), phone.bird.settings.get(0x0D));
		assertTrue(FlightBird.shows(buzzer, R.drawable.buzzer_etat_2));

		AppSetup.application().getSharedPreferences("modules", 0).edit().putBoolean("module_led", false).commit();
		// Turning module_led off takes effect when the screen resumes.
		screen.pause().resume();
		assertFalse(led.isShown());
	}
}
