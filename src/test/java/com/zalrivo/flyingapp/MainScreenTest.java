/*
 * Drives ActivityMain as a user would and checks where each action leads. started() reads each
 * launched screen's class name from Robolectric's getNextStartedActivity. settle() moves the
 * drawer, because its slide needs frames. step() finds the tour and credits overlays as the decor
 * view's newest child, and stepTextView() finds their text. Only theDrawerItemsOpenTheirScreens
 * powers on a bird, since the about item needs a connected ServiceBLE to pass an address.
 */
package com.zalrivo.flyingapp;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bird.StandInBird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's buttons, drawer, guided tour and credits. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private static ActivityMain start() throws Exception {
		AppSetup.phone();
		return AppSetup.mainScreen();
	}

	/** Lets the drawer's slide run to its end (Robolectric draws no frames, which drive it). */
	private static void settle(DrawerLayout drawer) throws InterruptedException {
		// 30 rounds of computeScroll and 20 ms of looper time give the slide 600 ms to finish.
		for (int i = 0; i < 30; i++) {
			drawer.computeScroll();
			AppSetup.run(20);
		}
	}

	private static String started(ActivityMain activity) {
		// Each call takes the next started intent off the queue, so a second call sees only later
		// starts; the result is null when nothing was started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void theFourControlButtonsOpenTheirControlScreens() throws Exception {
		ActivityMain activity = start();
		// buttons and screens are parallel arrays: the i-th button must start the i-th screen.
		int[] buttons = {R.id.buttonControleGyro, R.id.buttonControleTelecommande, R.id.buttonControleTactile, R.id.buttonControleTactileHorizontal};
		Class<?>[] screens = {ActivityControleGyro.class, ActivityControleManette.class, ActivityControleTactile.class, ActivityControleHorizontal.class};
		for (int i = 0; i < 4; i++) {
			activity.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), started(activity));
		}
	}

	@Test
	public void theDrawerItemsOpenTheirScreens() throws Exception {
		StandInBird bird = new StandInBird("AA:BB:CC:00:00:01", StandInBird.Model.XFLY);
		bird.powerOn();
		ActivityMain activity = start();
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		NavigationView nav = activity.findViewById(R.id.nav_view);
		activity.findViewById(R.id.buttonMenu).performClick();
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(nav));

		nav.getMenu().performIdentifierAction(R.id.nav_comadmin, 0);
		assertEquals(ActivityMiseAJour.class.getName(), started(activity));
		settle(drawer);
		// Choosing a drawer item also closes the drawer.
		assertFalse(drawer.isDrawerOpen(nav));
		// The later items are checked without reopening the drawer; the closed drawer's menu still
		// runs them.
		nav.getMenu().performIdentifierAction(R.id.nav_calibration, 0);
		assertEquals(ActivityCalibration.class.getName(), started(activity));
		nav.getMenu().performIdentifierAction(R.id.nav_oiseaux, 0);
		assertEquals(ActivityListeOiseau.class.getName(), started(activity));
		// The bird was switched on before the screen, and waiting for the link lets the about
		// intent carry its address.
		AppSetup.until(10000, () -> activity.serviceBle != null && activity.serviceBle.connected);
		nav.getMenu().performIdentifierAction(R.id.nav_about, 0);
		Intent about = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityInfosDrone.class.getName(), about.getComponent().getClassName());
		assertEquals("AA:BB:CC:00:00:01", about.getStringExtra("adresse"));
	}

	/** The overlay of the tutorial step on screen, or null. */
	private static ViewGroup step(ActivityMain activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View last = decor.getChildAt(decor.getChildCount() - 1);
		// Overlays come from classes of the tutorial package; any other last child means no step
		// is showing.
		return last.getClass().getName().startsWith("tutorial.") ? (ViewGroup) last : null;
	}

	private static TextView stepTextView(ViewGroup step) {
		// Tour steps and the credits use different layouts; whichever of these two ids is present
		// holds the text.
		for (int id : new int[] {R.id.txt_control_tactile, R.id.text_message_choix}) {
			TextView text = step.findViewById(id);
			if (text != null) {
				return text;
			}
		}
		return null;
	}

	private static String stepText(ViewGroup step) {
		TextView text = stepTextView(step);
		return text == null ? null : text.getText().toString();
	}

	@Test
	public void theTourWalksThroughTheScreenThenTheDrawer() throws Exception {
		ActivityMain activity = start();
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		NavigationView nav = activity.findViewById(R.id.nav_view);
		activity.findViewById(R.id.buttonTuto).performClick();
		List<String> texts = new ArrayList<>();
		List<Boolean> drawerOpen = new ArrayList<>();
		ViewGroup step;
		// The cap of 20 ends a tour that never closes; the expected tour has 13 steps.
		while ((step = step(activity)) != null && texts.size() < 20) {
			settle(drawer);
			texts.add(stepText(step));
			drawerOpen.add(drawer.isDrawerOpen(nav));
			// Each step's text lies wholly inside the window.
			TextView text = stepTextView(step);
			int[] at = new int[2];
			text.getLocationInWindow(at);
			// texts.size() is the step's 1-based number, given in the message together with the
			// text's top.
			assertTrue(texts.size() + ": " + at[1], at[1] >= 0 && at[1] + text.getHeight() <= activity.getWindow().getDecorView().getHeight());
			step.performClick();
		}
		settle(drawer);
		assertEquals(Arrays.asList(
				activity.getString(R.string.mode_calibrage_tutoriel_item1_texte),
				activity.getString(R.string.cd_tuto_img_control_tactile),
				activity.getString(R.string.cd_dialog_txt_settings),
				activity.getString(R.string.cd_dialog_txt_control_tactile_horizontal),
				activity.getString(R.string.cd_dialog_txt_speed_sensitivity),
				activity.getString(R.string.cd_dialog_txt_aimed_arm_vertical),
				activity.getString(R.string.cd_dialog_txt_aimed_arm_horizontal),
				activity.getString(R.string.tactile_slide),
				activity.getString(R.string.tactile_start),
				activity.getString(R.string.tactile_direction),
				activity.getString(R.string.tactile_stop),
				activity.getString(R.string.tactile_power),
				activity.getString(R.string.tactile_scroll_settings)), texts);
		// The drawer opens for the eighth step, the first of the slide texts, and stays open
		// through the thirteenth.
		assertEquals(Arrays.asList(false, false, false, false, false, false, false, true, true, true, true, true, true), drawerOpen);
		// Finishing the tour closes the drawer again.
		assertFalse(drawer.isDrawerOpen(nav));
	}

	@Test
	public void sevenQuickTapsOnTheBirdShowTheCredits() throws Exception {
		ActivityMain activity = start();
		View bird = activity.findViewById(R.id.imageCredits);
		for (int i = 0; i < 6; i++) {
			bird.performClick();
		}
		// 700 ms without a tap breaks the run: the seventh tap, after the pause, starts a new
		// count instead of showing the credits.
		AppSetup.run(700);
		bird.performClick();
		assertNull(step(activity));
		// The tap after the pause plus these six make seven quick taps, which opens the credits.
		for (int i = 0; i < 6; i++) {
			bird.performClick();
		}
		ViewGroup credits = step(activity);
		assertNotNull(credits);
		// 100 ms lets the overlay lay out before its positions are read.
		AppSetup.run(100);
		String text = stepText(credits);
		assertTrue(text.length() > 20);
		ImageView image = credits.findViewById(R.id.img_control_tactile);
		assertEquals(R.drawable.bird, shadowOf(image.getDrawable()).getCreatedFromResId());
		// The bubble centred in the window, the bird above it over three quarters of the room there.
		View bubble = credits.findViewById(R.id.ll_dialog_root);
		int[] at = new int[2];
		bubble.getLocationInWindow(at);
		// The bubble's centre, its top plus half its height, must lie within 1 px of half the
		// decor height.
		assertEquals(activity.getWindow().getDecorView().getHeight() / 2f, at[1] + bubble.getHeight() / 2f, 1);
		assertTrue(image.isShown());
		float drawn = image.getHeight() * image.getScaleY();
		// The drawn height is the laid-out height times the scale and must be three quarters of
		// the bubble's top y, the room above it; a bubble at y 400 needs 300 px drawn.
		assertEquals(0.75f * bubble.getY(), drawn, 1);
		// With the scale taken about the view's centre, the drawn bottom is getY() plus half of
		// (height plus drawn), and it must sit on the bubble's top.
		assertEquals(bubble.getY(), image.getY() + (image.getHeight() + drawn) / 2, 1);
		// Showing the credits resets the tap count.
		assertEquals(0, activity.creditsTapCount);
	}
}
