/*
 * Click listener that finishes the given RegisterSuccessActivity, which closes the whole screen
 * instead of dismissing a Dialog.
 */
package com.velrania.hotshops.activity;

import android.view.View;

/**
 * OK on the register-success dialog closes it.
 */
class DialogOkListener implements View.OnClickListener {
	final RegisterSuccessActivity activity;

	DialogOkListener(RegisterSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
