/*
 * Receives the start date from a DatePickerDialog and writes it into ReleaseCoupon's start-time
 * field.
 */
package com.velrania.hotshops.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * Writes the picked date as yyyy-MM-dd; the expiry check compares these digits as numbers.
 */
class startDateListener implements DatePickerDialog.OnDateSetListener {
    final ReleaseCoupon activity;

    startDateListener(ReleaseCoupon activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at 0, hence the +1. Zero-padding with Locale.US digits turns
        // monthOfYear 0, day 9 into "-01-09".
        activity.startTimeView.setText(String.format(Locale.US, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
    }
}
