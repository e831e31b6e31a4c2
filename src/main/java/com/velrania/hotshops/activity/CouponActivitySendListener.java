/*
 * Click handler for the send button in a CouponActivity dialog. It closes the dialog, then either
 * warns that SMS service is not enabled or opens ReleasePreviewActivity carrying the coupon's id
 * and text fields.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.velrania.hotshops.util.ToastUtil;

/**
 * 发送按钮事件监听处理类
 */
class CouponActivitySendListener implements View.OnClickListener {

	private final Dialog dialog;
	final CouponActivity couponActivity;

	CouponActivitySendListener(CouponActivity couponActivity,
			Dialog dialog) {
		this.couponActivity = couponActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
		// Only a couponState of 0 blocks sending; any other value, including unexpected ones, goes
		// on to the preview screen.
		if (couponActivity.couponState == 0) {
			/* 未开通 短信服务 */
			ToastUtil.showShort(couponActivity, "您还未开通短信服务！");

		} else {
			Intent sendIntent = new Intent(couponActivity, ReleasePreviewActivity.class);
			sendIntent.putExtra("coupon_id", couponActivity.couponId);
			sendIntent.putExtra("explain", couponActivity.couponCover);
			sendIntent.putExtra("title", couponActivity.couponContent);
			sendIntent.putExtra("expirydate", couponActivity.couponTitle);
			couponActivity.startActivity(sendIntent);
		}
	}
}
