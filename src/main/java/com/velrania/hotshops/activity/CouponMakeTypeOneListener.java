/*
 * Click handler that asks CouponMakeActivity to show its date picker with argument 1.
 * CouponMakeTypeTwoListener passes 2.
 */
package com.velrania.hotshops.activity;

import android.view.View;

/**
 * 显示日期选择对话框
 */
class CouponMakeTypeOneListener implements View.OnClickListener {

	final CouponMakeActivity couponMakeActivity;
	
	CouponMakeTypeOneListener(CouponMakeActivity couponMakeActivity) {
		this.couponMakeActivity = couponMakeActivity;
	}

	@Override
	public void onClick(View v) {
		couponMakeActivity.showDatePicker(1);
	}
}
