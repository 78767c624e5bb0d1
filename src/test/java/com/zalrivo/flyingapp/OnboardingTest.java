/*
 * Checks the pages ActivityMain shows before it searches for a bird, using Robolectric's shadows
 * in place of the system. freshPhone() brings the app up without AppSetup.phone(), so no
 * permission is granted yet. bluetoothOff() does the full phone set-up and then turns the adapter
 * off. No system dialog runs here, so permission answers and activity results are fed back by hand
 * through answer() and receiveResult(). text() returns null for an absent or hidden view, which is
 * how a test sees that a page is gone.
 */
package com.zalrivo.flyingapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import start.Host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pages ActivityMain shows before the bird can be searched: the permissions and Bluetooth being off. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
	/**
	 * The two permissions that Next must ask for, in this order, since assertArrayEquals compares
	 * them by position.
	 */
	private static final String[] BLUETOOTH = {"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};

	/** A phone whose user has not yet allowed the app anything; Bluetooth is on. */
	private static ActivityMain freshPhone() throws Exception {
		shadowOf(AppSetup.adapter()).setEnabled(true);
		Host.bindServices(AppSetup.application());
		return AppSetup.mainScreen();
	}

	/** The permissions' answer, as Android hands it back to the activity. */
	private static void answer(ActivityMain activity, boolean granted) {
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		int[] results = new int[request.requestedPermissions.length];
		// 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, one for each
		// requested permission.
		java.util.Arrays.fill(results, granted ? 0 : -1);
		// Passes back the request's own code and permissions, so the activity matches the answer
		// to the request it made.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
	}

	private static String text(Activity activity, int id) {
		View view = activity.getWindow().getDecorView().findViewById(id);
		// A view that is present but not shown counts as absent, so a hidden page reads as null.
		return view == null || !view.isShown() ? null : ((TextView) view).getText().toString();
	}

	private static void click(Activity activity, int id) {
		activity.getWindow().getDecorView().findViewById(id).performClick();
	}

	@Test
	public void welcomePageAsksForTheBluetoothPermissions() throws Exception {
		ActivityMain activity = freshPhone();
		assertEquals("Bienvenue", text(activity, R.id.tutoTextTitle));
		assertEquals(activity.getString(R.string.tuto_un_ou_plusieurs_oiseaux), text(activity, R.id.tutoText));
		assertTrue(activity.findViewById(R.id.tutoImage).isShown());
		assertNotNull(text(activity, R.id.tutoButtonPrevious));

		click(activity, R.id.tutoButtonNext);
		// Next hides the welcome page as soon as it asks, before any answer comes.
		assertNull(text(activity, R.id.tutoTextTitle));
		assertArrayEquals(BLUETOOTH, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		answer(activity, true);
		assertNull(text(activity, R.id.tutoTextTitle));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void refusedPermissionsOfferTheAppSettingsOrQuitting() throws Exception {
		ActivityMain activity = freshPhone();
		click(activity, R.id.tutoButtonNext);
		answer(activity, false);
		assertEquals(activity.getString(R.string.permissions_refusees_titre), text(activity, R.id.tutoTextTitle));
		// After a refusal, Next no longer asks again; it becomes the app settings button.
		assertEquals(activity.getString(R.string.parametres_application), text(activity, R.id.tutoButtonNext));
		click(activity, R.id.tutoButtonNext);
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
		// The settings intent names this app's package, so the system opens this app's details
		// page.
		assertEquals("package:com.zalrivo.flyingapp", settings.getDataString());
		assertNull(text(activity, R.id.tutoTextTitle));

		// A second refusal, coming after the trip to the settings, turns Previous into a quit
		// button.
		answer(activity, false);
		assertEquals(activity.getString(R.string.quitter), text(activity, R.id.tutoButtonPrevious));
		click(activity, R.id.tutoButtonPrevious);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void skippingThePermissionsClosesTheApp() throws Exception {
		ActivityMain activity = freshPhone();
		// Before any request is made, Previous is the skip button.
		assertEquals(activity.getString(R.string.tuto_passer), text(activity, R.id.tutoButtonPrevious));
		click(activity, R.id.tutoButtonPrevious);
		// Skipping asks for nothing: no request was made at all.
		assertNull(shadowOf(activity).getLastRequestedPermission());
		assertTrue(activity.isFinishing());
	}

	/** Bluetooth allowed but off. */
	private static ActivityMain bluetoothOff() throws Exception {
		AppSetup.phone();
		// AppSetup.phone() grants the permissions; the adapter is turned off only afterwards, so
		// the page shown is the Bluetooth one.
		shadowOf(AppSetup.adapter()).setEnabled(false);
		return AppSetup.mainScreen();
	}

	@Test
	public void theBluetoothPageTurnsBluetoothOnAndBindsTheService() throws Exception {
		ActivityMain activity = bluetoothOff();
		assertEquals(activity.getString(R.string.bluetooth_desactive_titre), text(activity, R.id.tutoTextTitle));
		assertEquals(activity.getString(R.string.activer_bluetooth), text(activity, R.id.tutoButtonNext));
		click(activity, R.id.tutoButtonNext);
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("android.bluetooth.adapter.action.REQUEST_ENABLE", request.intent.getAction());
		// The service is not bound while the enable request is pending.
		assertNull(activity.serviceBle);

		shadowOf(AppSetup.adapter()).setEnabled(true);
		// 12 is BluetoothAdapter.STATE_ON; the adapter is switched on first so that the broadcast
		// matches the adapter's real state.
		activity.sendBroadcast(new Intent("android.bluetooth.adapter.action.STATE_CHANGED").putExtra("android.bluetooth.adapter.extra.STATE", 12));
		AppSetup.run(100);
		// The activity result comes last, after the broadcast has had 100 ms to be handled; with
		// RESULT_OK the service gets bound.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertNotNull(activity.serviceBle);
		assertNull(text(activity, R.id.tutoTextTitle));
	}

	@Test
	public void aRefusedBluetoothRequestShowsTheBluetoothPageAgain() throws Exception {
		ActivityMain activity = bluetoothOff();
		click(activity, R.id.tutoButtonNext);
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		// RESULT_CANCELED leads back to the same page and binds nothing.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertEquals(activity.getString(R.string.bluetooth_desactive_titre), text(activity, R.id.tutoTextTitle));
		assertNull(activity.serviceBle);
	}
}
