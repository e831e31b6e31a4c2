/*
 * Static helpers that let tests act as the user. They click a view found by its text through
 * AppDriver.withText in an activity's or dialog's window, and set text on a TextView by id. They
 * also read back the latest dialog, toast and DownloadManager request that Robolectric recorded.
 */
package com.velrania.hotshops.jobsa;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.TextView;

import com.velrania.hotshops.AppDriver;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** What the user taps and reads: views by their text, the dialog and toast last shown. */
final class Ui {
	private Ui() {
	}

	static void click(Activity activity, String text) {
		AppDriver.withText(activity.getWindow().getDecorView(), text).performClick();
	}

	static void click(Dialog dialog, String text) {
		AppDriver.withText(dialog.getWindow().getDecorView(), text).performClick();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void type(Dialog dialog, int id, String text) {
		((TextView) dialog.findViewById(id)).setText(text);
	}

	static Dialog dialog() {
		// This is the latest dialog Robolectric recorded, which may already be dismissed;
		// StartTest checks that with isShowing.
		return ShadowDialog.getLatestDialog();
	}

	/** The request last handed to the platform's DownloadManager (ids from 0). */
	static DownloadManager.Request lastDownload(Context context) {
		ShadowDownloadManager manager = Shadows.shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
		DownloadManager.Request last = null;
		// Probes ids 0 to 999 and keeps the last hit, so the highest id wins. It returns null when
		// no download was requested, and a request with an id above 999 would not be seen.
		for (long id = 0; id < 1000; id++)
			if (manager.getRequest(id) != null)
				last = manager.getRequest(id);
		return last;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
