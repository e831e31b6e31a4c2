// Stand-in for the app's backend (the real one can't be had): an in-memory HTTP server on the JDK's com.sun.net.httpserver, written from the app's callers.
package com.velrania.hotshops.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Answers each path the app calls (matched on the URL path's last two segments, since the app's hosts
 * differ from file to file) from the form or query params sent, with {"status":10000,...} or the
 * status of a {@link Failure}. The state is the seed file's JSON, changed by the calls; the login
 * is a session cookie, which the app's one HTTP client sends back with every request.
 */
public class StubServer {
	public static final String DEFAULT_SEED = "stubs/stubserver/seed.json";

	public interface Endpoint {
		/** The reply's fields besides "status". */
		JSONObject answer(Call call) throws Exception;
	}

	/** A reply with another status than 10000 and a msg. */
	public static class Failure extends Exception {
		final int status;

		public Failure(int status, String msg) {
			super(msg);
			this.status = status;
		}
	}

	public class Call {
		public final Map<String, String> params = new HashMap<>();
		String session;
		String newSession;

		public String param(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		/** The merchant logged in on this call's session; without one the app gets 10009 and logs in again. */
		public JSONObject merchant() throws Exception {
			String account = sessions.get(session);
			if (account == null)
				throw new Failure(10009, "请重新登录");
			return StubServer.this.merchant(account);
		}

		/** Opens a session for the account; the reply sets its cookie. */
		public void login(String account) {
			newSession = UUID.randomUUID().toString();
			sessions.put(newSession, account);
		}
	}

	/** The state: the seed, as changed by the calls so far. */
	public final JSONObject data;
	final Map<String, String> sessions = new HashMap<>();
	final Map<String, Endpoint> endpoints = new HashMap<>();
	private HttpServer http;

	StubServer(JSONObject data) {
		this.data = data;
		AccountEndpoints.install(this);
		QiniuEndpoints.install(this);
		MemberEndpoints.install(this);
		ShopManageEndpoints.install(this);
		GoodsEndpoints.install(this);
		ShopDataEndpoints.install(this);
		CouponEndpoints.install(this);
	}

	public void on(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	/** The owner's list under name, made empty when it has none yet. */
	static JSONArray list(JSONObject owner, String name) throws Exception {
		if (!owner.has(name))
			owner.put(name, new JSONArray());
		return owner.getJSONArray(name);
	}

	/** Page {@code page} (from 1; empty: 1) of the rows, {@code size} a page. */
	static JSONArray page(JSONArray rows, String page, int size) throws Exception {
		int number = page.isEmpty() ? 1 : Integer.parseInt(page);
		JSONArray out = new JSONArray();
		for (int i = (number - 1) * size; i < Math.min(rows.length(), number * size); i++)
			out.put(rows.get(i));
		return out;
	}

	/** The seeded merchant with this login account, or null. */
	public JSONObject merchant(String account) throws Exception {
		for (int i = 0; i < data.getJSONArray("merchants").length(); i++) {
			JSONObject merchant = data.getJSONArray("merchants").getJSONObject(i);
			if (merchant.getString("account").equals(account))
				return merchant;
		}
		return null;
	}

	/** Starts on a free port of 127.0.0.1 with the state read from the seed file. */
	public static StubServer start(String seedPath) throws Exception {
		return start(seedPath, 0);
	}

	public static StubServer start(String seedPath, int port) throws Exception {
		String seed = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
		StubServer server = new StubServer(new JSONObject(seed));
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.http.createContext("/", server::handle);
		server.http.start();
		return server;
	}

	/** The value for the hotshops.server setting. */
	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Arguments: [seed file] [port]. */
	public static void main(String[] args) throws Exception {
		StubServer server = start(args.length > 0 ? args[0] : DEFAULT_SEED, args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println(server.baseUrl());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String[] segments = exchange.getRequestURI().getPath().split("/");
		String path = segments.length < 2 ? "" : segments[segments.length - 2] + "/" + segments[segments.length - 1];
		Endpoint endpoint = endpoints.get(path);
		if (endpoint == null) {
			// a picture's address: the upload stored under its last segment (key or hash)
			try {
				byte[] stored = QiniuEndpoints.stored(this, segments.length == 0 ? "" : segments[segments.length - 1]);
				if (stored != null) {
					send(exchange, 200, stored);
					return;
				}
			} catch (Exception e) {
				throw new IOException(e);
			}
			send(exchange, 404, "no such path: " + path);
			return;
		}
		Call call = new Call();
		readParams(exchange.getRequestURI().getRawQuery(), call.params);
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded"))
			readParams(new String(StorageClient.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), call.params);
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookie != null)
			for (String part : cookie.split(";"))
				if (part.trim().startsWith("session="))
					call.session = part.trim().substring("session=".length());
		JSONObject reply;
		try {
			reply = endpoint.answer(call);
			reply.put("status", 10000);
		} catch (Failure failure) {
			reply = new JSONObject();
			try {
				reply.put("status", failure.status).put("msg", failure.getMessage());
			} catch (Exception e) {
				throw new IOException(e);
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, String.valueOf(e));
			return;
		}
		if (call.newSession != null)
			exchange.getResponseHeaders().add("Set-Cookie", "session=" + call.newSession + "; Path=/");
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		send(exchange, 200, reply.toString());
	}

	private static void readParams(String encoded, Map<String, String> params) throws UnsupportedEncodingException {
		if (encoded == null || encoded.isEmpty())
			return;
		for (String pair : encoded.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0)
				params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
		}
	}

	private static void send(HttpExchange exchange, int code, String body) throws IOException {
		send(exchange, code, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
