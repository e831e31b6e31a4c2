/*
 * Click handler for a HomeActivity dialog button. It closes the dialog and opens the phone dialer
 * prefilled with a fixed number.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "立即咨询" on the waiting-for-install dialog dials the service number the dialog shows.
 */
class XifenConsultListener implements View.OnClickListener {
	final HomeActivity activity;
	private final Dialog dialog;

	XifenConsultListener(HomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// ACTION_DIAL only fills in the dialer, so no call permission is needed and the user still
		// places the call.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4005550100")));
	}
}
