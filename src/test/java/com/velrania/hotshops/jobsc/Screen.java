/*
 * Gathers the steps the jobsc tests share: tapping a view found by its text under an activity or
 * dialog window, typing into a field, and reading Robolectric's latest toast and dialog. It also
 * finds rows in the merchant state that the stub server keeps.
 */
package com.velrania.hotshops.jobsc;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.velrania.hotshops.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Small steps a user takes: tap a text, type into a field, read the last toast or dialog. */
final class Screen {
	private Screen() {
	}

	/**
	 * Fails with a message naming the text when no view shows it. After the click it idles so
	 * posted work runs before the next step.
	 */
	static void click(View root, String text) {
		View view = AppDriver.withText(root, text);
		if (view == null)
			throw new AssertionError("no \"" + text + "\" shown");
		view.performClick();
		AppDriver.idle();
	}

	static void click(Activity activity, String text) {
		click(activity.getWindow().getDecorView(), text);
	}

	static void click(Dialog dialog, String text) {
		click(dialog.getWindow().getDecorView(), text);
	}

	/**
	 * The cast fails if the view is not an EditText; setText replaces any earlier text.
	 */
	static void type(View view, String text) {
		((EditText) view).setText(text);
	}

	/**
	 * Returns the most recent dialog Robolectric recorded, so callers read it right after the
	 * click that opened it.
	 */
	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static boolean finished(Activity activity) {
		return activity.isFinishing();
	}

	static String text(Dialog dialog) {
		return AppDriver.text(dialog.getWindow().getDecorView());
	}

	/** A row of the merchant's state list {@code name} whose {@code key} is {@code value}, or null. */
	static JSONObject row(JSONObject merchant, String name, String key, String value) throws Exception {
		// A missing list yields null from optJSONArray, and the loop then ends with null;
		// getString throws if a row lacks the key.
		JSONArray rows = merchant.optJSONArray(name);
		for (int i = 0; rows != null && i < rows.length(); i++)
			if (rows.getJSONObject(i).getString(key).equals(value))
				return rows.getJSONObject(i);
		return null;
	}
}
