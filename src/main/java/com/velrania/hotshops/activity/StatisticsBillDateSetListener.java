/*
 * Positive-button handler for the bill screen's date picker. It reads the picked year, zero-based
 * month and day from the DatePicker and passes them, with the shared Calendar and pickTarget, on
 * to showTimePicker.
 */
package com.velrania.hotshops.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.DatePicker;

import com.velrania.hotshops.util.ToastUtil;

import java.util.Calendar;

class StatisticsBillDateSetListener implements OnClickListener {
	final StatisticsBillActivity activity;
	private final DatePickerDialog datePickerDialog;
	private final Calendar calendar;
	private final int pickTarget;
	
	StatisticsBillDateSetListener(StatisticsBillActivity activity, DatePickerDialog datePickerDialog, Calendar calendar,
			int pickTarget) {
		this.activity = activity;
		this.datePickerDialog = datePickerDialog;
		this.calendar = calendar;
		this.pickTarget = pickTarget;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// getDatePicker needs API 11 or later; any exception while reading the picker becomes a
		// toast saying the calendar is unsupported, instead of a crash.
		try {
			DatePicker datePicker = datePickerDialog.getDatePicker();
			// 获取选择的日期
			int pickYear = datePicker.getYear();
			int pickMonth = datePicker.getMonth();
			int pickDay = datePicker.getDayOfMonth();
			activity.showTimePicker(calendar, pickYear, pickMonth, pickDay, pickTarget);
		} catch (Exception e) {
			ToastUtil.showShort(activity.context, "该系统不支持日历");
		}
	}

}
