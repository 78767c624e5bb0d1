/*
 * Drives the firmware update path end to end. A StandInServer serves the firmware list and file, a
 * FlightBird takes its bird through ServiceBLE's handshake, and ActivityMiseAJour is opened from
 * the main screen's drawer as a user would. The tests check what the handshake keeps from the
 * list, that an unreachable list leaves the handshake going, and how the update screen ends on
 * success, on a bad hash, and on a bird that stops answering. Each test starts the server or sets
 * the flyingapp.firmware.url property before connect, since the handshake fetches the list; stop
 * undoes both.
 */
package com.zalrivo.flyingapp;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

import server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.controls.FirmwareUpdate;
import app.controls.FirmwareUpdateFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The firmware list of the handshake and the update screen, against the stand-in bird and server. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMiseAJourTest {
	private StandInServer server;
	private FlightBird phone;
	private ActivityMain main;
	private ActivityMiseAJour update;

	/** The update screen's Timer threads outlive the test's Android (Host ends the service's): they are stopped with the server. */
	@After
	public void stop() {
		// update is set only once openUpdate has run; the activity and its firmware fragment each
		// hold their own timer, so both are cancelled.
		if (update != null) {
			update.timer.cancel();
			update.firmwareFragment.timer.cancel();
		}
		if (server != null) {
			server.stop();
		}
		// Cleared even when it was never set, so the port set by
		// aFailedListFetchLeavesTheHandshakeGoingOn never reaches another test's handshake.
		System.clearProperty("flyingapp.firmware.url");
	}

	/** The main screen with the stand-in bird found, connected and through its handshake. */
	private void connect() throws Exception {
		phone = new FlightBird();
		main = AppSetup.mainScreen();
		assertTrue(phone.handshake(15000));
	}

	/** The drawer's update item, as the user taps it; the update screen once it has the bird. */
	private ActivityMiseAJour openUpdate() throws Exception {
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_comadmin, 0);
		update = AppSetup.started(main, ActivityMiseAJour.class).get();
		// update.step is moved on by the screen itself over time, so it is polled through until
		// rather than read once.
		assertTrue(AppSetup.until(3000, () -> update.step == 10));
		return update;
	}

	private static String shown(ActivityMiseAJour update) {
		return update.firmwareFragment.stepText.getText().toString();
	}

	@Test
	public void theHandshakeKeepsTheFirstFirmwareOfTheList() throws Exception {
		server = StandInServer.start();
		connect();

		FirmwareUpdate firmware = phone.service.getFirmwareServer();
		assertEquals("3.1.0", firmware.version.toString());
		assertEquals("Vol plus stable.", firmware.releaseNotes);
		assertEquals(server.url() + "/Firmware/XFLY/XFLY_3_1_0.bin", firmware.url);
		// Only the length is checked, so any 64-character hash text from the list passes.
		assertEquals(64, firmware.hash.length());
	}

	@Test
	public void aFailedListFetchLeavesTheHandshakeGoingOn() throws Exception {
		// No server is started in this test; the property sends the list fetch to port 1 on the
		// loopback address so it fails, and the asserts check that the handshake still read the
		// bird's own version.
		System.setProperty("flyingapp.firmware.url", "http://127.0.0.1:1");
		connect();

		assertNull(phone.service.firmwareServer);
		assertEquals("3.0.0", phone.service.firmwareVersion.toString());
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

		// tap sends a real down and up into the window at the button's centre, so the button must
		// be laid out and be the view on top there.
		AppSetup.tap(update, screen.updateButton);
		assertTrue(AppSetup.until(30000, () -> shown(update).equals(update.getString(R.string.maj_terminee))));
		// The percent and the bar are read only after one more second of running past the moment
		// the done text first shows.
		AppSetup.run(1000);
		assertEquals("100%", screen.percentText.getText().toString());
		assertEquals(100, screen.progressBar.getProgress());
		// The bird itself now reports 3.1.0, and the service is back on the same address and reads
		// that version once the connection step is reached.
		assertArrayEquals(new byte[] {3, 1, 0}, phone.bird.firmwareVersion);
		assertTrue(AppSetup.until(10000, () -> phone.service.connectionStep == 1020));
		assertEquals("A4:C1:38:00:00:10", phone.service.bluetoothGatt.getDevice().getAddress());
		assertEquals("3.1.0", phone.service.firmwareVersion.toString());
	}

	@Test
	public void aFileWithTheWrongHashStopsBeforeTheBirdIsTouched() throws Exception {
		server = StandInServer.start();
		// corruptDownloads makes the served file fail its hash check, so the flow must stop with
		// the error before the bird is put into its loader.
		server.corruptDownloads();
		connect();
		ActivityMiseAJour update = openUpdate();

		AppSetup.tap(update, update.firmwareFragment.updateButton);
		assertTrue(AppSetup.until(5000, () -> update.step == 1000));
		assertEquals(update.getString(R.string.maj_erreur, 2, 41), shown(update));
		AppSetup.run(2000);
		assertFalse(phone.bird.isLoader());
		assertTrue(phone.bird.isConnected());
	}

	@Test
	public void aBirdThatDoesNotComeBackAfterTheTransferEndsInTheErrorState() throws Exception {
		server = StandInServer.start();
		connect();
		ActivityMiseAJour update = openUpdate();

		AppSetup.tap(update, update.firmwareFragment.updateButton);
		assertTrue(AppSetup.until(20000, () -> update.step >= 92));
		// Powered off only once step is at least 92, so the bird goes away after the transfer
		// rather than before it; the screen is given up to 45 s to reach its error.
		phone.bird.powerOff();
		String error = update.getString(R.string.maj_erreur, 0, 0);
		assertTrue(AppSetup.until(45000, () -> update.step == 1000 && error.equals(shown(update))));
	}
}
