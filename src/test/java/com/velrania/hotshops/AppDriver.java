/*
 * Helpers that run the app end to end under Robolectric against a StubServer. A test calls server
 * first, which also sets the hotshops.server property, then loggedIn if it needs that state, then
 * starts screens. start, next and the idle family step the paused main looper in 20 ms slices with
 * real sleeps in between, and keep going while the app's AsyncHttpClient still holds unfinished
 * requests, which are found by reflection through NetworkUtil's static client. text, withText,
 * pictureShown and shoot read back what is on screen.
 */
package com.velrania.hotshops;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.stubserver.StubServer;
import com.velrania.hotshops.util.NetworkUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Runs the app as a user would: the stand-in server, screens started by their Intents, idling until replies are handled. */
public final class AppDriver {
	private AppDriver() {
	}

	/** Starts the stand-in server on a free port and points the app at it. */
	public static StubServer server() throws Exception {
		StubServer server = StubServer.start(StubServer.DEFAULT_SEED);
		// Must run before any screen is started, so that the app reads this server's address.
		System.setProperty("hotshops.server", server.baseUrl());
		return server;
	}

	/** Logged-in state as LoginActivity leaves it for the seeded merchant, with a city chosen. */
	public static void loggedIn() {
		// Written with commit, which writes synchronously, so the values are in place before the
		// first screen reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("unclearable", 0).edit().putBoolean("isFirstInstall", false).commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString("cityswitch", "http://bj.mapp.example")
				.putString("username", "13800138000").putString("pwd", "123456").putInt("roleId", 1).putInt("info", 1)
				.putString("shopId", "5780").putInt("switch", 0).commit();
	}

	public static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup runs the activity through create, start and resume and makes it visible; the idle
		// lets replies to requests sent during start-up be handled.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** The screen that {@code from} started last, created and shown as the platform would; null if none. */
	public static Activity next(Activity from) throws Exception {
		// Checks the activity first, then the application context. Each call consumes the intent
		// it returns, so repeated calls walk down a chain of started screens.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null)
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null)
			return null;
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return start(screen, intent);
	}

	/**
	 * Runs what is due on the main looper for about {@code ms}, and on while a request of the app is
	 * still on its way (at most 10 s), so that its reply is handled.
	 */
	public static void idle(long ms) {
		long waited = 0;
		do {
			// Runs at least until ms has passed and, beyond that, only while requests are pending,
			// up to 10000 ms in all; e.g. ms 300 with nothing pending gives 16 steps, at 0, 20 and
			// so on up to 300.
			for (; waited <= ms || (requestsRunning() && waited < 10000); waited += 20) {
				// idleFor moves the looper clock forward and runs whatever falls due; the real
				// sleep gives the HTTP threads time to work.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
				sleep(20);
			}
			// a reply handled here may send the next request (the retry after a re-login)
			shadowOf(Looper.getMainLooper()).idle();
		} while (requestsRunning() && waited < 10000);
	}

	/** Whether a request of the app has been sent (even if no thread has taken it yet) and its reply not yet handed on. */
	@SuppressWarnings("unchecked")
	private static boolean requestsRunning() {
		try {
			// Both fields are private and read by name, so these names must match NetworkUtil and
			// the AsyncHttpClient library; get(null) works because client is static.
			Field client = NetworkUtil.class.getDeclaredField("client");
			client.setAccessible(true);
			Field requests = AsyncHttpClient.class.getDeclaredField("requestMap");
			requests.setAccessible(true);
			// requestMap groups handles by Context; one unfinished handle in any group counts as a
			// request still running.
			for (List<RequestHandle> handles : ((Map<Context, List<RequestHandle>>) requests.get(client.get(null))).values())
				for (RequestHandle handle : handles)
					if (!handle.isFinished())
						return true;
			return false;
		} catch (Exception e) {
			// A reflection failure fails the test instead of being read as no requests.
			throw new IllegalStateException(e);
		}
	}

	public static void idle() {
		idle(300);
	}

	/** Idles until the condition holds (at most 10 s). */
	public static void until(Callable<Boolean> condition) throws Exception {
		// 500 steps of 20 ms give the 10 s limit. It returns quietly on timeout, so callers assert
		// afterwards.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			sleep(20);
		}
	}

	/** Idles until the view shows a picture that the image loader fetched (at most 10 s); whether it does. */
	public static boolean pictureShown(ImageView view) throws Exception {
		MemoryCache cache = ImageLoader.getInstance().getMemoryCache();
		// Counts only when the drawable's bitmap is the very object held in the loader's memory
		// cache, not just any bitmap.
		Callable<Boolean> shown = () -> view.getDrawable() instanceof BitmapDrawable
				&& cache.keys().stream().anyMatch(key -> cache.get(key) == ((BitmapDrawable) view.getDrawable()).getBitmap());
		until(shown);
		return shown.call();
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The texts of the shown TextViews (buttons and fields too), in layout order. */
	public static String text(Activity activity) {
		return text(activity.getWindow().getDecorView());
	}

	/** The texts of the shown TextViews under {@code root}, in layout order. */
	public static String text(View root) {
		StringBuilder out = new StringBuilder();
		collect(root, out);
		return out.toString();
	}

	/** The shown TextView (button, field) under {@code view} whose text is {@code text}, or null. */
	public static View withText(View view, String text) {
		// Hidden views and their subtrees are skipped; the search is depth-first, so the first
		// match in layout order wins.
		if (!view.isShown())
			return null;
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	private static void collect(View view, StringBuilder out) {
		if (!view.isShown())
			return;
		// Empty TextViews add nothing; each text found is followed by a newline.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}

	/** Draws the screen at 720x1280 into target/screens/NAME.png. */
	public static File shoot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Measures and lays out at exactly 720 by 1280 px before drawing, so the picture does not
		// depend on the test's window size.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// Creates target/screens when it is missing; a file of the same name is overwritten.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
