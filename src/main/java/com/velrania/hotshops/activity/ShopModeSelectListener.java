/*
 * Sets shareImageType to 1, prepares the share through shareShop and opens the share panel via
 * shareService.openShare with false. Then it closes the dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 设置分享类型并分享店铺
 *
 */
class ShopModeSelectListener implements View.OnClickListener {
	private final Dialog dialog;
	final ShopManageActivity activity;

	ShopModeSelectListener(ShopManageActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.shareImageType = 1;
		activity.shareShop();
		activity.shareService.openShare(activity, false);
		dialog.dismiss();
	}
}
