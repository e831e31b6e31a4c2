/*
 * Click handler that closes the dialog it was given and does nothing else to ShopManageActivity.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 弹出框消失
 */
class ShopManageCancelListener implements View.OnClickListener {
	private final Dialog dialog;
	final ShopManageActivity activity;

	ShopManageCancelListener(ShopManageActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
