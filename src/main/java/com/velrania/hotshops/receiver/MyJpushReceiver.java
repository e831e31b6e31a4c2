/*
 * Handles broadcasts from the push service and logs every one. For notifications whose extra JSON
 * carries a nonzero informationtype, it rebroadcasts a custom action when the notification
 * arrives, or opens the app when the user taps it. A tapped notification leads to the login screen
 * when no username is stored in the config preferences, and otherwise to the main screen with the
 * message section requested. JSON errors in the extras are caught and printed, so a malformed
 * notification is logged but triggers nothing.
 */
package com.velrania.hotshops.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.velrania.hotshops.activity.LoginActivity;
import com.velrania.hotshops.activity.MainActivity;
import com.velrania.hotshops.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJpushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	private SharedPreferences preferences;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// The preferences are read again on each broadcast, so the login check below sees the
		// username as it is stored now.
		preferences=context.getSharedPreferences("config", Context.MODE_PRIVATE);
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + formatExtras(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: "
					+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			String notifyExtras=bundle.getString(JPushInterface.EXTRA_EXTRA);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知: " +notifyExtras);
			if (!StringUtil.isEmpty(notifyExtras)) {
				try {
					JSONObject notifyObj = new JSONObject(notifyExtras);
					// optInt gives 0 when the key is missing or not numeric, so such notifications
					// are not rebroadcast.
					int informationtype = notifyObj.optInt("informationtype");
					if (informationtype != 0) {
						Intent sendIntent = new Intent(
								"cn.aijee.shop.MSG_RECEIVED_ACTION");
						context.sendBroadcast(sendIntent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// Records the tap as an analytics event tagged with the stored shop id, or with an
			// empty string when none is stored.
			MobclickAgent.onEvent(context, "notifyclick", context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("shopId", ""));
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			try {
				// Unlike the arrival branch, getInt throws when informationtype is missing, and
				// null or invalid extras also throw. The catch below then skips starting any
				// screen.
				int informationtype = new JSONObject(extras).getInt("informationtype");
				Log.d(TAG, "informationtype: "+informationtype);
				if (informationtype != 0) {
					Intent startIntent = null;
					if (StringUtil.isEmpty(preferences.getString("username", ""))) {
						startIntent = new Intent(context, LoginActivity.class);
						// NEW_TASK is required because a receiver's context is not an activity.
						startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					} else {
						startIntent = new Intent(context, MainActivity.class);
						startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// These extras pass the target section and the notification's type on to
						// MainActivity.
						startIntent.putExtra("to", "msg");
						startIntent.putExtra("informationtype", informationtype);
					}
					if (startIntent != null) {
						context.startActivity(startIntent);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG,
					"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.e(TAG, "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String formatExtras(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The notification id and the connection flag are stored as int and boolean, so they
			// need typed getters; reading them with getString would yield null.
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
