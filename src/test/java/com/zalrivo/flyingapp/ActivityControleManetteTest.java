/*
 * Robolectric tests of the remote-control screen. A list of fingers, each {id, x, y}, stands for
 * the sticks and a thumb. Every down, move or up sends one event carrying all fingers through the
 * window, so pointer indexes shift as Android's do. open() connects a bird through FlightBird and
 * opens the screen, and calibrate() drives etatCalibration through its states. It is 0 before the
 * calibration button, 10 while waiting for the remote, 20 once the two sticks are far enough
 * apart, and 30 once both are stroked. speedAt and directionAt turn a percentage of calibrated
 * travel into a window position, so expected bytes can be checked against a known stick position.
 */
package com.zalrivo.flyingapp;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The remote-control screen: a two-stick remote laid on a phone in landscape (800 x 400 px at 160 dpi, 127 mm
 * wide). The fingers below stand for the remote's sticks; each touch goes through the window as Android
 * delivers multi-touch, so the speed stick (left 30 %) and the direction stick (right 50 %) each get their own
 * pointer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class ActivityControleManetteTest {
	/**
	 * Ids kept in finger[0] so a finger can be found again after others lift; THUMB is for taps
	 * that are not sticks.
	 */
	private static final int SPEED = 0;
	private static final int DIRECTION = 1;
	private static final int THUMB = 2;

	/**
	 * Holds the connected bird and the frames the app sent to it.
	 */
	private FlightBird phone;
	private ActivityControleManette remote;
	/**
	 * List order is pointer order: a finger's place here is its pointer index, and removing one
	 * shifts the later ones down.
	 */
	private final List<float[]> fingers = new ArrayList<>();

	@Test
	public void theRemoteIsFoundWhereItsSticksTouchTheScreen() throws Exception {
		open();
		assertEquals(0, remote.etatCalibration);
		assertTrue(remote.mButtonCalib.isShown());
		for (View control : new View[] {remote.mButtonParametres, remote.mButtonPlane, remote.fragmentArretUrgence.requireView(),
				remote.fragmentModuleLED.requireView(), remote.fragmentModuleBuzzer.requireView(), remote.fragmentBoutonSon.requireView(),
				remote.fragmentAidePilotage.requireView(), remote.fragmentVolDroit.requireView()}) {
			assertFalse(control.isShown());
		}
		assertEquals(remote.getString(R.string.etat_calib1), remote.mTextAction.getText().toString());
		assertTrue(remote.canvasControles.isShown() && remote.canvasControles.showOverlay);

		remote.mButtonCalib.performClick();
		assertEquals(10, remote.etatCalibration);
		assertFalse(remote.mButtonCalib.isShown());
		// Two fingers 48 mm apart (the right one nearer its view's left edge than the left one to its own): no remote.
		down(SPEED, 200, 150);
		down(DIRECTION, 500, 170);
		assertEquals(10, remote.etatCalibration);
		up(DIRECTION);
		up(SPEED);
		// The sticks 79 mm apart: the remote, whose outline moves between them.
		down(SPEED, 100, 150);
		down(DIRECTION, 600, 170);
		assertEquals(20, remote.etatCalibration);
		assertTrue(remote.pathTelecommande.offsetX > 100 && remote.pathTelecommande.offsetX < 600);
		assertEquals(remote.getString(R.string.etat_calib4), remote.mTextAction.getText().toString());
	}

	@Test
	public void strokingEachStickCalibratesItAndThenTheControlsShow() throws Exception {
		open();
		remote.mButtonCalib.performClick();
		down(SPEED, 100, 150);
		down(DIRECTION, 600, 170);
		// The speed stick strokes along y, so its positionMilieu is used as it is. The direction
		// stick strokes along x, so that view's x is added to reach window coordinates.
		stroke(SPEED, (float) remote.mViewVitesse.positionMilieu, true);
		assertTrue(remote.vitesseCalibree);
		assertEquals(remote.getString(R.string.texte_calibrage_etape_2_bas), remote.mTextAction.getText().toString());
		assertEquals(20, remote.etatCalibration);
		assertFalse(remote.mButtonParametres.isShown());
		AppSetup.run(200);
		// With only the speed stick calibrated, the bird gets the rest pair: direction 50, power
		// 0.
		assertArrayEquals(new byte[] {50, 0}, phone.bird.joystick());

		stroke(DIRECTION, (float) (remote.mViewDirection.positionMilieu + remote.mViewDirection.getX()), false);
		assertEquals(30, remote.etatCalibration);
		assertTrue(remote.mViewVitesse.amplitude > 0 && remote.mViewDirection.amplitude > 0);
		assertFalse(remote.canvasControles.showOverlay);
		assertFalse(remote.mTextAction.isShown());
		for (View control : new View[] {remote.mButtonParametres, remote.mButtonPlane, remote.fragmentArretUrgence.requireView(),
				remote.fragmentModuleLED.requireView(), remote.fragmentModuleBuzzer.requireView(), remote.fragmentBoutonSon.requireView()}) {
			assertTrue(control.isShown());
		}
	}

	@Test
	public void theSticksFlyTheBird() throws Exception {
		open();
		calibrate();
		// Speed: below 15 % nothing, above 85 % full power, in between stretched (50 % -> 50 % of 255).
		int[][] speeds = {{10, 0}, {50, 127}, {22, 25}, {90, 255}};
		for (int[] speed : speeds) {
			// speedAt adds half a percent, so the stick sits inside the wanted percent rather than
			// on its edge.
			move(SPEED, 100, speedAt(speed[0]));
			AppSetup.run(200);
			assertEquals(speed[1], phone.bird.joystick()[1] & 0xFF);
		}
		// Direction: 50 +-15 % is the centre, beyond +-40 % a full turn, in between stretched (70 % -> 60).
		int[][] directions = {{60, 50}, {70, 60}, {95, 100}, {5, 0}};
		for (int[] direction : directions) {
			move(DIRECTION, directionAt(direction[0]), 170);
			AppSetup.run(200);
			assertEquals(direction[1], phone.bird.joystick()[0]);
			// The speed stick still sits at 90 % from the loop above, so full power goes with
			// every turn.
			assertEquals(255, phone.bird.joystick()[1] & 0xFF);
		}
		up(SPEED);
		AppSetup.run(200);
		// The speed stick lifting cuts power to 0. Direction still holds 0 from the last row, at 5
		// %.
		assertArrayEquals(new byte[] {0, 0}, phone.bird.joystick());
		up(DIRECTION);
		AppSetup.run(200);
		assertArrayEquals(new byte[] {50, 0}, phone.bird.joystick());
	}

	@Test
	public void thePlaneButtonCutsThePowerWhileHeld() throws Exception {
		open();
		calibrate();
		move(SPEED, 100, speedAt(90));
		AppSetup.run(200);
		assertEquals(255, phone.bird.joystick()[1] & 0xFF);
		View plane = remote.mButtonPlane;
		// A third pointer pressed on the middle of the plane button while both sticks stay down.
		down(THUMB, plane.getX() + plane.getWidth() / 2f, plane.getY() + plane.getHeight() / 2f);
		assertTrue(plane.isPressed());
		AppSetup.run(200);
		// While the button is held the power byte is 1 whatever the speed stick does.
		assertEquals(1, phone.bird.joystick()[1]);
		move(SPEED, 100, speedAt(50));
		AppSetup.run(200);
		assertEquals(1, phone.bird.joystick()[1]);
		// Lifting the thumb moves the other fingers' views too (a move event): the power follows the stick again.
		up(THUMB);
		assertFalse(plane.isPressed());
		AppSetup.run(200);
		// 127 is what speedAt(50) gives, as in the speed table above.
		assertEquals(127, phone.bird.joystick()[1] & 0xFF);
	}

	@Test
	public void theParametersButtonShowsTheBirdsPilotAssist() throws Exception {
		open();
		calibrate();
		// Values put in the bird's settings before the screen asks for them. The 600 ms run lets
		// earlier frames be counted before sent is read.
		phone.bird.settings.put(0x51, 0);
		phone.bird.settings.put(0x53, 90);
		phone.bird.settings.put(0x56, 70);
		AppSetup.run(600);
		// The number of commands so far, so frames().get(sent) is the first frame sent after the
		// click.
		int sent = phone.bird.commands().size();
		remote.mButtonParametres.performClick();
		AppSetup.run(300);
		assertEquals("F3 05 51 52 53 55 56", phone.frames().get(sent));
		View assist = remote.fragmentAidePilotage.requireView();
		View straightFlight = remote.fragmentVolDroit.requireView();
		assertTrue(assist.isShown() && straightFlight.isShown());
		// The text and the two progress values below are the ones the screen shows for the values
		// stored above.
		assertEquals(remote.getString(2131951718), ((TextView) assist.findViewById(R.id.textValeurAntiChute)).getText().toString());
		assertEquals(1, ((SeekBar) assist.findViewById(R.id.seekBarAntiChute)).getProgress());
		assertFalse(remote.fragmentVolDroit.buttonActivationVolDroit.isChecked());
		assertEquals(7, ((SeekBar) straightFlight.findViewById(R.id.seek_bar_force_correction_vol_droit)).getProgress());
		for (View hidden : new View[] {remote.fragmentModuleLED.requireView(), remote.fragmentModuleBuzzer.requireView(),
				remote.fragmentBoutonSon.requireView()}) {
			assertFalse(hidden.isShown());
		}

		// A second click hides both fragments and shows the module fragments again.
		remote.mButtonParametres.performClick();
		assertFalse(assist.isShown() || straightFlight.isShown());
		for (View shown : new View[] {remote.fragmentModuleLED.requireView(), remote.fragmentModuleBuzzer.requireView(),
				remote.fragmentBoutonSon.requireView()}) {
			assertTrue(shown.isShown());
		}
	}

	/** A connected bird, then the remote button of the main screen; the Bluetooth hint over the screen is tapped away. */
	private void open() throws Exception {
		// The server is started for the connection; its handle is not kept.
		server.StandInServer.start();
		phone = new FlightBird();
		ActivityMain main = AppSetup.mainScreen();
		// The handshake must reach connectionStep 1020 before the remote button is clicked.
		phone.handshake(10000);
		assertEquals(1020, phone.service.connectionStep);
		remote = AppSetup.open(main, 2131296379, ActivityControleManette.class);
		AppSetup.run(200);
		// A tap in the middle of the screen removes the Bluetooth hint; the list is empty again
		// after up.
		down(THUMB, 400, 200);
		up(THUMB);
		AppSetup.run(100);
	}

	/** The calibration button, both sticks, then each stick stroked; the sticks stay down. */
	private void calibrate() throws InterruptedException {
		remote.mButtonCalib.performClick();
		down(SPEED, 100, 150);
		down(DIRECTION, 600, 170);
		stroke(SPEED, (float) remote.mViewVitesse.positionMilieu, true);
		stroke(DIRECTION, (float) (remote.mViewDirection.positionMilieu + remote.mViewDirection.getX()), false);
		assertEquals(30, remote.etatCalibration);
	}

	/** Five strokes of 60 px either side of the middle along the stick's axis, and back to the middle. */
	private void stroke(int stick, float middle, boolean vertical) {
		// Ten passes of 13 steps, 10 px apart. Even passes run from +60 to -60, odd ones back,
		// while the finger's other coordinate stays put.
		float[] finger = fingers.get(index(stick));
		for (int stroke = 0; stroke < 10; stroke++) {
			for (int step = 0; step <= 12; step++) {
				float at = middle + (stroke % 2 == 0 ? 60 - 10 * step : -60 + 10 * step);
				move(stick, vertical ? finger[1] : at, vertical ? at : finger[2]);
			}
		}
		// The last move leaves the stick on the middle, where the sticks stay for later tests.
		move(stick, vertical ? finger[1] : middle, vertical ? middle : finger[2]);
	}

	/** Where the speed stick stands at a percentage of its calibrated travel (down is more). */
	private float speedAt(int percent) {
		ViewManette speed = remote.mViewVitesse;
		// Down is more, so it counts up from positionMinPx. For 50 %: positionMinPx + amplitude *
		// 0.505.
		return (float) (speed.positionMinPx + speed.amplitude * (percent + 0.5) / 100);
	}

	/** Where the direction stick stands at a percentage of its calibrated travel (left is more), in the window. */
	private float directionAt(int percent) {
		ViewManette direction = remote.mViewDirection;
		// Left is more, so it counts back from positionMaxPx; the view's x turns the view's
		// position into a window one.
		return (float) (direction.getX() + direction.positionMaxPx - direction.amplitude * (percent + 0.5) / 100);
	}

	private void down(int id, float x, float y) {
		fingers.add(new float[] {id, x, y});
		// The first finger gives ACTION_DOWN and later ones POINTER_DOWN; the new finger is always
		// last, so its index is size - 1.
		touch(fingers.size() == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN, fingers.size() - 1);
	}

	private void move(int id, float x, float y) {
		float[] finger = fingers.get(index(id));
		finger[1] = x;
		finger[2] = y;
		// A move carries every pointer; the index is only needed for down and up actions.
		touch(MotionEvent.ACTION_MOVE, 0);
	}

	private void up(int id) {
		int index = index(id);
		// Sent before the finger is removed, so the event still holds the finger that lifts.
		touch(fingers.size() == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP, index);
		fingers.remove(index);
	}

	private int index(int id) {
		for (int i = 0; i < fingers.size(); i++) {
			if (fingers.get(i)[0] == id) {
				return i;
			}
		}
		// An id with no finger down means a helper was called out of order, so it fails loudly.
		throw new IllegalArgumentException("no finger " + id);
	}

	/** One event with every finger down ({id, x, y}), through the activity's window. */
	private void touch(int action, int index) {
		// Each {id, x, y} array goes to AppSetup.touch as one pointer, in list order.
		AppSetup.touch(remote, action, index, fingers.toArray(new float[0][]));
	}
}
