/*
 * Stores the date picked for the coupon's end in CouponMakeActivity, both as display text and as
 * milliseconds.
 */
package com.velrania.hotshops.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

/**
 * 设置结束时间
 */
class CouponMakeEndDateListener implements DatePickerDialog.OnDateSetListener {

	final CouponMakeActivity couponMakeActivity;

	CouponMakeEndDateListener(CouponMakeActivity couponMakeActivity) {
		this.couponMakeActivity = couponMakeActivity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The picker's month is zero-based, so month 0 is shown as 1. Month and day are not
		// zero-padded.
		couponMakeActivity.endTimeView.setText(year + "-" + (monthOfYear + 1) + "-"
				+ dayOfMonth);
		// This Date constructor takes years since 1900 and a zero-based month, and yields local
		// midnight of the chosen day. The confirm handler compares the result with startTime.
		Date date = new Date(year-1900, monthOfYear, dayOfMonth);
		couponMakeActivity.endTime = date.getTime();
	}
}
