// Stand-in for the Qiniu Android SDK 7.x (cloud storage): it posts the file's bytes with the upload token
// and key to the stand-in server's /qiniu/upload under the hotshops.server setting (unset: the upload
// fails), in one request (so no record of an unfinished upload is kept), and calls back on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class UploadManager {
	private static final int NOT_REACHED = -1;
	private static final int CANCELLED = -2;
	final Configuration config;

	public UploadManager(Configuration config) {
		this.config = config;
	}

	public void put(final String filePath, final String key, final String token, final UpCompletionHandler completionHandler,
			final UploadOptions options) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResponseInfo info;
				JSONObject response = null;
				try {
					response = post(filePath, key, token, options, mainHandler);
					info = response == null ? new ResponseInfo(CANCELLED, "cancelled") : new ResponseInfo(200, null);
				} catch (Exception e) {
					info = new ResponseInfo(NOT_REACHED, String.valueOf(e.getMessage()));
				}
				final ResponseInfo finalInfo = info;
				final JSONObject finalResponse = response;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						completionHandler.complete(key, finalInfo, finalResponse);
					}
				});
			}
		}).start();
	}

	/** The storage's answer, or null when the upload was cancelled. */
	private JSONObject post(String filePath, final String key, String token, UploadOptions options, Handler mainHandler) throws Exception {
		String server = System.getProperty("hotshops.server");
		if (server == null) {
			throw new IOException("no upload host: hotshops.server is not set");
		}
		byte[] data = read(filePath);
		String form = "token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8")
				+ (key == null ? "" : "&key=" + URLEncoder.encode(key, "UTF-8"))
				+ "&file=" + URLEncoder.encode(Base64.encodeToString(data, Base64.NO_WRAP), "UTF-8");
		byte[] body = form.getBytes("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(server + "/qiniu/upload").openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			for (int sent = 0; sent < body.length; ) {
				if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
					return null;
				}
				int n = Math.min(64 * 1024, body.length - sent);
				out.write(body, sent, n);
				sent += n;
				if (options != null && options.progressHandler != null) {
					final double percent = (double) sent / body.length;
					final UpProgressHandler progressHandler = options.progressHandler;
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							progressHandler.progress(key, percent);
						}
					});
				}
			}
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("upload failed: HTTP " + connection.getResponseCode());
			}
			JSONObject response = new JSONObject(new String(readAll(connection.getInputStream()), "UTF-8"));
			if (!response.has("hash")) {
				throw new IOException("upload refused: " + response.optString("msg"));
			}
			return response;
		} finally {
			connection.disconnect();
		}
	}

	private static byte[] read(String filePath) throws IOException {
		InputStream in = new FileInputStream(filePath);
		try {
			return readAll(in);
		} finally {
			in.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
