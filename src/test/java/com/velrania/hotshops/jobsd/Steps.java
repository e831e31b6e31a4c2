/*
 * Helpers shared by the area-D tests. They cover logging in through the login screen's dialog,
 * clicks that idle afterwards so posted work runs, typing into text views, and reading the latest
 * dialog, toast and screen text.
 */
package com.velrania.hotshops.jobsd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.LoginActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the user does around the jobs of area D: log in, tap, type; what the screen then shows. */
final class Steps {
	private Steps() {
	}

	/** Logs the seeded merchant in on the login screen, so the server session exists as after the program's start. */
	static void logIn() throws Exception {
		AppDriver.loggedIn();
		LoginActivity login = AppDriver.start(LoginActivity.class);
		click(login.getWindow().getDecorView(), "登录");
		Dialog dialog = dialog();
		((TextView) dialog.findViewById(R.id.et_dialog_guide_login_phone)).setText("13800138000");
		((TextView) dialog.findViewById(R.id.et_dialog_guide_login_pwd)).setText("123456");
		dialog.findViewById(R.id.bt_alert_ok).performClick();
		// Waits until login starts the next screen, then drops that start so tests see only the
		// activities they open, and finishes the login screen.
		AppDriver.until(() -> shadowOf(login).peekNextStartedActivity() != null);
		shadowOf(login).clearNextStartedActivities();
		login.finish();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idles after each click so the handlers, dialogs and replies the click posted run before
		// the test checks them.
		AppDriver.idle();
	}

	static void click(View root, String text) {
		View view = AppDriver.withText(root, text);
		// A missing text fails the test with a clear message instead of a NullPointerException.
		if (view == null)
			throw new AssertionError("no \"" + text + "\" shown");
		view.performClick();
		AppDriver.idle();
	}

	/**
	 * Only sets the text: text listeners see the change, but nothing is clicked or saved.
	 */
	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static Dialog dialog() {
		// Only the most recently shown dialog is returned, so callers read it right after the
		// click that opened it.
		return ShadowDialog.getLatestDialog();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String shown(Activity activity) {
		return AppDriver.text(activity);
	}
}
