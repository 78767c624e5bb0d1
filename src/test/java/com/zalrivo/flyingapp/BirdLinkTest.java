/*
 * Drives ServiceBLE through whole connections with a StandInBird under Robolectric, then checks
 * the frames the bird received, the broadcasts the service sent and the service's own fields. Each
 * test powers on one or more birds and opens the main screen. It then advances time with
 * AppSetup.until or AppSetup.run, so later assertions see what happened in that span. The helpers
 * share one path: connected builds a FlightBird phone and waits for the handshake. messages
 * records the service's broadcasts from the moment it is called. values filters them, and command
 * injects the screens' broadcasts. The service field must be set, by connected or AppSetup.phone,
 * before anything reads it.
 */
package com.zalrivo.flyingapp;

import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import bird.StandInBird;
import server.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The link to the bird (ServiceBLE and its GATT callback, state machine and receivers) against the stand-in bird. */
@RunWith(RobolectricTestRunner.class)
public class BirdLinkTest {
	/**
	 * The address the bird made by FlightBird has, so the history preferences written after the
	 * handshake can be looked up by it.
	 */
	private static final String MAC = FlightBird.ADDRESS;
	/**
	 * Filled per test, by connected or AppSetup.phone, before any of its fields are read.
	 */
	private ServiceBLE service;

	/** A phone with the main screen open and one bird of the model nearby, connected and through its handshake. */
	private StandInBird connected(StandInBird.Model model) throws Exception {
		FlightBird phone = new FlightBird(model);
		service = phone.service;
		AppSetup.mainScreen();
		// Either step value counts as a finished handshake; until returns false after 15 s of
		// AppSetup time and the assertion then fails with its message.
		assertTrue("handshake done", AppSetup.until(15000, () -> service.connectionStep == 1020 || service.connectionStep == 1010));
		return phone.bird;
	}

	/** Every message the service broadcasts from now on, as received. */
	private static List<Intent> messages() {
		List<Intent> messages = new ArrayList<>();
		// A new receiver is registered on every call, so the list only holds broadcasts sent after
		// the call; tests needing the handshake's messages call this before connecting.
		AppSetup.application().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				messages.add(intent);
			}
		}, new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE"), Context.RECEIVER_EXPORTED);
		return messages;
	}

	/** The values of an extra over the received messages of one type. */
	private static List<String> values(List<Intent> messages, String type, String extra) {
		List<String> values = new ArrayList<>();
		// Iterates a copy, so a broadcast that arrives and is added to the live list during the
		// loop does not disturb the iteration.
		for (Intent message : new ArrayList<>(messages)) {
			if (type.equals(message.getStringExtra("TYPE_EXTRA"))) {
				// With a null extra the type name itself is added, so callers count the messages
				// of a type by the size of the result.
				values.add(extra == null ? type : message.getStringExtra(extra));
			}
		}
		return values;
	}

	/** Sends one of the screens' commands to the service, as the screens send them. */
	private static void command(String type) {
		// Both the action and the extra key are the string TYPE_EXTRA; only the type value differs
		// from one command to the next.
		AppSetup.application().sendBroadcast(new Intent("TYPE_EXTRA").putExtra("TYPE_EXTRA", type));
	}

	/**
	 * Counts frames that begin with the given bytes; a frame shorter than the prefix never
	 * matches, and an empty prefix matches every frame. Example: prefix F1 FB matches F1 FB 00 but
	 * neither F1 nor F1 FC.
	 */
	private static int count(List<byte[]> frames, byte... start) {
		int count = 0;
		for (byte[] frame : frames) {
			if (frame.length >= start.length && Arrays.equals(Arrays.copyOf(frame, start.length), start)) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void connectButtonConnectsDisconnectsAndRearmsTheAutoConnect() throws Exception {
		service = AppSetup.phone();
		StandInBird bird = new StandInBird(MAC, StandInBird.Model.XFLY);
		bird.powerOn();
		ActivityMain activity = AppSetup.mainScreen();
		Button connect = activity.getButtonConnect();
		String connected = activity.getString(R.string.deconnecter);

		// The button turning to the disconnect label shows the auto-connect found and linked the
		// only bird without any tap.
		assertTrue("the one bird found is connected", AppSetup.until(6000, () -> connected.contentEquals(connect.getText())));
		assertTrue(bird.isConnected());
		assertEquals(2131165312, shadowOf(connect.getBackground()).getCreatedFromResId());

		connect.performClick();
		// The 300 ms let the disconnection reach the bird before the checks.
		AppSetup.run(300);
		assertFalse(bird.isConnected());
		assertEquals(activity.getString(R.string.connecter), connect.getText().toString());
		// After a manual disconnection the service goes back to scanning, but the auto-connect
		// stays off until the button is pressed.
		assertTrue(service.scanning);

		// While scanning, the button only re-arms the auto-connect, which the disconnection had turned off.
		connect.performClick();
		assertEquals(activity.getString(R.string.arreter), connect.getText().toString());
		// Its stop state cancels the search: the scan stops and nothing connects.
		connect.performClick();
		assertEquals(activity.getString(R.string.connecter), connect.getText().toString());
		assertFalse(service.scanning);
		// Four seconds with no link shows the cancelled search does not pick the bird up later.
		AppSetup.run(4000);
		assertFalse(bird.isConnected());
		connect.performClick();
		assertEquals(activity.getString(R.string.arreter), connect.getText().toString());
		assertTrue("connected again", AppSetup.until(6000, () -> connected.contentEquals(connect.getText())));
		assertTrue(bird.isConnected());
	}

	@Test
	public void severalBirdsShowTheirPageWithTheWayToTheBirdList() throws Exception {
		service = AppSetup.phone();
		new StandInBird(MAC, StandInBird.Model.XFLY).powerOn();
		new StandInBird("A4:C1:38:00:00:20", StandInBird.Model.METABIRD).powerOn();
		ActivityMain activity = AppSetup.mainScreen();

		// The page's title and its first button, which leads to the bird list.
		assertTrue("the several-birds page", AppSetup.until(6000, () -> activity.findViewById(2131296383) != null));
		assertEquals(activity.getString(2131951878), ((TextView) activity.findViewById(2131296938)).getText().toString());
		// With two birds found the service connects to neither, and the choice is left to the bird
		// list.
		assertFalse(service.connected);
		activity.findViewById(2131296383).performClick();
		assertEquals(ActivityListeOiseau.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void handshakeRunsToItsEndAndTheBirdIsRemembered() throws Exception {
		// Stopped in finally even when an assertion fails, so no later test finds the server
		// running.
		StandInServer server = StandInServer.start();
		// Registered before connecting, so the handshake's own broadcasts are recorded.
		List<Intent> messages = messages();
		try {
			StandInBird bird = connected(StandInBird.Model.XFLY);
			AppSetup.run(100);

			assertEquals(1020, service.connectionStep);
			// get(0) takes the first battery broadcast, the one sent during the handshake.
			assertEquals("80", values(messages, "UPDATE_BATTERIE", "BATTERIE").get(0));
			List<byte[]> frames = bird.commands();
			// The very first frame the bird receives is compared byte for byte.
			assertArrayEquals(new byte[] {(byte) 0xF9, 4, 0x51, 1, 0x56, 40, 0x52, 1, 0x53, 50}, frames.get(0));
			// When every reply arrives, each handshake request goes out once; in the silenced-key
			// test the same F1 FB frame is sent four times instead.
			assertEquals(1, count(frames, (byte) 0xF1, (byte) 0xFB));
			// The service keeps the key index the bird used.
			assertEquals(bird.keyIndex, service.authKeyIndex);
			assertEquals(1, count(frames, (byte) 0xFC));
			assertEquals(1, count(frames, (byte) 0xFD));
			assertTrue(bird.isAuthenticated());
			assertEquals(1, count(frames, (byte) 0xF2, (byte) 0xA1));
			assertEquals("3.0.0", service.firmwareVersion.toString());
			assertEquals(1, values(messages, "AUTHENTIFICATION_CONFIRMEE", null).size());
			assertEquals(1, values(messages, "MAJ_DISPO", null).size());
			assertEquals(1, values(messages, "CONNEXION_TERMINEE", null).size());

			SharedPreferences types = AppSetup.application().getSharedPreferences("historique_oiseaux_types", Context.MODE_PRIVATE);
			SharedPreferences names = AppSetup.application().getSharedPreferences("historique_oiseaux_noms", Context.MODE_PRIVATE);
			// The bird is saved under its address in two preference files, the type number in one
			// and the name in the other.
			assertEquals(1, types.getInt(MAC, -1));
			assertEquals("XFLY", names.getString(MAC, null));
		} finally {
			server.stop();
		}
	}

	@Test
	public void controlStreamCarriesTheAxesTheLockAndTheEmergencyStop() throws Exception {
		StandInBird bird = connected(StandInBird.Model.XFLY);

		service.setFirstAxis(70);
		service.setSecondAxis(100);
		// The two axes set separately are both seen; 100 on the second axis reaches the bird as
		// 0xFF, while the setAxes bytes 20 and 5 go through unchanged.
		receives(bird, 70, 0xFF);
		service.setAxes((byte) 20, (byte) 5);
		receives(bird, 20, 5);

		KeyguardManager keyguard = (KeyguardManager) AppSetup.application().getSystemService(Context.KEYGUARD_SERVICE);
		// While the device is locked the bird receives 50, 0 whatever axes were set last, the same
		// pair that follows the end of an emergency stop.
		shadowOf(keyguard).setIsDeviceLocked(true);
		receives(bird, 50, 0);
		shadowOf(keyguard).setIsDeviceLocked(false);

		service.setAxes((byte) 60, (byte) 100);
		// The stop overrides the axes set just before, 60 and 100, with 0 and 0xFF, and the last
		// frame sent is the stop frame.
		command("ARRET_URGENCE_ACTIVE");
		receives(bird, 0, 0xFF);
		assertArrayEquals(new byte[] {(byte) 0xF9, 2, 0x51, 0, 0x52, 0}, bird.commands().get(bird.commands().size() - 1));

		command("ARRET_URGENCE_FIN");
		// Ending the stop gives 50, 0, not the 60 and 100 set before it.
		receives(bird, 50, 0);
		assertArrayEquals(new byte[] {(byte) 0xF9, 2, 0x51, 1, 0x52, 1}, bird.commands().get(bird.commands().size() - 1));
	}

	private static void receives(StandInBird bird, int direction, int power) throws InterruptedException {
		byte[] expected = {(byte) direction, (byte) power};
		// Polls for up to 2 s; each int is narrowed to a byte, so 0xFF is compared as -1, matching
		// what joystick returns.
		assertTrue("the bird receives " + Arrays.toString(expected), AppSetup.until(2000, () -> Arrays.equals(expected, bird.joystick())));
	}

	@Test
	public void signalAndBatteryReadingsAreBroadcast() throws Exception {
		StandInBird bird = connected(StandInBird.Model.METABIRD);
		// Registered after the handshake, so the handshake's battery broadcast is not in the list.
		List<Intent> messages = messages();

		bird.setRssi(-60);
		// An RSSI of -60 must appear as a distance of 10 in one of the periodic readings.
		assertTrue("the RSSI read as a distance", AppSetup.until(3000, () -> values(messages, "UPDATE_RSSI", "DISTANCE").contains("10")));

		bird.setBattery(55);
		// Comparing the whole list means the notified 55 is the only battery broadcast since
		// messages was called.
		assertTrue("the battery notification", AppSetup.until(1000, () -> Arrays.asList("55").equals(values(messages, "UPDATE_BATTERIE", "BATTERIE"))));
	}

	@Test
	public void reconnectsAfterADropAndLetsGoWhenTheAdapterTurnsOff() throws Exception {
		StandInBird bird = connected(StandInBird.Model.METABIRD);
		List<Intent> messages = messages();

		bird.powerOff();
		AppSetup.run(200);
		assertFalse(service.connected);
		// Exactly one disconnection broadcast, even though time goes on running while the bird is
		// off.
		assertEquals(1, values(messages, "DECONNEXION", null).size());
		bird.powerOn();
		assertTrue("reconnected", AppSetup.until(3000, () -> service.connected && bird.isConnected()));
		// A failed service discovery drops the link too, and the bird is connected again.
		service.gattCallback.onServicesDiscovered(service.bluetoothGatt, BluetoothGatt.GATT_FAILURE);
		assertFalse(service.connected);
		assertTrue("reconnected", AppSetup.until(5000, () -> service.connected && bird.isConnected()));

		BluetoothAdapter adapter = AppSetup.adapter();
		// Both the adapter's state and its state-change broadcast are set by hand to the
		// turning-off state; the service must drop the link and stop scanning.
		shadowOf(adapter).setState(BluetoothAdapter.STATE_TURNING_OFF);
		AppSetup.application().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
				.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
		AppSetup.run(500);
		assertFalse(service.connected);
		assertFalse(service.scanning);
		assertFalse(bird.isConnected());
	}

	@Test
	public void aServiceThatEndsLetsTheBirdGo() throws Exception {
		StandInBird bird = connected(StandInBird.Model.METABIRD);
		// onDestroy is called directly, not through a lifecycle controller.
		service.onDestroy();
		AppSetup.run(500);
		assertFalse(bird.isConnected());
		assertFalse(service.scanning);
	}

	@Test
	public void aKeyReplyThatNeverComesEndsTheHandshakeUnauthenticated() throws Exception {
		service = AppSetup.phone();
		StandInBird bird = new StandInBird(MAC, StandInBird.Model.XFLY);
		// The bird never answers the 0xFB request, so the key step can only end by giving up,
		// which takes up to 20 s.
		bird.silence(0xFB);
		bird.powerOn();
		List<Intent> messages = messages();
		AppSetup.mainScreen();
		assertTrue("the key step given up", AppSetup.until(20000, () -> service.connectionStep == 1020));
		AppSetup.run(300);

		List<byte[]> frames = bird.commands();
		// The request was sent four times before giving up, and none of the later steps (FC, F2
		// A1) followed.
		assertEquals(4, count(frames, (byte) 0xF1, (byte) 0xFB));
		assertEquals(0, count(frames, (byte) 0xFC));
		assertEquals(0, count(frames, (byte) 0xF2, (byte) 0xA1));
		assertFalse(bird.isAuthenticated());
		assertTrue(values(messages, "AUTHENTIFICATION_CONFIRMEE", null).isEmpty());
		// Without authentication the control stream still runs, with the same 50, 0 pair.
		assertArrayEquals(new byte[] {50, 0}, bird.joystick());
	}

	@Test
	public void aStatusReplyIsReadOnceAndLeavesTheRepliesThatFollow() throws Exception {
		StandInBird bird = connected(StandInBird.Model.XFLY);
		List<Intent> messages = messages();

		command("DEMANDE_AIDE_PILOTAGE");
		AppSetup.run(300);
		// Filtered by hand so the Intents themselves are kept for their int array extra.
		List<Intent> replies = new ArrayList<>();
		for (Intent message : messages) {
			if ("RECEPTION_AIDE_PILOTAGE".equals(message.getStringExtra("TYPE_EXTRA"))) {
				replies.add(message);
			}
		}
		assertEquals(1, replies.size());
		// The status reply is read into five ints, broadcast once.
		assertArrayEquals(new int[] {1, 1, 50, 0, 40}, replies.get(0).getIntArrayExtra("AIDE_PILOTAGE"));

		// The next reply on the same characteristic (a calibration step, 3 bytes) is not taken for a status reply.
		command("LANCEMENT_CALIBRATION");
		AppSetup.run(500);
		assertEquals(1, values(messages, "RECEPTION_AIDE_PILOTAGE", null).size());
	}
}
