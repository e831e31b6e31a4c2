/*
 * Tests NetworkUtil.sendRequest under Robolectric. Each test starts a StubServer, points the
 * "hotshops.server" system property at it or at a one-reply HttpServer, sends a request with a
 * Recorder callback, and drives the main looper until an event or a started activity appears.
 * Outcomes are checked in three places: the ordered list of callback events, the next started
 * activity and the "config" preferences. setUp and tearDown share the app, server and tiny fields.
 */
package com.velrania.hotshops.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;
import com.velrania.hotshops.activity.CityListActivity;
import com.velrania.hotshops.activity.LoginActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The reply contract as JsonResponseHandler and ReloginResponseHandler join it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {
	private Application app;
	private StubServer server;
	/**
	 * Set only by tinyServer, so it stays null in tests that never call it, which is why tearDown
	 * checks it.
	 */
	private HttpServer tiny;

	/** Records the events. */
	private class Recorder implements NetworkUtil.RequestCallback {
		/**
		 * Each callback appends one string in call order, so tests compare the whole list's
		 * toString, such as "[noNetwork]". An empty list means no callback ran.
		 */
		final List<String> events = new ArrayList<>();

		@Override
		public void onSuccess(JSONObject json) {
			events.add("success " + json);
		}

		@Override
		public void onError(int code, String msg) {
			events.add("error " + code + " " + msg);
		}

		@Override
		public void onNoNetwork() {
			events.add("noNetwork");
		}

		@Override
		public void onFinish() {
			events.add("finish");
		}
	}

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = StubServer.start(StubServer.DEFAULT_SEED);
		System.setProperty("hotshops.server", server.baseUrl());
	}

	@After
	public void tearDown() {
		// Cleared so that the next test does not start with an address that points at a stopped
		// server.
		System.clearProperty("hotshops.server");
		server.stop();
		// stop(0) closes the server without waiting for exchanges still in progress.
		if (tiny != null)
			tiny.stop(0);
	}

	private Recorder send(String url, RequestParams params) {
		Recorder recorder = new Recorder();
		// The callers do not read events right away; they idle the main looper before checking
		// recorder.events.
		NetworkUtil.sendRequest(app, url, params, recorder);
		return recorder;
	}

	/** Runs the main looper until the reply has been handled (at most ~10 s). */
	private void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 1000 rounds of idle plus a 10 ms sleep give the roughly 10 s bound. The condition is
		// checked before each round, and on timeout the method returns silently, leaving the
		// failure to the next assertion.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private Intent nextStartedActivity() throws InterruptedException {
		final Intent[] next = new Intent[1];
		// getNextStartedActivity consumes the intent it returns, so the lambda stores it in the
		// array rather than calling it twice. The result is null if nothing starts within the
		// bound.
		idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	private void storeLogin(String pwd) {
		// commit writes synchronously, so the credentials are stored before the request is sent.
		app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putString("username", "13800138000").putString("pwd", pwd).commit();
	}

	/** A server of the test's own that answers every request with this body. */
	private String tinyServer(final String body) throws Exception {
		// Port 0 lets the system pick a free port, which getAddress reads back below.
		tiny = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		tiny.createContext("/", exchange -> {
			byte[] bytes = body.getBytes("UTF-8");
			// The length is the UTF-8 byte count, so non-ASCII bodies are framed correctly.
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		tiny.start();
		return "http://127.0.0.1:" + tiny.getAddress().getPort();
	}

	@Test
	public void rejectedReloginClearsPreferencesAndOpensLogin() throws Exception {
		// With a stored password of "wrong", LoginActivity must open, the whole "config" store
		// must be emptied and no callback may fire.
		storeLogin("wrong");
		Recorder recorder = send("http://api.shopserver.example/BusinessData/Get_service_status", null);
		assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		assertTrue(app.getSharedPreferences("config", Context.MODE_PRIVATE).getAll().isEmpty());
		assertTrue(recorder.events.isEmpty());
	}

	@Test
	public void reloginThatFailsIsNoNetwork() throws Exception {
		// The login handler throws, so the relogin fails; this must surface as a single noNetwork
		// with no finish event.
		server.on("site/login", call -> {
			throw new IllegalStateException("login down");
		});
		Recorder recorder = send("http://api.shopserver.example/BusinessData/Get_service_status", null);
		idleUntil(() -> !recorder.events.isEmpty());
		assertEquals("[noNetwork]", recorder.events.toString());
	}

	@Test
	public void status10006OpensTheCityList() throws Exception {
		System.setProperty("hotshops.server", tinyServer("{\"status\":10006,\"msg\":\"\"}"));
		Recorder recorder = send("http://mapp.example/site/login", null);
		assertEquals(CityListActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		assertTrue(recorder.events.isEmpty());
	}

	@Test
	public void replyThatIsNotJsonIsError20000() throws Exception {
		System.setProperty("hotshops.server", tinyServer("<html>busy</html>"));
		Recorder recorder = send("http://mapp.example/site/login", null);
		idleUntil(() -> !recorder.events.isEmpty());
		// A body that is not JSON must give onError with code 20000 and this fixed message, again
		// without a finish event.
		assertEquals("[error 20000 服务器忙]", recorder.events.toString());
	}

	@Test
	public void httpFailureIsNoNetwork() throws Exception {
		// A request to an unregistered path must be reported only as noNetwork.
		Recorder recorder = send("http://mapp.example/nowhere/known", null);
		idleUntil(() -> !recorder.events.isEmpty());
		assertEquals("[noNetwork]", recorder.events.toString());
	}
}
