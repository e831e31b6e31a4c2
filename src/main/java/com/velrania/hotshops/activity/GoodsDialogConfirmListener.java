/*
 * Click handler for a dialog's confirm button: it opens the album picker through
 * ShopGoodsManagerAddGoodsActivity.openAlbum, then dismisses the dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框确定按钮的点击事件
 *
 */
class GoodsDialogConfirmListener implements View.OnClickListener {
	private final Dialog dialog;
	private final ShopGoodsManagerAddGoodsActivity activity;

	GoodsDialogConfirmListener(ShopGoodsManagerAddGoodsActivity activity,
			Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.openAlbum();
		dialog.dismiss();
	}
}
