/*
 * Click handler that asks CouponMakeActivity to show its date picker with argument 2.
 * CouponMakeTypeOneListener passes 1.
 */
package com.velrania.hotshops.activity;

import android.view.View;

/**
 * 显示日期选择对话框
 */
class CouponMakeTypeTwoListener implements View.OnClickListener {

	final CouponMakeActivity couponMakeActivity;

	CouponMakeTypeTwoListener(CouponMakeActivity couponMakeActivity) {
		this.couponMakeActivity = couponMakeActivity;
	}

	@Override
	public void onClick(View v) {
		couponMakeActivity.showDatePicker(2);
	}
}
