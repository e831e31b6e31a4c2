/*
 * Click listener that dismisses the one dialog passed to its constructor each time the clicked
 * view fires.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	private final Dialog dialog;
	private final LoginActivity activity;

	DismissDialogListener(LoginActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
