/*
 * Lets the user choose a start and an end date-time and then asks the server for bill totals over
 * that range. Each time field opens a date picker whose positive button hands the dialog, calendar
 * and mark (1 start, 2 end) to StatisticsBillDateSetListener. showTimePicker opens a 24-hour time
 * picker seeded from the calendar and passes the chosen date parts and the mark to
 * StatisticsBillTimeSetListener. The save button validates startTime and endTime, shows the
 * loading dialog and posts them to the countBills endpoint with StatisticsBillCallback.
 */
package com.velrania.hotshops.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.util.Calendar;

public class StatisticsBillActivity extends BaseActivity {
	protected static final String TAG = "StatisticsBillActivity";
	private TextView titleBackView;
	private Button saveButton;
	TextView startTimeView;
	TextView endTimeView;
	LinearLayout timeLayout;
	LinearLayout outcomeLayout;
	TextView incomeMoneyView;
	TextView expenseMoneyView;
	TextView intervalTimeView;
	Context context = this;
	TextView titleTextView;

	@Override
	void initView() {
		setContentView(R.layout.activity_statisticsbill);

		titleBackView = (TextView) findViewById(R.id.tv_include_public_title_back);
		startTimeView = (TextView) findViewById(R.id.tv_statisticsbill_starttime);
		endTimeView = (TextView) findViewById(R.id.tv_statisticsbill_endtime);
		titleTextView = (TextView) findViewById(R.id.tv_include_public_title_text);
		timeLayout = (LinearLayout) findViewById(R.id.tv_statisticsbill_time);
		outcomeLayout = (LinearLayout) findViewById(R.id.tv_statisticsbill_outcome);
		saveButton = (Button) findViewById(R.id.bt_statisticsbill_save);
		incomeMoneyView = (TextView) findViewById(R.id.tv_statisticsbill_incomemoney);
		expenseMoneyView = (TextView) findViewById(R.id.tv_statisticsbill_expenmoney);
		intervalTimeView = (TextView) findViewById(R.id.tv_statisticsbill_intervaltime);

		titleBackView.setOnClickListener(this);
		startTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		titleTextView.setOnClickListener(this);
	}

	@Override
	void initData() {
		String all = getIntent().getStringExtra("all");
		// Any non-empty "all" extra labels the back view as all details; a missing or empty extra
		// labels it as this month.
		if (!StringUtil.isEmpty(all)) {
			titleBackView.setText("全部明细");
		} else {
			titleBackView.setText("本月明细");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		case R.id.tv_statisticsbill_starttime:
			showDatePicker(1);
			break;
		case R.id.tv_statisticsbill_endtime:
			showDatePicker(2);
			break;
		case R.id.bt_statisticsbill_save:
			loadBillStatistics();
			break;
		case R.id.tv_include_public_title_text:
			// Tapping the title hides the outcome section, shows the time-range inputs and hides
			// the title itself.
			outcomeLayout.setVisibility(View.GONE);
			timeLayout.setVisibility(View.VISIBLE);
			titleTextView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Zero means "not chosen yet", which loadBillStatistics rejects.
	 */
	long startTime;
	long endTime;
	int pickerStateA;
	int pickerStateB;
	String textStateA;
	String textStateB;

	final void loadBillStatistics() {
		// Checks run in order: missing start, missing end, then start after end; equal times pass.
		if (startTime == 0) {
			ToastUtil.showShort(context, "起始时间不能为空");
		} else if (endTime == 0) {
			ToastUtil.showShort(context, "结束时间不能为空");
		} else {
			if (startTime > endTime) {
				ToastUtil.showShort(context, "开始时间不能大于结束时间");
			} else {
				RequestParams p = new RequestParams();
				p.put("starttime", startTime);
				p.put("endtime", endTime);
				// The loading dialog is shown before the request is sent.
				loadingDialog.show();
				NetworkUtil.sendRequest(context, "http://mapp.merchant.example/Bapp2_6/countBills", p, new StatisticsBillCallback(this));
			}
		}
	}

	private void showDatePicker(int mark) {
		Calendar calendar = Calendar.getInstance();
		switch (mark) {
		case 1: // 开始时间
		case 2: // 结束时间
			// The listener is null because the positive button is replaced below with "下一步", which
			// carries the mark through; the picker opens on today's date.
			DatePickerDialog datePickerDialog = new DatePickerDialog(this, null, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "下一步",
					new StatisticsBillDateSetListener(this, datePickerDialog, calendar, mark));
			datePickerDialog.show();
			break;
		}
	}

	final void showTimePicker(Calendar calendar, int year, int month, int day, int mark) {
		// The final true selects 24-hour mode, and the picker starts at the calendar's current
		// hour and minute.
		new TimePickerDialog(context, new StatisticsBillTimeSetListener(this, month, year, day, mark),
				calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
	}

}
