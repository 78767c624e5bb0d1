package com.zalrivo.flyingapp;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide, opened from the drawer, against the stand-in server and download service. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGuideTest {
	private StandInServer server;
	private ActivityMain main;

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
	}

	/** The drawer's guide item, as the user taps it on the main screen; the guide it starts. */
	private ActivityGuide openGuide() throws Exception {
		// The main screen is built once and reused, so a second open goes through the same drawer
		// and saved files.
		if (main == null) {
			AppSetup.phone();
			main = AppSetup.mainScreen();
		}
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_guide, 0);
		return AppSetup.started(main, ActivityGuide.class).get();
	}

	/** The file a file:// URL of the guide names. */
	private static File saved(String url) {
		return new File(Uri.parse(url).getPath());
	}

	private static String page(ActivityGuide guide, String page) {
		return "file://" + guide.getExternalFilesDir("") + "/Guide/" + guide.languageCode + "/" + page + ".html";
	}

	/** The guide once it shows its first page with the style links pointing at the saved pages. */
	private static ActivityGuide shown(ActivityGuide guide) throws Exception {
		// Waits until the first page is the URL shown and isReady has gone back to false.
		assertTrue(AppSetup.until(5000, () -> page(guide, guide.languageCode + "_Page0").equals(guide.webViewGuide.getUrl()) && !guide.isReady));
		return guide;
	}

	/** A tap on a link of the page shown: the WebView hands the link's URL to its client. */
	private static void tapLink(ActivityGuide guide, String style) throws Exception {
		WebView web = guide.webViewGuide;
		// The saved HTML of the page shown, read from disk and searched for the first href
		// containing style.
		String html = new String(Files.readAllBytes(saved(web.getUrl()).toPath()), StandardCharsets.UTF_8);
		Matcher link = Pattern.compile("href=\"([^\"]*" + style + "[^\"]*)\"").matcher(html);
		assertTrue(link.find());
		Uri target = Uri.parse(link.group(1).startsWith("/") ? "file://" + link.group(1) : link.group(1));
		// true means the guide's client took the link itself rather than letting the WebView load
		// it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(target)));
	}

	private static WebResourceRequest request(Uri url) {
		return new WebResourceRequest() {
			public Uri getUrl() { return url; }
			public boolean isForMainFrame() { return true; }
			public boolean isRedirect() { return false; }
			public boolean hasGesture() { return true; }
			public String getMethod() { return "GET"; }
			// No request headers are given.
			public Map<String, String> getRequestHeaders() { return null; }
		};
	}

	/** A finger drawn across the page from one x to another; from the same x, a plain tap (no move). */
	private static void swipe(ActivityGuide guide, float from, float to) {
		// All events share one down time, with the move 50 ms and the lift 100 ms after it, always
		// at y 400.
		long now = SystemClock.uptimeMillis();
		guide.webViewGuide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 400, 0));
		// With from equal to to no move is sent, so the gesture is a plain tap.
		if (to != from) {
			guide.webViewGuide.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to, 400, 0));
		}
		guide.webViewGuide.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, 400, 0));
	}

	/** The phone's network from now on (null: none); the one it had. */
	private static NetworkInfo network(NetworkInfo network) {
		ConnectivityManager connectivity = (ConnectivityManager) AppSetup.application().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo active = connectivity.getActiveNetworkInfo();
		// The shadow ConnectivityManager reports the given network, or none, until it is set
		// again.
		shadowOf(connectivity).setActiveNetworkInfo(network);
		return active;
	}

	@Test
	public void theGuideLeadsFromTheDrawerToPageTwoOfStyleOne() throws Exception {
		server = StandInServer.start();
		ActivityGuide guide = shown(openGuide());

		tapLink(guide, "style1");
		// The style1 link opens that style's first page.
		assertEquals(page(guide, "style1/en_style1_Page1"), guide.webViewGuide.getUrl());
		guide.findViewById(R.id.previous_page).performClick();
		// The previous_page button takes it from Page1 to Page2 of the same style.
		assertEquals(page(guide, "style1/en_style1_Page2"), guide.webViewGuide.getUrl());
		File shown = saved(guide.webViewGuide.getUrl());
		// The page shown must also end up saved on disk.
		assertTrue(AppSetup.until(3000, shown::isFile));
	}

	@Test
	public void theStyleLinksSwitchBetweenTheTwoStyles() throws Exception {
		server = StandInServer.start();
		ActivityGuide guide = shown(openGuide());
		tapLink(guide, "style1");
		// A leftward swipe turns forward, from Page1 to Page2.
		swipe(guide, 500, 100);
		assertEquals(page(guide, "style1/en_style1_Page2"), guide.webViewGuide.getUrl());

		guide.findViewById(R.id.wider_page).performClick();
		// After wider_page, a rightward swipe shows the first page of the guide again.
		swipe(guide, 100, 500);
		assertEquals(page(guide, "en_Page0"), guide.webViewGuide.getUrl());
		tapLink(guide, "style2");
		swipe(guide, 500, 100);
		assertEquals(page(guide, "style2/en_style2_Page2"), guide.webViewGuide.getUrl());
		// A rightward swipe inside style2 turns back from Page2 to Page1.
		swipe(guide, 100, 500);
		assertEquals(page(guide, "style2/en_style2_Page1"), guide.webViewGuide.getUrl());
		// A tap after a swipe turns no page.
		swipe(guide, 300, 300);
		assertEquals(page(guide, "style2/en_style2_Page1"), guide.webViewGuide.getUrl());
	}

	@Test
	public void aSavedGuideIsNotDownloadedAgain() throws Exception {
		server = StandInServer.start();
		ActivityGuide first = shown(openGuide());
		// Every page of both styles must be saved before the guide is closed.
		for (String page : new String[] {"en_Page0", "style1/en_style1_Page1", "style1/en_style1_Page2", "style2/en_style2_Page1", "style2/en_style2_Page2"}) {
			assertTrue(page, AppSetup.until(3000, () -> saved(page(first, page)).isFile()));
		}
		AppSetup.run(300);
		first.finish();

		// The server's request count before the second open; only new requests are compared.
		int before = server.requests();
		shown(openGuide());
		AppSetup.run(1000);
		// With all pages saved, only the config and guide.json are fetched again, not the pages.
		assertEquals("the config and guide.json", 2, server.requests() - before);
	}

	@Test
	public void aConfigTheServerCannotGiveEndsInTheErrorMessage() throws Exception {
		// A config request to this address fails, so the download error toast must appear.
		System.setProperty("flyingapp.guide.url", "http://127.0.0.1:1");
		try {
			ActivityGuide guide = openGuide();
			assertTrue(AppSetup.until(5000, () -> guide.getString(R.string.erreur_telechargement).equals(ShadowToast.getTextOfLatestToast())));
		} finally {
			// Cleared in finally, so later tests use the default server address even when this one
			// fails.
			System.clearProperty("flyingapp.guide.url");
		}
	}

	@Test
	@Config(qualifiers = "zh")
	public void aPhoneInTheThirdLanguageGetsThatLanguagesPages() throws Exception {
		// The zh qualifier makes languageCode zh, so the zh pages are saved and linked.
		server = StandInServer.start();
		ActivityGuide guide = shown(openGuide());
		for (String page : new String[] {"style1/zh_style1_Page1", "style1/zh_style1_Page2", "style2/zh_style2_Page1", "style2/zh_style2_Page2"}) {
			assertTrue(page, AppSetup.until(3000, () -> saved(page(guide, page)).isFile()));
		}
		tapLink(guide, "style2");
		assertEquals(page(guide, "style2/zh_style2_Page1"), guide.webViewGuide.getUrl());
	}

	@Test
	public void aGuideOnceSavedOpensWithoutNetwork() throws Exception {
		server = StandInServer.start();
		ActivityGuide online = shown(openGuide());
		// guide.json must be saved before the server stops, or the offline open finds no guide.
		assertTrue(AppSetup.until(3000, () -> new File(online.getExternalFilesDir(""), "guide.json").isFile()));
		online.finish();
		server.stop();
		server = null;
		// No server and no network: the second open can only use the saved files.
		network(null);

		ActivityGuide offline = openGuide();
		// The saved first page shows straight away with no wait.
		assertEquals(page(offline, "en_Page0"), offline.webViewGuide.getUrl());
		tapLink(offline, "style2");
		offline.findViewById(R.id.previous_page).performClick();
		assertEquals(page(offline, "style2/en_style2_Page2"), offline.webViewGuide.getUrl());
	}

	@Test
	public void withoutNetworkOrSavedGuideTheDialogAsksForInternetAndRetries() throws Exception {
		// No network and no saved guide; the old network is kept to be put back for the retry.
		NetworkInfo up = network(null);
		ActivityGuide guide = openGuide();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Connexion Internet requise", shadowOf(dialog).getTitle().toString());

		// Server and network are back before the dialog's positive button asks for a retry.
		server = StandInServer.start();
		network(up);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// When the config comes in, the first page is not saved yet: no page is shown before it is.
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// The main looper runs one task at a time, so the state is read right when the config
		// arrives, before the first page is saved.
		for (long end = System.currentTimeMillis() + 5000; !guide.isLoadedFromCache && System.currentTimeMillis() < end; ) {
			if (looper.isIdle()) {
				Thread.sleep(10);
			} else {
				looper.runOneTask();
			}
		}
		assertTrue(guide.isLoadedFromCache);
		// At that point no URL is set: the guide waits for the saved page instead of showing an
		// unsaved one.
		assertNull(guide.webViewGuide.getUrl());
		// 100 ms more lets the dialog close and the first page load.
		AppSetup.run(100);
		assertFalse(dialog.isShowing());
		shown(guide);
	}
}
