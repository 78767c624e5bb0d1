/*
 * Checks the pilot-assist controls against an XFLY bird: each control must show the values the
 * bird reports and, when changed, write the frame that sets them. FlightBird sets up the phone and
 * the bird and opens the flight screen. last() and frames() read the frames written, and the
 * bird's settings map shows what it took. host() adds the rows that no screen places into the
 * flight screen's container before the test drives them.
 */
package com.zalrivo.flyingapp;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.controls.BleStatusFragment;
import app.controls.TestValueFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pilot-assist controls (XFLY): each shows what the bird says and writes the user's change to it. */
@RunWith(RobolectricTestRunner.class)
public class PilotAssistTest {
	@Test
	public void remotePanelShowsTheBirdsAssistSettingsAndWritesTheUsersChanges() throws Exception {
		FlightBird phone = new FlightBird();
		ActivityControleManette remote = phone.connected(ActivityControleManette.class);
		remote.findViewById(R.id.buttonParametres).performClick();
		AppSetup.run(300);
		// F3 05 followed by five ids is the status query for 51, 52, 53, 55 and 56; the bird
		// answers with its start values 1, 1, 50, 0 and 40.
		assertTrue(phone.frames().contains("F3 05 51 52 53 55 56"));
		SeekBar level = remote.findViewById(R.id.seekBarAntiChute);
		SwitchCompat straight = remote.findViewById(R.id.button_activation_vol_droit);
		SeekBar force = remote.findViewById(R.id.seek_bar_force_correction_vol_droit);
		// With those values the anti-fall level reads 2 (medium), straight flight is on, and the
		// correction force of 40 shows as step 4.
		assertEquals(2, level.getProgress());
		assertEquals(remote.getString(R.string.str_stabilite_meduim), ((TextView) remote.findViewById(R.id.textValeurAntiChute)).getText().toString());
		assertTrue(straight.isChecked());
		assertEquals(4, force.getProgress());

		AppSetup.slide(level, 1);
		// Level 1 writes two settings in one F9 frame: 52 on (01) and 53 at 5A, which is 90.
		assertEquals("F9 02 52 01 53 5A", phone.last());
		assertEquals(Integer.valueOf(90), phone.bird.settings.get(0x53));
		straight.performClick();
		// Unchecking writes 51 off as a single F8 setting.
		assertEquals("F8 51 00", phone.last());
		AppSetup.slide(force, 7);
		// Step 7 is written as 46, that is 70: ten per step, just as step 4 stood for 40.
		assertEquals("F8 56 46", phone.last());
		assertEquals(Integer.valueOf(70), phone.bird.settings.get(0x56));
	}

	@Test
	@Config(qualifiers = "w800dp-h400dp-land") // a phone held sideways: the top bar leaves room for the row
	public void levelTapAfterALowReadingSwitchesTheAntiFallOffAndTestValueIsWritten() throws Exception {
		// Stored before the screen opens, so the screen starts from an anti-fall force of 25,
		// which reads as low.
		AppSetup.application().getSharedPreferences("assistances", 0).edit().putInt("force_antichute", 25).commit();
		FlightBird phone = new FlightBird();
		ActivityControleGyro screen = phone.connected(ActivityControleGyro.class);
		host(screen, new BleStatusFragment());
		TextView level = screen.findViewById(R.id.textValeurAntiChute);
		assertEquals(screen.getString(R.string.str_stabilite_low), level.getText().toString());

		((android.view.View) level.getParent()).performClick();
		// A tap on the level's row writes anti-fall off and its force 0 in one frame.
		assertEquals("F9 02 52 00 53 00", phone.last());
		assertEquals(screen.getString(R.string.str_stabilite_off), level.getText().toString());

		AppSetup.run(500);
		host(screen, new TestValueFragment());
		SeekBar test = screen.findViewById(R.id.seekBarValeurTest);
		assertEquals("0%", ((TextView) screen.findViewById(R.id.textValeurTest)).getText().toString());
		AppSetup.slide(test, 30);
		AppSetup.run(300);
		// contains, not last(): other frames may follow the test value's frame; 1E is 30.
		assertTrue(phone.frames().contains("F8 55 1E"));
		assertEquals(Integer.valueOf(30), phone.bird.settings.get(0x55));
		// The test value is also kept in the app's preferences, under parametre.
		assertEquals(30, screen.getSharedPreferences("parametre", 0).getInt("parametreValeurAntichute", -1));
	}

	@Test
	public void antiFallCheckTapSwitchesOffWhatTheBirdHasOn() throws Exception {
		FlightBird phone = new FlightBird();
		ActivityControleGyro screen = phone.connected(ActivityControleGyro.class);
		host(screen, new FragmentVerificationAntiChute());
		ImageView check = screen.findViewById(R.id.imageVerifAntichute);
		// The bird starts with 52 on, so the check shows the active icon.
		assertTrue(FlightBird.shows(check, R.drawable.antichute_actif));

		check.performClick();
		assertEquals("F8 52 00", phone.last());
		assertEquals(Integer.valueOf(0), phone.bird.settings.get(0x52));
		assertTrue(FlightBird.shows(check, R.drawable.antichute_inactif));
	}

	/**
	 * Puts a settings row on the flight screen, as its list would: no screen of the app places these rows (census
	 * G5 A3: their list types have no producer, the check icons no layout).
	 */
	private static void host(FragmentActivity screen, Fragment row) throws InterruptedException {
		// commitNow adds the row at once; the 500 ms that follow let the row's requests to the
		// bird, and the replies that come 20 ms after each, run.
		screen.getSupportFragmentManager().beginTransaction().add(R.id.containerFlyingActivity, row).commitNow();
		AppSetup.run(500);
	}
}
