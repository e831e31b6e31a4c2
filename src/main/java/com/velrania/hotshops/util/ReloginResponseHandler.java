package com.velrania.hotshops.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.loopj.android.http.TextHttpResponseHandler;
import com.velrania.hotshops.activity.CityListActivity;
import com.velrania.hotshops.activity.LoginActivity;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the reply to an automatic re-login; on success the callback's onFinish sends the request again.
 */
class ReloginResponseHandler extends TextHttpResponseHandler {
	private final NetworkUtil.RequestCallback callback;
	private final Context context;
	private final SharedPreferences preferences;

    ReloginResponseHandler(NetworkUtil.RequestCallback callback, Context context,
			SharedPreferences preferences) {
		super();
		this.callback = callback;
		this.context = context;
		this.preferences = preferences;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {

		LogUtil.debug("NetUtil", "重连结果：" + statusCode + " content:"
				+ content);
		try {
			JSONObject json = new JSONObject(content);
			int status = json.getInt("status");
			if (status == 10000) {
				if (callback != null)
					callback.onFinish();
				// Runs after onFinish, so an empty or missing "businessinfo" throws only once the
				// callback has run.
				JSONArray array=json.getJSONArray("businessinfo");
				JSONObject jsonMerchants=array.getJSONObject(0);
				String account=jsonMerchants.getString("name");
				com.umeng.analytics.MobclickAgent.onEvent(context, "login", account);

			} else if (status == 10004 || status == 10003) {
				// stored credentials rejected: clear them and go back to login
				LogUtil.debug("NetUtil", "密码错误");
				Intent intent = new Intent(context, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				// The whole preference file is cleared, not only the login fields.
				preferences.edit().clear().commit();
				ToastUtil.showShort(context, "帐号异常");
			} else if (status == 10006) {
				Intent intent = new Intent(context, CityListActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else {
				ToastUtil.showShort(context, "帐号异常(10005)");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failed re-login request reaches the callback as no network, as a failed request does.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, String content,
			Throwable error) {
		if (callback != null) {
			callback.onNoNetwork();
			ToastUtil.showShort(context, "服务器忙(20001)");
		}
	}
}
