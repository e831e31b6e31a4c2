/*
 * Checks where the splash screen routes a fresh start, and how a forced update offered by the stub
 * server is shown and downloaded. The route depends on the isFirstInstall flag in the
 * "unclearable" preferences, on whether a city is chosen and on the username in "config".
 * splashThen starts the splash, lets it run and returns the activity it started. The update test
 * instead works on the splash's dialog directly and then restarts the splash to try the skip path.
 */
package com.velrania.hotshops.jobsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.CityListActivity;
import com.velrania.hotshops.activity.GuideActivity;
import com.velrania.hotshops.activity.LoginActivity;
import com.velrania.hotshops.activity.MainActivity;
import com.velrania.hotshops.activity.SplashActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A1 start and routing, A2 forced update, A3 first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * The server is created in setUp and stopped in tearDown, so each test has a fresh one.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.server();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Activity splashThen() throws Exception {
		Activity splash = AppDriver.start(SplashActivity.class);
		// The splash is given time with AppDriver.idle(2500) so that its routing has run before
		// the started activity is read.
		AppDriver.idle(2500);
		return AppDriver.next(splash);
	}

	@Test
	public void firstRunShowsTheGuideWhoseLastPageLeadsToLogin() throws Exception {
		Activity guide = splashThen();
		assertTrue(guide instanceof GuideActivity);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
		// Jumps to index 2, the guide's last page, where a click leads on to login.
		pager.setCurrentItem(2);
		AppDriver.idle();
		// Clicking every child reaches the current page's view whatever order the pager keeps its
		// children in.
		for (int i = 0; i < pager.getChildCount(); i++)
			pager.getChildAt(i).performClick();
		assertTrue(AppDriver.next(guide) instanceof LoginActivity);
		// Leaving the guide stores isFirstInstall as false. The default of true means a missing
		// key counts as a first run.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("unclearable", 0).getBoolean("isFirstInstall", true));
	}

	@Test
	public void noCityChosenOpensTheCityList() throws Exception {
		// With the guide marked as seen, no login and no city chosen, the splash sends the user to
		// the city list.
		RuntimeEnvironment.getApplication().getSharedPreferences("unclearable", 0).edit().putBoolean("isFirstInstall", false).commit();
		assertTrue(splashThen() instanceof CityListActivity);
	}

	@Test
	public void loggedInGoesToTheMainScreenAndLoggedOutToLogin() throws Exception {
		AppDriver.loggedIn();
		assertTrue(splashThen() instanceof MainActivity);
		// Removing only username is enough for the splash to treat the user as logged out.
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().remove("username").commit();
		assertTrue(splashThen() instanceof LoginActivity);
	}

	@Test
	public void forcedUpdateDownloadsThroughTheDownloadManagerAndSkipGoesOn() throws Exception {
		AppDriver.loggedIn();
		// The apk object is changed in place and put back under apps. version_id 2 is newer than
		// the installed build, and force 1 makes the update mandatory.
		server.data.getJSONObject("apps").put("apk", server.data.getJSONObject("apps").getJSONObject("apk").put("version_id", 2)
				.put("version_name", "2.0").put("expain", "修复问题").put("force", 1).put("download", server.baseUrl() + "/apk/hotshops.apk"));
		SplashActivity splash = AppDriver.start(SplashActivity.class);
		Dialog dialog = Ui.dialog();
		// The dialog text starts with the new version name, a newline and the expain text.
		assertTrue(((TextView) dialog.findViewById(R.id.tv_alert_content)).getText().toString().startsWith("有新版本 2.0\n修复问题"));
		Ui.click(dialog, "更新");
		DownloadManager.Request request = Ui.lastDownload(splash);
		assertEquals(server.baseUrl() + "/apk/hotshops.apk", shadowOf(request).getUri().toString());
		assertEquals("爱街商家2.0", shadowOf(request).getTitle().toString());
		// During a forced update the dialog stays up while the download runs.
		assertTrue(Ui.dialog().isShowing());
		// A completion broadcast carrying this request's id closes the dialog, and the idle lets
		// the receiver run.
		splash.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(request).getId()));
		AppDriver.idle();
		assertFalse(Ui.dialog().isShowing());

		// The server still offers version 2 here. Cancelling skips the update and carries on to
		// the main screen.
		SplashActivity again = AppDriver.start(SplashActivity.class);
		Ui.click(Ui.dialog(), "取消");
		assertTrue(AppDriver.next(again) instanceof MainActivity);
	}
}
