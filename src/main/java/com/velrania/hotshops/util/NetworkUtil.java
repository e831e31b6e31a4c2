package com.velrania.hotshops.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;

/**
 * Sends every request of the app (a POST of the params); the reply goes through JsonResponseHandler.
 * One client for all requests, so the session cookie of the login goes with each of them.
 */
public class NetworkUtil {
	private static final AsyncHttpClient client = new AsyncHttpClient() {
		/**
		 * Each request gets its own context over the client's shared one (cookie store and the rest are read
		 * from it), so two requests at once don't read each other's connection and fail.
		 */
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
				HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
			return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
					responseHandler, context);
		}
	};

	public interface RequestCallback {
		void onSuccess(JSONObject json);

		void onError(int code, String msg);

		void onNoNetwork();

		/** Runs only after an automatic re-login (status 10009): the request is to be sent again. */
		void onFinish();
	}

	public static void sendRequest(Context context, String url, RequestParams params, RequestCallback callback) {
		url = serverUrl(context, url);
		client.post(context, url, params, new JsonResponseHandler(params, url, context, callback));
	}

	/** Logs in again with the stored account and password. */
	static void reLogin(Context context, RequestCallback callback) {
		SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		RequestParams params = new RequestParams();
		params.put("username", preferences.getString("username", ""));
		params.put("pwd", preferences.getString("pwd", ""));
		client.post(context, serverUrl(context, "https://mapp.example/site/login"), params,
				new ReloginResponseHandler(callback, context, preferences));
	}

	/** The hotshops.server setting, when set, takes the place of scheme://host; path and params stay. */
	static String serverUrl(Context context, String url) {
		String server = System.getProperty("hotshops.server");
		if (!TextUtils.isEmpty(server))
			url = url.replaceFirst("^\\w+://[^/?#]*", Matcher.quoteReplacement(server));
		return url;
	}

	static void writeToLogFile(String content) {
		try {
			File file = new File(Environment.getExternalStorageDirectory(), "aijee_shop.txt");
			FileOutputStream fos = new FileOutputStream(file, true);
			fos.write((content + "\n").getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}

	public static String getWifiBssid(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getConnectionInfo().getBSSID();
	}

	public static String getWifiMac(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getConnectionInfo().getMacAddress();
	}
}
