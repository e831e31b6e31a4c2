/*
 * Click handler for a dialog on the name-authentication screen that closes the dialog it was given
 * and takes no other action.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 *  认证取消 菜单
 *
 */
class NameAuthCancelListener implements View.OnClickListener {
	private final Dialog dialog;
	final ShopManageNameAuthenticationActivity activity;

	NameAuthCancelListener(ShopManageNameAuthenticationActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
