/*
 * Toast helpers: plain short and long toasts, variants that switch to an activity's UI thread, and
 * one repeating toast kept on screen for a chosen time.
 */
package com.velrania.hotshops.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtil {
	public static class RepeatingToast {
		/**
		 * State shared by the single repeating toast. dismissTask is a ToastShowTask that shows
		 * the toast again and reposts itself.
		 */
		static Runnable dismissTask = new ToastShowTask();
		static Handler handler = null;
		static boolean showing = false;
		static Toast toast = null;

		@SuppressLint("ShowToast")
		public static void showRepeating(Context context, String text, long duration) {
			if (!showing) {
				handler = new Handler(context.getMainLooper());
				toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
				handler.post(dismissTask);
				showing = true;
				handler.postDelayed(new ToastCancelTask(), duration);
			}
		}
	}

	public static void showLong(Context context, String s) {
		Toast.makeText(context, s, Toast.LENGTH_LONG).show();
	}

	public static void showLongOnUiThread(Activity activity, String s) {
		activity.runOnUiThread(new LongToastTask(activity, s));
	}

	public static void showShort(Context context, String s) {
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}

	public static void showShortOnUiThread(Activity activity, String s) {
		activity.runOnUiThread(new ShortToastTask(activity, s));
	}
}
