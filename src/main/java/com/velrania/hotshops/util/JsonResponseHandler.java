/*
 * Parses each text reply as JSON and routes it by its integer "status": 10000 goes to the
 * callback's onSuccess, 10009 hands the callback to NetworkUtil.reLogin, 10006 opens the city list
 * in a new task, and any other value reaches onError with the reply's "msg". Transport failures
 * are written to the log file and reported through onNoNetwork.
 */
package com.velrania.hotshops.util;

import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.velrania.hotshops.activity.CityListActivity;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Turns a JSON reply into callback events by its "status" field; the parent class decides when
 * onSuccess and onFailure are called.
 */
class JsonResponseHandler extends TextHttpResponseHandler {
	private final RequestParams params;
	private final String url;
	private final Context context;
	private final NetworkUtil.RequestCallback callback;

    JsonResponseHandler(RequestParams params, String url, Context context, NetworkUtil.RequestCallback callback) {
		super();
		this.params = params;
		this.url = url;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		try {
			JSONObject json = new JSONObject(content);
			if (params != null)
				LogUtil.debug("NetUtil",
						"onSuccess:" + url + "?" + params.toString() + "\n"
								+ json.toString());
			else
				LogUtil.debug("NetUtil",
						"onSuccess:" + url + "\n" + json.toString());
			// getInt throws when "status" is missing or not numeric, and the catch then reports
			// code 20000, as it does for any reply that is not valid JSON.
			int status = json.getInt("status");
			switch (status) {
				case 10000:
					if (callback != null)
						callback.onSuccess(json);
					break;
				case 10009:
					// session expired: log in again
					NetworkUtil.reLogin(context,
							callback);
					break;
				case 10006:
					Intent intent = new Intent(context,
							CityListActivity.class);
					// the context may be the application's
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				default:
					if (callback != null) {
						String msg = json.optString("msg");
						callback.onError(status, msg);
						// Status 1 reaches onError but shows no toast; any other unhandled status
						// toasts the message with its code, e.g. "msg(10002)".
						if (status != 1)
							ToastUtil.showShort(context, msg + "(" + status
									+ ")");
					}
					break;
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError(20000, "服务器忙");
				ToastUtil.showShort(context, "服务器忙(20000)");

			}
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content,
			Throwable error) {

		// writeToLogFile is given an empty string rather than null when the reply has no body.
		if (content == null)
			content = "";
		NetworkUtil.writeToLogFile(content);

		if (callback != null) {
			callback.onNoNetwork();
			// Requests whose URL contains GetSoundValidateCode still call onNoNetwork but show no
			// toast.
			if (!url.contains("GetSoundValidateCode"))
				ToastUtil.showShort(context, "服务器忙(20001)");
		}

		if (params != null) {
			LogUtil.debug("NetUtil",
					"onFailure:" + url + "?" + params.toString() + "\n"
							+ content);
		} else {
			LogUtil.debug("NetUtil", "onFailure:" + url + "\n"
					+ content);
		}

	}
}
