/*
 * Click listener for an OK button that only dismisses the dialog it was given. The stored
 * HomeActivity is not used in onClick.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the home dialog.
 */
class DefaultDialogOkListener implements View.OnClickListener {
	final HomeActivity activity;
	private final Dialog dialog;

	DefaultDialogOkListener(HomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
