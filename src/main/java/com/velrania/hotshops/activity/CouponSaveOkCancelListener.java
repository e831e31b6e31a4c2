/*
 * Cancel button handler for a CouponSaveOk dialog. It dismisses only the dialog it was built with
 * and changes no activity state.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 弹出框点击取消事件处理
 */
class CouponSaveOkCancelListener implements View.OnClickListener {

	private final Dialog dialog;
	final CouponSaveOk couponSaveOkActivity;
	
	CouponSaveOkCancelListener(CouponSaveOk couponSaveOkActivity,
			Dialog dialog) {

		this.couponSaveOkActivity = couponSaveOkActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
