/*
 * Dialog button handler for CouponSaveOk that dismisses the dialog it was built with and changes
 * no activity state.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 发送弹出对话框事件处理
 */
class CouponSaveOkDismissListener implements View.OnClickListener {

	private final Dialog dialog;
	final CouponSaveOk couponSaveOkActivity;

	CouponSaveOkDismissListener(CouponSaveOk couponSaveOkActivity,
			Dialog dialog) {
		this.couponSaveOkActivity = couponSaveOkActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
