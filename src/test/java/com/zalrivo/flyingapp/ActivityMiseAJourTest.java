package com.zalrivo.flyingapp;

import android.content.Intent;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import java.util.function.BooleanSupplier;

import bird.StandInBird;
import server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.controls.FirmwareUpdate;
import app.controls.FirmwareUpdateFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The firmware list of the handshake and the update screen, against the stand-in bird and server. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMiseAJourTest {
	private StandInServer server;
	private StandInBird bird;
	private ServiceBLE service;
	private ActivityMain main;
	private ActivityMiseAJour update;

	/** The app's Timer threads outlive the test's Android: they are stopped with the server. */
	@After
	public void stop() {
		if (update != null) {
			update.timer.cancel();
			update.firmwareFragment.timer.cancel();
		}
		service.connectTimer.cancel();
		service.updateTimer.cancel();
		service.scanTimer.cancel();
		if (server != null) {
			server.stop();
		}
		System.clearProperty("flyingapp.firmware.url");
	}

	/** Lets the app run until the condition holds, at most the given time; whether it holds. */
	static boolean runUntil(BooleanSupplier condition, long maxMillis) throws InterruptedException {
		for (long waited = 0; !condition.getAsBoolean() && waited < maxMillis; waited += 100) {
			AppSetup.run(100);
		}
		return condition.getAsBoolean();
	}

	/** The main screen with the stand-in bird found, connected and through its handshake. */
	private void connect() throws Exception {
		service = AppSetup.phone();
		bird = new StandInBird("A4:C1:38:00:00:10", StandInBird.Model.XFLY);
		bird.powerOn();
		main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		assertTrue(runUntil(() -> service.birdModelCode == 1020, 15000));
	}

	/** The drawer's update item, as the user taps it; the update screen once it has the bird. */
	private ActivityMiseAJour openUpdate() throws Exception {
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_comadmin, 0);
		Intent started = shadowOf(main).getNextStartedActivity();
		update = Robolectric.buildActivity(ActivityMiseAJour.class, started).setup().get();
		assertTrue(runUntil(() -> update.step == 10, 3000));
		return update;
	}

	private static String shown(ActivityMiseAJour update) {
		return update.firmwareFragment.stepText.getText().toString();
	}

	@Test
	public void theHandshakeKeepsTheFirstFirmwareOfTheList() throws Exception {
		server = StandInServer.start();
		connect();

		FirmwareUpdate firmware = service.getFirmwareServer();
		assertEquals("3.1.0", firmware.version.toString());
		assertEquals("Vol plus stable.", firmware.releaseNotes);
		assertEquals(server.url() + "/Firmware/XFLY/XFLY_3_1_0.bin", firmware.url);
		assertEquals(64, firmware.hash.length());
	}

	@Test
	public void aFailedListFetchLeavesTheHandshakeGoingOn() throws Exception {
		System.setProperty("flyingapp.firmware.url", "http://127.0.0.1:1");
		connect();

		assertNull(service.firmwareServer);
		assertEquals("3.0.0", service.axesA.toString());
	}

	@Test
	public void theUpdateTakesTheBirdToTheServedFirmware() throws Exception {
		server = StandInServer.start();
		connect();
		ActivityMiseAJour update = openUpdate();
		FirmwareUpdateFragment screen = update.firmwareFragment;

		assertEquals(View.VISIBLE, screen.updateButton.getVisibility());
		assertEquals(update.getString(R.string.maj_disponible), shown(update));
		assertEquals("Version 3.0.0 -> 3.1.0\n\nVol plus stable.", screen.statusText.getText().toString());

		screen.updateButton.performClick();
		assertTrue(runUntil(() -> shown(update).equals(update.getString(R.string.maj_terminee)), 30000));
		AppSetup.run(1000);
		assertEquals("100%", screen.percentText.getText().toString());
		assertEquals(100, screen.progressBar.getProgress());
		assertArrayEquals(new byte[] {3, 1, 0}, bird.firmwareVersion);
		assertTrue(runUntil(() -> service.birdModelCode == 1020, 10000));
		assertEquals("A4:C1:38:00:00:10", service.bluetoothGatt.getDevice().getAddress());
		assertEquals("3.1.0", service.axesA.toString());
	}

	@Test
	public void aFileWithTheWrongHashStopsBeforeTheBirdIsTouched() throws Exception {
		server = StandInServer.start();
		server.corruptDownloads();
		connect();
		ActivityMiseAJour update = openUpdate();

		update.firmwareFragment.updateButton.performClick();
		assertTrue(runUntil(() -> update.step == 1000, 5000));
		assertEquals(update.getString(R.string.maj_erreur, 2, 41), shown(update));
		AppSetup.run(2000);
		assertFalse(bird.isLoader());
		assertTrue(bird.isConnected());
	}

	@Test
	public void aBirdThatDoesNotComeBackAfterTheTransferEndsInTheErrorState() throws Exception {
		server = StandInServer.start();
		connect();
		ActivityMiseAJour update = openUpdate();

		update.firmwareFragment.updateButton.performClick();
		assertTrue(runUntil(() -> update.step >= 92, 20000));
		bird.powerOff();
		String error = update.getString(R.string.maj_erreur, 0, 0);
		assertTrue(runUntil(() -> update.step == 1000 && error.equals(shown(update)), 30000));
	}
}
