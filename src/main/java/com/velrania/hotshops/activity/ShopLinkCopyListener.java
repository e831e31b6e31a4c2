/*
 * Copies the shop URL to the clipboard, storing it in activity.extraText first, then dismisses the
 * dialog and shows a copied toast.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 点击复制店铺链接
 *
 */
class ShopLinkCopyListener implements View.OnClickListener {
	final ShopManageActivity activity;
	private final Dialog dialog;

	ShopLinkCopyListener(ShopManageActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.extraText = activity.url;
		StringUtil.copyToClipboard(activity.context, activity.extraText);
		dialog.dismiss();
		ToastUtil.showShort(activity.context, "店铺链接已复制");
	}
}
