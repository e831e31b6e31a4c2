/*
 * Button handler in a CouponActivity dialog that closes the dialog and opens CouponMakeActivity.
 * The intent carries the current coupon's id and text fields, together with a type marker.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * 立即发布按钮监听类
 */
class CouponMakeLaunchListener implements View.OnClickListener {

	private final Dialog dialog;
	final CouponActivity couponActivity;

	CouponMakeLaunchListener(CouponActivity couponActivity,
			Dialog dialog) {
		this.dialog = dialog;
		this.couponActivity = couponActivity;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent releaseIntent = new Intent(couponActivity.getApplicationContext(),
				CouponMakeActivity.class);
		releaseIntent.putExtra("expirydate", couponActivity.couponTitle);
		releaseIntent.putExtra("explain", couponActivity.couponCover);
		releaseIntent.putExtra("title", couponActivity.couponContent);
		releaseIntent.putExtra("couponid", couponActivity.couponId);
		// type is put as the String "1", so the receiver has to read it as a string extra and not
		// as an int.
		releaseIntent.putExtra("type", "1");
		couponActivity.startActivity(releaseIntent);
	}
}
