/*
 * Closes the release dialog and then opens the ReleaseMessage screen.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.util.StringUtil;

/**
 * Release dialog: compose a message.
 */
class ReleaseMessageClickListener implements View.OnClickListener {
	final VipActivity activity;
	private final Dialog dialog;

	ReleaseMessageClickListener(VipActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed first, so it does not stay open behind the compose screen when the
		// user returns.
		dialog.dismiss();
		StringUtil.startActivity(activity, ReleaseMessage.class);
	}
}
