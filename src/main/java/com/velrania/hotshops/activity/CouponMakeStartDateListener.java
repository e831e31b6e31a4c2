/*
 * Stores the date picked for the coupon's start in CouponMakeActivity, both as display text and as
 * milliseconds.
 */
package com.velrania.hotshops.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

/**
 * 设置开始时间
 */
class CouponMakeStartDateListener implements DatePickerDialog.OnDateSetListener {

	final CouponMakeActivity couponMakeActivity;

	CouponMakeStartDateListener(CouponMakeActivity couponMakeActivity) {
		this.couponMakeActivity = couponMakeActivity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The month from the picker is zero-based, so one is added for display. Parts are not
		// zero-padded.
		couponMakeActivity.startTimeView.setText(year + "-" + (monthOfYear + 1) + "-"
				+ dayOfMonth);
		// Years are given since 1900 and the month stays zero-based, which yields local midnight.
		// The confirm handler checks the result against endTime.
		Date date = new Date(year-1900, monthOfYear, dayOfMonth);
		couponMakeActivity.startTime = date.getTime();
	}
}
