/*
 * Click handler for a HomeActivity dialog button. It closes the dialog first, then calls
 * subscribeApply with the string "2".
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Applies for the merchant salon shown in home dialog type 2.
 */
class XifenShareConsultListener implements View.OnClickListener {
	final HomeActivity activity;
	private final Dialog dialog;

	XifenShareConsultListener(HomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.subscribeApply("2");
	}
}
