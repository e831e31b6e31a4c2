/*
 * Builds dialogs in two styles. createDialog is the base: the alert, bottom and margin variants
 * take its dialog and change only cancel behaviour or window size and position. createViewDialog
 * does the same setup for a ready-made view. createMessageDialog builds its own spinner layout in
 * code.
 */
package com.velrania.hotshops.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrania.hotshops.R;

/**
 * The app's dialogs; callers look up the views and show them.
 */
public class DialogFactory {
	/** Centred; a touch outside closes it. */
	public static Dialog createDialog(Context context, int layoutRes) {
		Dialog dialog = new Dialog(context, R.style.AlertDialog);
		// This closes the dialog on a touch outside; the back key also closes it, because the
		// dialog stays cancelable.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layoutRes);
		return dialog;
	}

	public static Dialog createViewDialog(Context context, View view) {
		Dialog dialog = new Dialog(context, R.style.AlertDialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		return dialog;
	}

	/** Closes only through its own buttons. */
	public static Dialog createAlertDialog(Context context, int layoutRes) {
		Dialog dialog = createDialog(context, layoutRes);
		// setCancelable(false) also blocks the back key, and it overrides the outside-touch
		// setting made by createDialog.
		dialog.setCancelable(false);
		return dialog;
	}

	/** Full width at the bottom of the screen. */
	public static Dialog createBottomDialog(Context context, int layoutRes) {
		Dialog dialog = createDialog(context, layoutRes);
		// Gravity and size are set on the window of the dialog built above; the width fills the
		// screen and the height follows the content.
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	/** Screen width less 30dp on each side. */
	public static Dialog createMarginDialog(Context context, int layoutRes) {
		Dialog dialog = createDialog(context, layoutRes);
		// Example: on a 1080px-wide screen at density 3, 30dp is 90px, so the dialog is 1080 - 180
		// = 900px wide.
		int width = context.getResources().getDisplayMetrics().widthPixels - 2 * DensityUtil.dpToPx(context, 30);
		dialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	/** The loading dialog: a spinner over the message. */
	public static Dialog createMessageDialog(Context context, String message) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// Adds 20dp of padding on every side around the spinner and the text.
		int padding = DensityUtil.dpToPx(context, 20);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		TextView messageView = new TextView(context);
		messageView.setText(message);
		layout.addView(messageView);
		// Uses the loginDialog style rather than AlertDialog.
		Dialog dialog = new Dialog(context, R.style.loginDialog);
		// Touches outside don't close this dialog, but the back key still does, since it stays
		// cancelable.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(layout);
		return dialog;
	}
}
