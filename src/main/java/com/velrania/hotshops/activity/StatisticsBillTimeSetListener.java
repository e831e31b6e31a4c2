/*
 * Second step of choosing a bill period boundary: it joins the earlier date with the chosen time,
 * formats the result for display, and stores it as the start (pickType 1) or end (pickType 2) in
 * Unix seconds.
 */
package com.velrania.hotshops.activity;

import android.app.TimePickerDialog.OnTimeSetListener;
import android.widget.TimePicker;

import com.velrania.hotshops.util.LogUtil;

import java.util.Date;

class StatisticsBillTimeSetListener implements OnTimeSetListener {
	final StatisticsBillActivity activity;
	private final int month;
	private final int year;
	private final int day;
	private final int pickType;
	
	StatisticsBillTimeSetListener(StatisticsBillActivity activity, int month, int year, int day, int pickType) {
		this.activity = activity;
		this.month = month;
		this.year = year;
		this.day = day;
		this.pickType = pickType;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		
		LogUtil.debug("HYY", "1");
		activity.pickerStateA = hourOfDay;
		activity.pickerStateB = minute;

		// month is zero-based, so 1 is added before padding: month 2, day 5, hour 9 and minute 7
		// format as -03-05 09:07:00 after the year.
		String dateMonth = month+1 < 10 ? "0"+(month+1)+"-" : (month+1)+"-";
		String dateDay  = day < 10 ? "0"+day+" " : day+" ";
		String dateHour = activity.pickerStateA < 10 ? "0"+activity.pickerStateA : activity.pickerStateA+"";
		String dateMinute = activity.pickerStateB < 10 ? "0"+activity.pickerStateB : activity.pickerStateB+"";
		String dateResult = year+"-"+dateMonth+dateDay+dateHour+":"+dateMinute+":00";
		
		// 为date赋值，减去1900是必须的
		Date nowDate = new Date(year-1900,month,day,activity.pickerStateA,activity.pickerStateB);
		
		switch (pickType) {
		case 1:
			activity.textStateA = dateResult;
			activity.startTimeView.setText(activity.textStateA);
			// The Date is read in the device's time zone, and dividing by 1000 keeps whole
			// seconds.
			activity.startTime = nowDate.getTime()/1000;
			break;

		case 2:
			activity.textStateB = dateResult;
			activity.endTimeView.setText(activity.textStateB);
			activity.endTime = nowDate.getTime()/1000;
			break;
		default:
			break;
		}
	}
}
