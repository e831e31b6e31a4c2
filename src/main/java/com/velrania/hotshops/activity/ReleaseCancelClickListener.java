/*
 * Closes the release dialog and opens nothing else; the listener holds the dialog it was built
 * with.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Release dialog: cancel.
 */
class ReleaseCancelClickListener implements View.OnClickListener {
	final VipActivity activity;
	private final Dialog dialog;

	ReleaseCancelClickListener(VipActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
