/*
 * Checks that starting the process under Robolectric creates MyApplication, which installs one of
 * its nested classes as the default uncaught-exception handler and initialises the ImageLoader
 * singleton.
 */
package com.velrania.hotshops;

import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.util.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void processStartsWithCrashHandlerAndImageLoader() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// Matches on a name prefix because a nested or anonymous class of MyApplication has a
		// binary name starting with MyApplication$.
		assertTrue(handler.getClass().getName().startsWith(MyApplication.class.getName() + "$"));
		assertTrue(ImageLoader.getInstance().isInited());
	}
}
