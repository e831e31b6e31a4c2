/*
 * Saves the shop's QR bitmap held in ShopManageActivity.qrBitmap through BitmapUtil.saveImage,
 * then closes the dialog and shows a saved toast. The toast follows the save call no matter what
 * that call did.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.util.BitmapUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 保存二维码
 *
 */
class QrCodeSaveListener implements View.OnClickListener {
	private final Dialog dialog;
	final ShopManageActivity activity;

	QrCodeSaveListener(ShopManageActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		BitmapUtil.saveImage(activity.context, activity.qrBitmap);
		dialog.dismiss();
		ToastUtil.showShort(activity.context, "二维码已经成功保存到手机");
	}
}
