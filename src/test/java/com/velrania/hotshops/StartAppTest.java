/*
 * Starts the app at SplashActivity, follows every screen started in turn, then prints the text of
 * the last one and saves a picture of it.
 */
package com.velrania.hotshops;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.velrania.hotshops.activity.SplashActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the stand-in server, then the launcher as a phone starts it; prints the
 * text of the screen that shows and saves it as target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {
	@Test
	public void start() throws Exception {
		StubServer server = AppDriver.server();
		try {
			Activity shown = AppDriver.start(SplashActivity.class);
			// A longer idle than the default 300 ms, so the splash screen has time to move on
			// before its started screens are followed.
			AppDriver.idle(2500);
			// next consumes each started intent, so the loop stops at the first screen that starts
			// nothing more.
			for (Activity next; (next = AppDriver.next(shown)) != null; )
				shown = next;
			System.out.println("== " + shown.getClass().getSimpleName() + "\n" + AppDriver.text(shown)
					+ "== " + AppDriver.shoot(shown, "start").getAbsolutePath());
			assertNotNull(shown);
		} finally {
			// Stopped in finally, so a failing run does not leave the server running into the next
			// test.
			server.stop();
		}
	}
}
