/*
 * Dialog button on CouponSaveOk that closes the dialog and tells the user that SMS promotion is
 * not possible while the coupon is under review.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.util.ToastUtil;

/**
 * 审核处理提示事件
 */
class CouponSaveOkAuditListener implements View.OnClickListener {

	private final Dialog dialog;
	final CouponSaveOk couponSaveOkActivity;

	CouponSaveOkAuditListener(CouponSaveOk couponSaveOkActivity,
			Dialog dialog) {
		this.couponSaveOkActivity = couponSaveOkActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ToastUtil.showShort(couponSaveOkActivity, "审核中不能短信促销");
	}
}
