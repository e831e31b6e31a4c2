/*
 * Click handler that only dismisses the dialog passed in with the ShopManageActivity reference.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 弹出框消失
 */
class ShopManageDismissListener implements View.OnClickListener {
	private final Dialog dialog;
	final ShopManageActivity activity;

	ShopManageDismissListener(ShopManageActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
