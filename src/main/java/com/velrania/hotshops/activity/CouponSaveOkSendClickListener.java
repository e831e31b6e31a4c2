/*
 * Send button in CouponSaveOk's dialog. It sends the SMS promotion when the cooldown reply left
 * retryCount positive, and otherwise says when sending is next allowed. The dialog closes either
 * way.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.util.ToastUtil;

/**
 * 点击发送按钮后事件处理
 */
class CouponSaveOkSendClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final CouponSaveOk couponSaveOkActivity;

	CouponSaveOkSendClickListener(CouponSaveOk couponSaveOkActivity,
			Dialog dialog) {

		this.couponSaveOkActivity = couponSaveOkActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (couponSaveOkActivity.retryCount > 0) {
			couponSaveOkActivity.sendCouponMessage();
		} else {
			// extraText holds the "nexttime" value from the last successful send.
			ToastUtil.showShort(couponSaveOkActivity, "请在"+ couponSaveOkActivity.extraText +"发布");
		}
		dialog.dismiss();
	}

}
