/*
 * Robolectric tests of the calibration screen opened from the drawer. The first test connects a
 * FlightBird, taps the update button, and records every text that the step and percent labels
 * show, with the thread that set each one. It then checks the step order, the rising percents, the
 * thread, and the date command sent last. The second test shows that with no bird, or with a bird
 * of another model, the button stays hidden. It also shows that recreating the activity keeps
 * exactly one fragment in the calibration container.
 */
package com.zalrivo.flyingapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.controls.FirmwareUpdateFragment;
import bird.StandInBird;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The calibration screen, opened from the drawer, against the stand-in bird. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCalibrationTest {
	private static ActivityCalibration fromTheDrawer(ActivityMain main) {
		// The drawer item fires through the menu as a tap would, and AppSetup.started then hands
		// back the calibration activity.
		main.getNavView().getMenu().performIdentifierAction(R.id.nav_calibration, 0);
		return AppSetup.started(main, ActivityCalibration.class).get();
	}

	/** The texts a view shows, in order, each with the thread that set it. */
	private static List<String> shown(TextView view, List<Thread> threads) {
		// The watcher fills this list later, so the caller acts first and reads the list
		// afterwards.
		List<String> texts = new ArrayList<>();
		view.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// afterTextChanged runs once for each setText, so repeated texts each add an
				// entry.
				texts.add(s.toString());
				// Recorded so the test can check afterwards which thread made each change.
				threads.add(Thread.currentThread());
			}
		});
		return texts;
	}

	@Test
	public void calibratesAnXflyFromTheDrawerToItsLastStep() throws Exception {
		FlightBird phone = new FlightBird();
		ActivityMain main = AppSetup.mainScreen();
		// The bird's steps run on the main clock and the bar's ramps on the real one: animation frames must not move the main clock ahead.
		ShadowChoreographer.setPaused(true);
		assertTrue("handshake done", phone.handshake(15000));
		ActivityCalibration calibration = fromTheDrawer(main);
		FirmwareUpdateFragment screen = calibration.updateScreen;
		// Lets the screen settle before its first state is read.
		AppSetup.run(300);

		assertEquals(View.VISIBLE, screen.updateButton.getVisibility());
		assertEquals(calibration.getString(R.string.calibration_txt_update_online), screen.updateButton.getText().toString());
		assertEquals(calibration.getString(R.string.calibration_intro), screen.statusText.getText().toString());

		List<Thread> threads = new ArrayList<>();
		List<String> steps = shown(screen.stepText, threads);
		List<String> percents = shown(screen.percentText, threads);
		// The watchers are attached after the intro checks, so only texts set by the update are
		// recorded.
		AppSetup.tap(calibration, screen.updateButton);
		String last = calibration.getString(R.string.activity_calibration_text_step4);
		assertTrue("the last step", AppSetup.until(30000, () -> last.contentEquals(screen.stepText.getText())));

		Calendar today = Calendar.getInstance();
		// The last command is 0, 0x0C, the day, the month and the year, one byte each. Calendar
		// counts months from 0, hence the +1, and the year is sent as years past 2000.
		assertArrayEquals(new byte[] {0, 0x0C, (byte) today.get(Calendar.DAY_OF_MONTH), (byte) (today.get(Calendar.MONTH) + 1),
				(byte) (today.get(Calendar.YEAR) - 2000)}, phone.bird.commands().get(phone.bird.commands().size() - 1));
		// Exactly four step texts, each shown once and in this order.
		assertEquals(Arrays.asList(calibration.getString(R.string.activity_calibration_text_step1),
				calibration.getString(R.string.activity_calibration_text_step2),
				calibration.getString(R.string.activity_calibration_text_step3), last), steps);
		// The bar ramps 10 to 30 % (step 1), then to 80 % (step 2), and shows 100 % at step 6.
		assertEquals("10%", percents.get(0));
		assertTrue(percents.contains("30%"));
		assertTrue(percents.contains("80%"));
		assertEquals("100%", percents.get(percents.size() - 1));
		// Each percent must be strictly above the one before, so a repeated or falling value
		// fails.
		for (int i = 1; i < percents.size(); i++) {
			assertTrue(percents.toString(), Integer.parseInt(percents.get(i).replace("%", "")) > Integer.parseInt(percents.get(i - 1).replace("%", "")));
		}
		// Every recorded change must have run on the test's thread, which is the main thread under
		// Robolectric.
		for (Thread thread : threads) {
			assertEquals(Thread.currentThread(), thread);
		}
	}

	@Test
	public void withNoBirdOrAnotherModelThereIsNothingToLaunch() throws Exception {
		// No bird is powered on yet, so nothing can connect.
		ServiceBLE service = AppSetup.phone();
		ActivityMain main = AppSetup.mainScreen();
		ActivityCalibration calibration = fromTheDrawer(main);
		FirmwareUpdateFragment screen = calibration.updateScreen;
		AppSetup.run(500);
		// With no bird, the button is hidden and no step text has been shown.
		assertEquals(View.INVISIBLE, screen.updateButton.getVisibility());
		assertEquals("", screen.stepText.getText().toString());

		// A bird of a different model appears at the same address that FlightBird uses.
		new StandInBird(FlightBird.ADDRESS, StandInBird.Model.METABIRD).powerOn();
		String unavailable = calibration.getString(R.string.calibration_indisponible);
		assertTrue("the bird's handshake done", AppSetup.until(15000, () -> unavailable.contentEquals(screen.stepText.getText())));
		assertEquals(1010, service.connectionStep);
		assertEquals(View.INVISIBLE, screen.updateButton.getVisibility());
		assertEquals("", screen.statusText.getText().toString());

		// Recreated (a turn of the phone): one calibration fragment, the screen's own.
		ActivityCalibration turned = Robolectric.buildActivity(ActivityCalibration.class).setup().recreate().get();
		AppSetup.run(100);
		// Counts only the fragments in the calibration container, which must hold exactly one.
		assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.calibration_container).count());
		assertSame(turned.updateScreen, turned.getSupportFragmentManager().findFragmentById(R.id.calibration_container));
	}
}
