// Stand-in cloud storage, client side (part of the stand-in server): the one upload request that the Qiniu SDK 6 and 7 stand-ins send to QiniuEndpoints.
package com.velrania.hotshops.stubserver;

import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts the bytes with the upload token and key to /qiniu/upload under the hotshops.server setting
 * (unset: the upload fails), in 64 KB pieces, asking the caller before and telling it after each piece. Runs on the
 * caller's (worker) thread.
 */
public final class StorageClient {
	public interface Progress {
		/** Asked before each piece; true stops the upload. */
		boolean cancelled();

		/** Told after each piece sent. */
		void sent(long current, long total);
	}

	private StorageClient() {
	}

	/** The storage's answer (key and hash), or null when the progress stopped the upload. */
	public static JSONObject upload(String token, String key, byte[] data, Progress progress) throws Exception {
		String server = System.getProperty("hotshops.server");
		if (server == null) {
			throw new IOException("no upload host: hotshops.server is not set");
		}
		// The file goes as Base64 text inside a URL-encoded form to the hotshops.server host.
		// Qiniu's form upload instead sends token, key and file as multipart/form-data fields to
		// Qiniu's own upload host.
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
				if (progress.cancelled()) {
					return null;
				}
				int n = Math.min(64 * 1024, body.length - sent);
				out.write(body, sent, n);
				sent += n;
				progress.sent(sent, body.length);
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

	public static byte[] read(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			return readAll(in);
		} finally {
			in.close();
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
