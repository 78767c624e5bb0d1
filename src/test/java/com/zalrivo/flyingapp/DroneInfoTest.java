/*
 * Checks what the about page lists for a connected bird, reaching it the way a user would: from
 * the main screen's drawer once ServiceBLE reports the link. about() drives that path and checks
 * that the started intent's "adresse" extra is the bird's address. It then builds a real
 * ActivityInfosDrone from that intent. rows() reads the list's laid-out rows as "title: text", and
 * waitForRows() polls it until enough rows are there. The bird's own fields give each expected
 * value, and silence() on the bird lets a test drop the replies to one question.
 */
package com.zalrivo.flyingapp;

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
import static org.robolectric.Shadows.shadowOf;

/** The drawer's "about" page: what the connected bird says about itself. */
@RunWith(RobolectricTestRunner.class)
public class DroneInfoTest {
	/** Opens the about page from the main screen's drawer once the bird is connected. */
	private static ActivityInfosDrone about(StandInBird bird) throws Exception {
		bird.powerOn();
		AppSetup.phone();
		ActivityMain main = AppSetup.mainScreen();
		// The drawer item is used only after the link is up, because the intent's address is
		// checked against the bird's; without a connection the about intent carries no address, as
		// a test below shows.
		AppSetup.until(10000, () -> main.serviceBle != null && main.serviceBle.connected);
		main.findViewById(R.id.buttonMenu).performClick();
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_about, 0);
		// getNextStartedActivity hands back, and takes off the queue, the intent the drawer item
		// started; Robolectric does not launch it, so the next line builds the page from it.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(bird.address(), intent.getStringExtra("adresse"));
		return Robolectric.buildActivity(ActivityInfosDrone.class, intent).setup().get();
	}

	/** The rows shown, each as "title: text". */
	private static List<String> rows(ActivityInfosDrone activity) {
		RecyclerView list = activity.findViewById(R.id.recycler_view_listeInfos);
		List<String> rows = new ArrayList<>();
		// getChildCount counts only the rows the RecyclerView has laid out, not its adapter's
		// items, so a row off screen would be missing here.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView title = row.findViewById(R.id.ifIdTextFragmentTitre);
			TextView text = row.findViewById(R.id.id2ndHomeTxt);
			rows.add(title.getText() + ": " + text.getText());
		}
		return rows;
	}

	private static List<String> waitForRows(ActivityInfosDrone activity, int count, long millis) throws Exception {
		AppSetup.until(millis, () -> rows(activity).size() >= count);
		// The extra 100 ms lets any further row arrive, so an unexpected extra row makes the
		// equality fail instead of being cut off.
		AppSetup.run(100);
		return rows(activity);
	}

	@Test
	public void anXflyTellsItsVersionsIdAndDate() throws Exception {
		StandInBird bird = new StandInBird("AA:BB:CC:00:00:11", StandInBird.Model.XFLY);
		ActivityInfosDrone activity = about(bird);
		// Each text comes from the bird's fields: firmware {3,0,0} gives 3.0.0, hardware {1,2,0}
		// gives 1.2.0, the twelve id bytes give 24 lowercase hex digits, and manufactured
		// {15,6,24} gives 15/6/24; the first row pairs that string resource with the model name.
		assertEquals(Arrays.asList(
				activity.getString(R.string.activity_infos_drone_recuperer_v_batterie_echec) + ": XFLY",
				activity.getString(R.string.popup_t) + ": 3.0.0",
				activity.getString(R.string.popup_le) + ": 1.2.0",
				activity.getString(R.string.popup_id) + ": 123456789abcdef001234567",
				activity.getString(R.string.popup_date) + ": 15/6/24"), waitForRows(activity, 5, 15000));
	}

	@Test
	public void withBluetoothOffTheAboutPageOpensWithoutAnAddress() throws Exception {
		ActivityMain main = AppSetup.mainScreen();
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_about, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// AppSetup.phone() is never called and no bird is on, so there is no link and the page
		// starts with no address extra.
		assertEquals(ActivityInfosDrone.class.getName(), intent.getComponent().getClassName());
		assertFalse(intent.hasExtra("adresse"));
	}

	@Test
	public void otherBirdsOnlyTellTheInfosWereRetrieved() throws Exception {
		ActivityInfosDrone activity = about(new StandInBird("AA:BB:CC:00:00:12", StandInBird.Model.METABIRD));
		// A METABIRD has no command service, so the page can ask it nothing and shows a single row
		// with an empty text.
		assertEquals(Arrays.asList(activity.getString(R.string.activity_infos_drone_infos_recupere) + ": "), waitForRows(activity, 1, 15000));
	}

	@Test
	public void aQuestionLeftUnansweredIsAskedAgainThenSkipped() throws Exception {
		StandInBird bird = new StandInBird("AA:BB:CC:00:00:13", StandInBird.Model.XFLY);
		bird.silence(0xA2);
		ActivityInfosDrone activity = about(bird);
		// Frames written before the page opened are left out of the count.
		int before = bird.commands().size();
		// 20 s rather than 15 leaves room for the unanswered asks to time out.
		List<String> rows = waitForRows(activity, 5, 20000);
		assertEquals(5, rows.size());
		// The unanswered date gives its place to the retrieved-infos row with an empty text.
		assertEquals(activity.getString(R.string.activity_infos_drone_infos_recupere) + ": ", rows.get(4));
		int asked = 0;
		for (byte[] frame : bird.commands().subList(before, bird.commands().size())) {
			// A two-byte frame whose second byte is A2 asks for the date; three of them means the
			// first ask plus two more before the page gives up.
			if (frame.length == 2 && (frame[1] & 0xFF) == 0xA2) {
				asked++;
			}
		}
		assertEquals(3, asked);
	}
}
