/*
 * Thin wrappers over android.util.Log at the debug, info and error levels.
 */
package com.velrania.hotshops.util;

import android.util.Log;

/**
 * Log output; debug/d/log and info/i are the same levels under other names.
 */
public class LogUtil {
	public static void debug(String tag, String msg) {
		// String.valueOf turns a null message into the text "null", so Log never receives null.
		Log.d(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		debug(tag, msg);
	}

	public static void log(String tag, String msg) {
		debug(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		info(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
