// Stand-in for the Qiniu Android SDK 6.x (cloud storage, not served): it posts the bytes with the upload
// token and key to the stand-in server's /qiniu/upload under the hotshops.server setting (unset: the
// upload fails), and calls back on the main thread with the stored file's key and hash.
package com.qiniu.io;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.auth.JSONObjectRet;
import com.qiniu.utils.InputStreamAt;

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

public class IO {
	/** key null: the storage names the file by its hash. */
	public static void put(String uptoken, String key, InputStreamAt data, PutExtra extra, JSONObjectRet ret) {
		upload(uptoken, key, data.readAll(), null, ret);
	}

	public static void putFile(String uptoken, String key, File file, PutExtra extra, JSONObjectRet ret) {
		upload(uptoken, key, null, file, ret);
	}

	private static void upload(final String uptoken, final String key, final byte[] data, final File file, final JSONObjectRet ret) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final JSONObject response = post(uptoken, key, data != null ? data : read(file), mainHandler, ret);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							ret.onSuccess(response);
						}
					});
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							ret.onFailure(e);
						}
					});
				}
			}
		}).start();
	}

	private static JSONObject post(String uptoken, String key, byte[] data, Handler mainHandler, final JSONObjectRet ret) throws Exception {
		String server = System.getProperty("hotshops.server");
		if (server == null) {
			throw new IOException("no upload host: hotshops.server is not set");
		}
		StringBuilder form = new StringBuilder("token=").append(URLEncoder.encode(uptoken == null ? "" : uptoken, "UTF-8"));
		if (key != null) {
			form.append("&key=").append(URLEncoder.encode(key, "UTF-8"));
		}
		form.append("&file=").append(URLEncoder.encode(Base64.encodeToString(data, Base64.NO_WRAP), "UTF-8"));
		byte[] body = form.toString().getBytes("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(server + "/qiniu/upload").openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			final long total = body.length;
			for (int sent = 0; sent < body.length; ) {
				int n = Math.min(64 * 1024, body.length - sent);
				out.write(body, sent, n);
				sent += n;
				final long current = sent;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						ret.onProcess(current, total);
					}
				});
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

	private static byte[] read(File file) throws IOException {
		InputStream in = new FileInputStream(file);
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
