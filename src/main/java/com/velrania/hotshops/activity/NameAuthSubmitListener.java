/*
 * Dialog button handler that starts the camera through
 * ShopManageNameAuthenticationActivity.takePhoto, then dismisses the dialog it was constructed
 * with.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 *  认证相机
 *
 */
class NameAuthSubmitListener implements View.OnClickListener {
	private final Dialog dialog;
	final ShopManageNameAuthenticationActivity activity;

	NameAuthSubmitListener(ShopManageNameAuthenticationActivity activity,
						   Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.takePhoto();
		dialog.dismiss();
	}
}
