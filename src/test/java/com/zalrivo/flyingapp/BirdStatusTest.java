/*
 * Checks what the main and flight screens show of a bird: battery, signal, data recording, name
 * and picture. FlightBird brings a StandInBird up to a connected screen. The test then changes the
 * bird's battery, signal, power or name, or presses a view, and reads the views. FlightBird.shows
 * compares an image view with a drawable. Where AppSetup.until waits for a change, its result is
 * asserted separately afterwards. Recording tests turn the data module on in the modules
 * preferences before the screen is opened, so its data button is shown.
 */
package com.zalrivo.flyingapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the screens show of the bird: battery, signal, flight-data recording, name and picture. */
@RunWith(RobolectricTestRunner.class)
public class BirdStatusTest {
	@Test
	public void batteryShowsTheBirdsLevelAndADashOnceItIsGone() throws Exception {
		FlightBird phone = new FlightBird();
		ActivityControleHorizontal screen = phone.connected(ActivityControleHorizontal.class);
		TextView level = screen.findViewById(R.id.textNiveauBatterie);
		// 80% is the level the bird reports during the handshake, as the link test also receives
		// 80.
		assertEquals("80%", level.getText().toString());

		phone.bird.powerOff();
		// The screen updates after the disconnect, so the check waits for it and then 300 ms more.
		AppSetup.until(3000, () -> !phone.service.connected);
		AppSetup.run(300);
		assertEquals("-", level.getText().toString());
		assertTrue(FlightBird.shows(screen.findViewById(R.id.imageBatterie), R.drawable.batterie_inconnue));
	}

	@Test
	public void signalImageFollowsTheDistanceToTheBird() throws Exception {
		FlightBird phone = new FlightBird();
		ActivityControleHorizontal screen = phone.connected(ActivityControleHorizontal.class);
		ImageView signal = screen.findViewById(R.id.imageSignal);
		// Right after connecting, the signal shows its highest image.
		assertTrue(FlightBird.shows(signal, R.drawable.signal_4));

		phone.bird.setRssi(-70);
		// -70 must give signal_2 and -90 signal_1; each wait is followed by an assertion because
		// until's result is ignored.
		AppSetup.until(3000, () -> FlightBird.shows(signal, R.drawable.signal_2));
		assertTrue(FlightBird.shows(signal, R.drawable.signal_2));
		phone.bird.setRssi(-90);
		AppSetup.until(3000, () -> FlightBird.shows(signal, R.drawable.signal_1));
		assertTrue(FlightBird.shows(signal, R.drawable.signal_1));
	}

	@Test
	public void dataButtonRecordsTheFlightDataIntoACsvFileUntilPressedAgain() throws Exception {
		// Without this preference the data button is hidden, as the control bar test shows.
		AppSetup.application().getSharedPreferences("modules", 0).edit().putBoolean("module_donnees", true).commit();
		FlightBird phone = new FlightBird();
		ActivityControleGyro screen = phone.connected(ActivityControleGyro.class);
		ImageView data = screen.findViewById(R.id.imageDonnees);
		assertTrue(data.isShown());

		data.performClick();
		// csvFile becomes non-null only once the recording file has been made.
		AppSetup.until(3000, () -> phone.service.csvFile != null);
		// The frame that starts the recording, compared as spaced hex text.
		assertEquals("F9 02 21 00 E0 01 20 01", phone.last());
		assertTrue(phone.bird.isRecording());
		assertTrue(FlightBird.shows(data, R.drawable.donnees_fichier_cree));
		File file = phone.service.csvFile;
		// One second of recording must give at least five lines.
		AppSetup.run(1000);

		data.performClick();
		assertEquals("F8 20 00", phone.last());
		assertFalse(phone.bird.isRecording());
		List<String> lines = Files.readAllLines(file.toPath());
		assertTrue(lines.size() >= 5);
		// Each line is tab-separated: a decimal number, an optionally negative integer, then an
		// integer.
		assertTrue(lines.get(0).matches("\\d+\\.\\d+\\t-?\\d+\\t\\d+"));
	}

	@Test
	public void aRecordingWhoseFileCannotBeMadeStaysOff() throws Exception {
		AppSetup.application().getSharedPreferences("modules", 0).edit().putBoolean("module_donnees", true).commit();
		// A file stands where the recordings' folder goes.
		File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		downloads.mkdirs();
		// createNewFile returns false if the path already exists, so this proves the test made the
		// blocking file.
		assertTrue(new File(downloads, "XFLY").createNewFile());
		FlightBird phone = new FlightBird();
		ActivityControleGyro screen = phone.connected(ActivityControleGyro.class);
		ImageView data = screen.findViewById(R.id.imageDonnees);

		data.performClick();
		// The start frame is still sent; only the file fails, and the recording then stays off
		// with no file and no recording image.
		assertEquals("F9 02 21 00 E0 01 20 01", phone.last());
		AppSetup.run(1000);
		assertNull(phone.service.csvFile);
		assertFalse(phone.service.loggingActive);
		assertFalse(FlightBird.shows(data, R.drawable.donnees_fichier_cree));
	}

	@Test
	@Config(qualifiers = "night") // in dark mode: the main screen's forced night mode does not recreate it
	public void nameIsTheOneGivenToTheBirdOnTheMainScreen() throws Exception {
		FlightBird phone = new FlightBird();
		ActivityMain main = AppSetup.mainScreen();
		main.findViewById(R.id.button_connect).performClick();
		phone.handshake(12000);
		TextView name = main.findViewById(R.id.textNomOiseau);
		assertEquals("XFLY", name.getText().toString());
		// The name view must be laid out at least one line tall.
		assertTrue("the name has room", name.getHeight() >= name.getLineHeight());

		AppSetup.tap(main, name);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Piou le grand oiseau");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppSetup.run(100);
		// The entered name is cut to its first 10 characters, both on screen and in the name saved
		// under the bird's address.
		assertEquals("Piou le gr", name.getText().toString());
		assertEquals("Piou le gr", main.getSharedPreferences("historique_oiseaux_noms", 0).getString(FlightBird.ADDRESS, null));

		// A flight screen opened later reads the saved name.
		ActivityControleGyro screen = Robolectric.buildActivity(ActivityControleGyro.class).setup().get();
		AppSetup.run(1000);
		assertEquals("Piou le gr", ((TextView) screen.findViewById(R.id.textNomOiseau)).getText().toString());
	}

	@Test
	public void pictureShowsTheModelAndOffersANewerFirmware() throws Exception {
		// Stopped in finally even when an assertion fails.
		StandInServer server = StandInServer.start();
		try {
			FlightBird phone = new FlightBird();
			ActivityMain main = AppSetup.mainScreen();
			main.findViewById(R.id.button_connect).performClick();
			Button update = main.findViewById(R.id.buttonAction);
			// The update button appears only after the handshake has run and a newer firmware is
			// known; the wait is up to 15 s.
			AppSetup.until(15000, update::isShown);
			assertTrue(FlightBird.shows(main.findViewById(R.id.imageOiseau), R.drawable.oiseau_xfly));
			assertTrue(update.isShown());

			update.performClick();
			assertEquals(ActivityMiseAJour.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		} finally {
			server.stop();
		}
	}
}
