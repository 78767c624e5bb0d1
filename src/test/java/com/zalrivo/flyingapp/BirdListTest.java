/*
 * Exercises ActivityListeOiseau, which lists the birds found nearby together with the birds kept
 * in the two history preference files. Tests seed the history with history() and power on
 * StandInBird instances. They open the list from the main screen's several-birds page, from the
 * navigation menu, or directly through open(). rows() lays the RecyclerView out at a fixed size so
 * its children exist. row() searches the children already laid out. A detected bird reads Détecté,
 * and a history-only bird reads Introuvable.
 */
package com.zalrivo.flyingapp;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bird.StandInBird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bird list: the birds nearby and the birds met before, to choose the one to fly. */
@RunWith(RobolectricTestRunner.class)
public class BirdListTest {
	/**
	 * No StandInBird is made with this address, so its history entry always reads as out of reach.
	 */
	private static final String OUT_OF_REACH = "AA:BB:CC:00:00:29";

	/** A bird met before (an XFLY, named Zephyr by its user) that is not around. */
	private static void history() {
		Context context = AppSetup.application();
		// commit, not apply, so both entries are written before the list reads them.
		context.getSharedPreferences("historique_oiseaux_types", 0).edit().putInt(OUT_OF_REACH, 1).commit();
		context.getSharedPreferences("historique_oiseaux_noms", 0).edit().putString(OUT_OF_REACH, "Zephyr").commit();
	}

	private static ActivityListeOiseau open(Intent intent) throws Exception {
		// Fails early if the intent does not target the list screen, then builds the screen from
		// that intent.
		assertEquals(ActivityListeOiseau.class.getName(), intent.getComponent().getClassName());
		ActivityListeOiseau list = Robolectric.buildActivity(ActivityListeOiseau.class, intent).setup().get();
		// The 100 ms let the list's first updates land before rows are read.
		AppSetup.run(100);
		return list;
	}

	/** The rows shown, each as "name (state)". */
	private static List<String> rows(ActivityListeOiseau list) {
		RecyclerView view = list.findViewById(R.id.recyclerView);
		// Without measure and layout the RecyclerView has no child rows; 1080 by 1920 must be tall
		// enough for every row a test expects.
		view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 1080, 1920);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < view.getChildCount(); i++) {
			View row = view.getChildAt(i);
			rows.add(((TextView) row.findViewById(R.id.title_text)).getText() + " (" + ((TextView) row.findViewById(R.id.description_text)).getText() + ")");
		}
		return rows;
	}

	/**
	 * Searches only children already laid out, by exact title; a missing bird ends the test with
	 * an AssertionError naming it.
	 */
	private static View row(ActivityListeOiseau list, String name) {
		RecyclerView view = list.findViewById(R.id.recyclerView);
		for (int i = 0; i < view.getChildCount(); i++) {
			View row = view.getChildAt(i);
			if (((TextView) row.findViewById(R.id.title_text)).getText().toString().equals(name)) {
				return row;
			}
		}
		throw new AssertionError(name + " is not listed");
	}

	@Test
	public void severalBirdsAroundAreListedAndTheOneTappedIsFlown() throws Exception {
		history();
		// A saved name for the XFLY's address makes it listed by that name, while the METABIRD,
		// with no name saved, appears under its model.
		AppSetup.application().getSharedPreferences("historique_oiseaux_noms", 0).edit().putString("AA:BB:CC:00:00:21", "Aigle").commit();
		StandInBird xfly = new StandInBird("AA:BB:CC:00:00:21", StandInBird.Model.XFLY);
		StandInBird metabird = new StandInBird("AA:BB:CC:00:00:22", StandInBird.Model.METABIRD);
		xfly.powerOn();
		metabird.powerOn();
		AppSetup.phone();
		ActivityMain main = AppSetup.mainScreen();
		View window = main.getWindow().getDecorView();
		// The result of until is not asserted; the next line fails instead if the page never
		// shows.
		AppSetup.until(5000, () -> window.findViewById(R.id.tutoTextTitle) != null);
		assertEquals(main.getString(R.string.tuto_plusieurs_oiseaux_titre), ((TextView) window.findViewById(R.id.tutoTextTitle)).getText().toString());
		window.findViewById(R.id.tutoButtonNext).performClick();
		ActivityListeOiseau list = open(shadowOf(main).getNextStartedActivity());

		// The order is checked exactly: the two detected birds first, then the history one.
		assertEquals(Arrays.asList("Aigle (Détecté)", "METABIRD (Détecté)", "Zephyr (Introuvable)"), rows(list));
		row(list, "Aigle").performClick();
		assertEquals(ActivityMain.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// Tapping a detected bird restarts the main screen and closes the list, and only that bird
		// is connected.
		assertTrue(list.isFinishing());
		assertTrue(AppSetup.until(5000, xfly::isConnected));
		assertFalse(metabird.isConnected());
	}

	@Test
	public void theListShowsBirdsAsTheyAppear() throws Exception {
		AppSetup.phone();
		ActivityMain main = AppSetup.mainScreen();
		main.findViewById(R.id.buttonMenu).performClick();
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_oiseaux, 0);
		ActivityListeOiseau list = open(shadowOf(main).getNextStartedActivity());
		// No bird is on and none is in the history, so the list starts empty.
		assertEquals(Arrays.asList(), rows(list));

		new StandInBird("AA:BB:CC:00:00:23", StandInBird.Model.XFLY).powerOn();
		// A bird powered on after the list opened shows up without reopening it.
		AppSetup.until(3000, () -> !rows(list).isEmpty());
		assertEquals(Arrays.asList("XFLY (Détecté)"), rows(list));
	}

	@Test
	public void aBirdOutOfReachOffersToForgetIt() throws Exception {
		history();
		AppSetup.phone();
		AppSetup.mainScreen();
		ActivityListeOiseau list = open(new Intent(AppSetup.application(), ActivityListeOiseau.class));
		// Tapping an out-of-reach bird shows a help overlay; Previous closes it and keeps the
		// bird.
		row(list, "Zephyr").performClick();
		View overlay = list.getWindow().getDecorView();
		assertEquals(list.getString(R.string.tuto_bluetooth_low_energy), ((TextView) overlay.findViewById(R.id.tutoText)).getText().toString());
		overlay.findViewById(R.id.tutoButtonPrevious).performClick();
		assertNull(overlay.findViewById(R.id.tutoText));
		assertEquals(Arrays.asList("Zephyr (Introuvable)"), rows(list));

		// The second tap's Next button forgets the bird: its row goes and its entries leave both
		// preference files.
		row(list, "Zephyr").performClick();
		assertEquals(list.getString(R.string.tuto_aller_reglage), ((TextView) overlay.findViewById(R.id.tutoButtonNext)).getText().toString());
		overlay.findViewById(R.id.tutoButtonNext).performClick();
		assertNull(overlay.findViewById(R.id.tutoText));
		assertEquals(Arrays.asList(), rows(list));
		assertFalse(list.getSharedPreferences("historique_oiseaux_types", 0).contains(OUT_OF_REACH));
		assertFalse(list.getSharedPreferences("historique_oiseaux_noms", 0).contains(OUT_OF_REACH));
	}
}
