/*
 * Dialog button handler that starts photo picking through
 * ShopManageNameAuthenticationActivity.pickPhoto, then closes the dialog it was constructed with.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 *  认证照片选择
 *
 */
class NameAuthConfirmListener implements View.OnClickListener {
	private final Dialog dialog;
	final ShopManageNameAuthenticationActivity activity;

	NameAuthConfirmListener(ShopManageNameAuthenticationActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.pickPhoto();
		dialog.dismiss();
	}
}
