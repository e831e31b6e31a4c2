/*
 * Copies the shop name followed directly by the shop URL to the clipboard through extraText, then
 * closes the dialog and shows a copied toast.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 点击复制店铺名称和链接
 *
 */
class ShopNameLinkCopyListener implements View.OnClickListener {
	final ShopManageActivity activity;
	private final Dialog dialog;

	ShopNameLinkCopyListener(ShopManageActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// No separator is added; example: name "A" and url "B" give "AB".
		activity.extraText = activity.shopName + activity.url;
		StringUtil.copyToClipboard(activity.context, activity.extraText);
		dialog.dismiss();
		ToastUtil.showShort(activity.context, "店铺名称+链接已复制");
	}
}
