/*
 * Closes the home dialog and sends the service application. The type is passed as the string "1",
 * the form that SubapplyResponseHandler compares against.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Applies for the router service (type 1) from the home dialog.
 */
class RouterApplyOkListener implements View.OnClickListener {
	final HomeActivity activity;
	private final Dialog dialog;

	RouterApplyOkListener(HomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.subscribeApply("1");
	}
}
