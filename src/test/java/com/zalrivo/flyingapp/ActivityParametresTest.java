/*
 * Opens ActivityParametres the way each flight screen does, through its settings button, and
 * checks the intent's type_activite, the pages the bottom menu reaches, the values each page saves
 * to the interface and modules preferences, and that the flight screen reads them back when the
 * back button starts it again. Tutorials are walked by touching, one by one, each overlay a button
 * adds to the window's decor view and collecting its text. Every ActivityController made through
 * start is recorded and closed after the test, newest first, so no activity outlives its test.
 */
package com.zalrivo.flyingapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.controls.BackButtonFragment;
import app.controls.BirdType;
import app.controls.FragmentIdTexte;
import app.controls.ModuleSettingsFragment;
import app.controls.PairScreen;
import app.controls.ProgressFragment;
import app.controls.SettingsScreen;

import bird.StandInBird;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen as each flight screen opens it from its settings button. */
@RunWith(RobolectricTestRunner.class)
public class ActivityParametresTest {
	/**
	 * The same view id serves the gyro, touch and horizontal flight screens, as openSettings
	 * clicks it on each of them.
	 */
	private static final int SETTINGS_BUTTON = 2131296385;
	/**
	 * Looked up inside BackButtonFragment's own view in back, not in the activity.
	 */
	private static final int BACK_BUTTON = 2131296388;
	/** Every activity a test starts, destroyed after it (AppCompat keeps live activities in a static list). */
	private final List<ActivityController<?>> started = new ArrayList<>();

	@After
	public void destroyActivities() {
		// Closed newest first, so a settings screen goes before the flight screen that opened it.
		for (int i = started.size() - 1; i >= 0; i--) {
			started.get(i).close();
		}
	}

	@Test
	public void bottomMenuReachesEachPageAndBackReturnsToTheFlightScreen() throws Exception {
		xflyConnected();
		// openSettings asserts that the gyro screen puts 2 in type_activite before starting the
		// settings screen.
		ActivityParametres settings = openSettings(ActivityControleGyro.class, 2);
		assertTrue(page(settings) instanceof FragmentParametresInterface);

		select(settings, R.id.manettesCompatibles);
		assertTrue(page(settings) instanceof FragmentParametresModules);
		select(settings, R.id.nom_oiseau);
		assertTrue(page(settings) instanceof FragmentParametresVol);
		select(settings, R.id.fragmentParametresInterface);
		assertTrue(page(settings) instanceof FragmentParametresInterface);

		// back returns the intent its click started, which must name the flight screen that opened
		// the settings.
		assertEquals(ActivityControleGyro.class.getName(), back(settings).getComponent().getClassName());
		// The phone's back key, after a list page was shown: the screen ends, nothing is restored.
		settings.onBackPressed();
		AppSetup.run(100);
		assertTrue(settings.isFinishing());
	}

	@Test
	public void tiltPageSavesLengthAndAnglesAndFollowsTheTilt() throws Exception {
		SensorManager sensors = (SensorManager) AppSetup.application().getSystemService(Context.SENSOR_SERVICE);
		// Added to the shadow SensorManager before the page is created, so getDefaultSensor finds
		// a rotation sensor when the page registers.
		Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
		shadowOf(sensors).addSensor(rotation);
		AppSetup.phone();
		ActivityParametres settings = openSettings(ActivityControleGyro.class, 2);
		FragmentParametresInterface tilt = (FragmentParametresInterface) page(settings);
		assertEquals("15 %", tilt.textValuePower.getText().toString());
		assertEquals("20°", tilt.textValueAngleMin.getText().toString());
		assertEquals("40°", tilt.textValueAngleMax.getText().toString());
		// The canvas must be the last child of mLayoutTactile, so it is drawn over the layout's
		// other views.
		assertSame(tilt.canvasControles, tilt.mLayoutTactile.getChildAt(tilt.mLayoutTactile.getChildCount() - 1));

		// Each slide is a touch on the bar itself, so the page's own listener prints and saves the
		// value as it would for a finger.
		AppSetup.slide(tilt.mSeekBarLongueurSliderPuissance, 25);
		AppSetup.slide(tilt.mSeekBarAngleMin, 30);
		AppSetup.slide(tilt.mSeekBarAngleMax, 60);
		assertEquals("25 %", tilt.textValuePower.getText().toString());
		assertEquals("30°", tilt.textValueAngleMin.getText().toString());
		assertEquals("60°", tilt.textValueAngleMax.getText().toString());
		SharedPreferences prefs = prefs("interface");
		assertEquals(25, prefs.getInt("longueur_puissance_gyro", 0));
		assertEquals(30, prefs.getInt("angle_min_gyro", 0));
		assertEquals(60, prefs.getInt("angle_max_gyro", 0));

		// A 45° tilt to the right: rotation vector x = w with 2wx = sin 45°.
		float half = (float) Math.sqrt(Math.sin(Math.toRadians(45)) / 2);
		AppSetup.sensorEvent(Sensor.TYPE_ROTATION_VECTOR, 0, half, 0, half);
		assertEquals("Angle : 45°", tilt.mTextValeurAngleMesure.getText().toString());
		// The gauge reads 75 at this tilt against 50 when flat, as checked below.
		assertEquals(75, tilt.pathGraduationCercle.percent);
		// The arrows are the backgrounds the page swaps, with no image over them.
		assertNull(tilt.mImageFlecheTiltDroite.getDrawable());
		assertNull(tilt.mImageFlecheTiltGauche.getDrawable());
		assertTrue(FlightBird.shows(tilt.mImageFlecheTiltDroite, R.drawable.arrow_curved));
		assertTrue(FlightBird.shows(tilt.mImageFlecheTiltGauche, R.drawable.arrow));
		// Flat again (after the page's 80 ms between readings), inside the dead zone: both arrows straight.
		AppSetup.sensorEvent(Sensor.TYPE_ROTATION_VECTOR, 0, 0, 0, 1);
		assertEquals(50, tilt.pathGraduationCercle.percent);
		assertTrue(FlightBird.shows(tilt.mImageFlecheTiltDroite, R.drawable.arrow));
		assertTrue(FlightBird.shows(tilt.mImageFlecheTiltGauche, R.drawable.arrow));

		// The flight screen is built from back's intent and run to onResume, where it reads the
		// values just saved.
		ActivityControleGyro gyro = flight(ActivityControleGyro.class, back(settings));
		assertEquals(25, gyro.powerLength);
		assertEquals(30, gyro.getAngleMin());
		assertEquals(60, gyro.getAngleMax());
		// The page no longer listens to the tilt once its screen is left.
		started.get(1).pause();
		assertFalse(shadowOf(sensors).hasListener(tilt));
	}

	@Test
	public void touchPageSavesBothLengths() throws Exception {
		AppSetup.phone();
		ActivityParametres settings = openSettings(ActivityControleTactile.class, 0);
		FragmentParametresInterfaceTactile touch = (FragmentParametresInterfaceTactile) page(settings);
		assertEquals(15, touch.mSeekBarLongueurSliderPuissance.getProgress());
		assertEquals(10, touch.mSeekBarLongueurSliderDirection.getProgress());

		AppSetup.slide(touch.mSeekBarLongueurSliderPuissance, 20);
		AppSetup.slide(touch.mSeekBarLongueurSliderDirection, 14);
		// ringHeight is the 14 mm length turned into pixels through mmPerXPixel and truncated to
		// an int.
		assertEquals((int) (14 / touch.mmPerXPixel), touch.pathSliderDirection.ringHeight);
		SharedPreferences prefs = prefs("interface");
		assertEquals(20, prefs.getInt("longueur_puissance_tactile", 0));
		assertEquals(14, prefs.getInt("longueur_direction_tactile", 0));
		// The steps in order, each read from its overlay's tutoText before that overlay is touched
		// away.
		assertEquals(List.of(text(R.string.tutorial_longueur_slider_puissance), text(R.string.tutorial_longueur_slider_direction),
				text(R.string.tutorial_callibrer_tactile)), tutorial(settings, touch.buttonTutoriel, R.id.tutoText));

		ActivityControleTactile flight = flight(ActivityControleTactile.class, back(settings));
		assertEquals(20, flight.puissanceLength);
		assertEquals(14, flight.directionLength);
	}

	@Test
	public void horizontalPageSavesLengthsAndTheMirroredMode() throws Exception {
		AppSetup.phone();
		ActivityParametres settings = openSettings(ActivityControleHorizontal.class, 1);
		FragmentParametresInterfaceTactileHorizontale page = (FragmentParametresInterfaceTactileHorizontale) page(settings);
		// Read before the switch flips, to compare the mirrored centre against it.
		double powerY = page.pathSliderPuissance.centerY;

		AppSetup.slide(page.mSeekBarLongueurSliderPuissance, 22);
		AppSetup.slide(page.mSeekBarLongueurSliderDirection, 12);
		page.mSwitchModePilotage.performClick();
		// Mirrored about the layout's height: in a 1000-pixel layout, a centre at 700 moves to
		// 300.
		assertEquals(page.mLayoutTactile.getHeight() - powerY, page.pathSliderPuissance.centerY, 0.01);
		SharedPreferences prefs = prefs("interface");
		assertEquals(22, prefs.getInt("longueur_puissance_tactile_horizontal", 0));
		assertEquals(12, prefs.getInt("longueur_direction_tactile_horizontal", 0));
		// The switch turned on is saved as 2, the value the horizontal flight screen reads into
		// drivingMode.
		assertEquals(2, prefs.getInt("mode_pilotage_tactile_horizontal", 0));

		List<String> steps = tutorial(settings, page.buttonTutoriel, R.id.label);
		// This page's overlays carry their text in R.id.label, unlike the tutoText the other pages
		// use.
		assertEquals(List.of(text(2131951964), text(2131951963), text(2131951965), text(2131951966)), steps);

		ActivityControleHorizontal flight = flight(ActivityControleHorizontal.class, back(settings));
		assertEquals(22, flight.powerLength);
		assertEquals(12, flight.directionLength);
		assertEquals(2, flight.drivingMode);
		// Opened again, the page starts in the saved mode, its preview mirrored.
		flight.findViewById(SETTINGS_BUTTON).performClick();
		// The intent comes from the flight screen's own click, so the reopened settings arrive as
		// a user would open them the second time.
		settings = start(ActivityParametres.class, shadowOf(flight).getNextStartedActivity()).setup().get();
		AppSetup.run(200);
		page = (FragmentParametresInterfaceTactileHorizontale) page(settings);
		assertTrue(page.mSwitchModePilotage.isChecked());
		assertEquals(page.mLayoutTactile.getHeight() - powerY, page.pathSliderPuissance.centerY, 0.01);
	}

	@Test
	public void listsShowTheirRowsAndTutorialsAndModuleSwitchesReachTheFlightScreen() throws Exception {
		xflyConnected();
		ActivityParametres settings = openSettings(ActivityControleGyro.class, 2);
		select(settings, R.id.manettesCompatibles);
		List<Fragment> rows = rows(page(settings));
		// Four rows on this page: an id-text row first, then module rows, the LED row second.
		assertEquals(4, rows.size());
		assertTrue(rows.get(0) instanceof FragmentIdTexte);
		ModuleSettingsFragment led = (ModuleSettingsFragment) rows.get(1);
		assertEquals("Module LED", led.titleView.getText().toString());
		led.getSwitch().performClick();
		// getBoolean's default of true makes this fail if the click wrote nothing.
		assertFalse(prefs("modules").getBoolean("module_led", true));

		select(settings, R.id.nom_oiseau);
		rows = rows(page(settings));
		assertEquals(3, rows.size());
		assertTrue(rows.get(0) instanceof SettingsScreen);
		assertTrue(rows.get(1) instanceof ProgressFragment);
		assertTrue(rows.get(2) instanceof PairScreen);
		// Each row's tutorial button: its steps, in row order.
		List<String> shown = new ArrayList<>();
		// tutorialButton asserts exactly one ImageButton per row, so a row with none or two fails
		// here.
		for (Fragment row : rows) {
			shown.addAll(tutorial(settings, tutorialButton(row.requireView()), R.id.tutoText));
		}
		assertEquals(List.of(text(R.string.tuto_vol_droit), text(R.string.tuto_force_correction),
				text(R.string.tuto_antichute_title_1), text(R.string.tuto_antichute_title_2)), shown);

		ActivityControleGyro gyro = flight(ActivityControleGyro.class, back(settings));
		FragmentModules modules = (FragmentModules) gyro.getSupportFragmentManager().findFragmentById(R.id.fragment_modules);
		// The LED module turned off hides its view on the flight screen; the buzzer, left on,
		// stays shown.
		assertEquals(View.GONE, modules.moduleLedView.getVisibility());
		assertEquals(View.VISIBLE, modules.moduleBuzzerView.getVisibility());
	}

	@Test
	public void birdTabWithoutAnXflyShowsTheBlindStateHintAndTiltTutorial() throws Exception {
		AppSetup.phone();
		ActivityParametres settings = openSettings(ActivityControleGyro.class, 2);
		// Counted before the tab is selected, as selecting it brings up the hint overlay by
		// itself; steps then reads only the overlays beyond this count.
		int windows = ((ViewGroup) settings.getWindow().getDecorView()).getChildCount();
		select(settings, R.id.nom_oiseau);
		assertTrue(page(settings) instanceof FragmentParametresInterface);
		// Without an XFLY connected, the bird tab shows the tilt page rather than the bird's
		// settings list.
		assertEquals(List.of(text(R.string.blindStateIsPossible)), steps(settings, R.id.tutoText, windows));

		FragmentParametresInterface tilt = (FragmentParametresInterface) page(settings);
		assertEquals(List.of(text(R.string.message_pret), text(R.string.message_ready_micro), text(R.string.activer_screenshot)),
				tutorial(settings, tilt.buttonTutoriel, R.id.tutoText));
	}

	// --- the phone, the flight screens and the settings screen as a user drives them ---

	/** An XFLY switched on and connected from a flight screen. */
	private void xflyConnected() throws Exception {
		ServiceBLE service = AppSetup.phone();
		StandInBird bird = new StandInBird("AA:BB:CC:DD:EE:01", StandInBird.Model.XFLY);
		bird.powerOn();
		start(ActivityControleGyro.class, null).setup();
		// Until the handshake is over (1020): a handshake reply that meets a page's query of the pilot assistance
		// (the service keeps one pending reply handler) makes the service read past its end.
		AppSetup.until(12000, () -> service.birdType == BirdType.XFLY && service.connectionStep == 1020);
		assertTrue(bird.isConnected());
	}

	/** The flight screen's settings button: ActivityParametres started with its type_activite. */
	private ActivityParametres openSettings(Class<? extends Activity> flightScreen, int type) throws Exception {
		Activity flight = flight(flightScreen, null);
		flight.findViewById(SETTINGS_BUTTON).performClick();
		Intent intent = shadowOf(flight).getNextStartedActivity();
		assertEquals(ActivityParametres.class.getName(), intent.getComponent().getClassName());
		assertEquals(type, intent.getIntExtra("type_activite", -1));
		ActivityParametres settings = start(ActivityParametres.class, intent).setup().get();
		// 200 ms on the looper lets the nav host show its first page before page asks for it.
		AppSetup.run(200);
		return settings;
	}

	/**
	 * A flight screen up to onResume, where it reads its settings. Not laid out: the touch screen's own canvas fails
	 * there (RadialGradient with radius 0), a fault of that screen's issue.
	 */
	private <T extends Activity> T flight(Class<T> screen, Intent intent) throws Exception {
		// setup would go on past resume to postCreate and visible, which attaches and lays out the
		// window; this stops at resume.
		T flight = start(screen, intent).create().start().resume().get();
		AppSetup.run(100);
		return flight;
	}

	private <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
		// Recorded before any lifecycle call, so even a screen whose create throws is closed after
		// the test.
		started.add(controller);
		return controller;
	}

	private static Fragment page(ActivityParametres settings) {
		NavHostFragment host = (NavHostFragment) settings.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_flying);
		// The primary navigation fragment is the page the nav host shows now; the assert fails if
		// it has no view yet.
		Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
		assertNotNull(page.getView());
		return page;
	}

	private static void select(ActivityParametres settings, int item) throws Exception {
		// The item is found inside nav_view and clicked as a view, so the bottom menu's own
		// listener does the navigation.
		settings.findViewById(R.id.nav_view).findViewById(item).performClick();
		AppSetup.run(200);
	}

	/** The back button above the pages: the flight screen it starts. */
	private static Intent back(ActivityParametres settings) {
		Fragment button = settings.getSupportFragmentManager().findFragmentById(R.id.activity_parametres_fragment_container_view);
		assertTrue(button instanceof BackButtonFragment);
		button.requireView().findViewById(BACK_BUTTON).performClick();
		// getNextStartedActivity consumes the intent it returns, so each call to back sees only
		// the one its own click started.
		return shadowOf(settings).getNextStartedActivity();
	}

	/** The row fragments of a list page, in row order. */
	private static List<Fragment> rows(Fragment list) {
		ViewGroup recycler = list.requireView().findViewById(R.id.recycle_view_params);
		List<Fragment> rows = new ArrayList<>();
		// Rows are matched through their view's parent, the recycler's child, so the list follows
		// screen order, not the fragment manager's; a row whose view is not in the recycler is
		// left out.
		for (int i = 0; i < recycler.getChildCount(); i++) {
			for (Fragment row : list.getChildFragmentManager().getFragments()) {
				if (row.getView() != null && row.getView().getParent() == recycler.getChildAt(i)) {
					rows.add(row);
				}
			}
		}
		return rows;
	}

	/** Clicks a tutorial button and walks its steps: each step's text, touched on its target to go on. */
	private static List<String> tutorial(Activity activity, View button, int textId) throws Exception {
		// Counted before the click so steps can tell the overlays the tutorial adds from the
		// window's own children.
		int windows = ((ViewGroup) activity.getWindow().getDecorView()).getChildCount();
		button.performClick();
		return steps(activity, textId, windows);
	}

	private static List<String> steps(Activity activity, int textId, int windows) throws Exception {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<>();
		AppSetup.run(100);
		// Each touch on the top overlay is expected to take it away; the walk ends once the decor
		// is back to the count taken before.
		while (decor.getChildCount() > windows) {
			View overlay = decor.getChildAt(decor.getChildCount() - 1);
			TextView text = overlay.findViewById(textId);
			assertEquals(View.VISIBLE, text.getVisibility());
			texts.add(text.getText().toString());
			overlay.performClick();
			AppSetup.run(100);
		}
		return texts;
	}

	private static View tutorialButton(View row) {
		List<View> found = new ArrayList<>();
		collect(row, found);
		assertEquals(1, found.size());
		return found.get(0);
	}

	private static void collect(View view, List<View> found) {
		// The search stops at an ImageButton and does not look inside it; views without children
		// add nothing.
		if (view instanceof android.widget.ImageButton) {
			found.add(view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	private static SharedPreferences prefs(String file) {
		return AppSetup.application().getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	private static String text(int id) {
		return AppSetup.application().getString(id);
	}
}
