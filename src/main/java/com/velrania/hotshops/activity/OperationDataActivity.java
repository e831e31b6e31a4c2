/*
 * Shows a shop's operating statistics and a coupon alert message. initData first asks for the
 * figures for day range "1" and then for the coupon message; the two requests run side by side
 * with separate callbacks. The day radio group is wired to OperationDataCheckListener, and
 * loadOperatingData takes the day value as a string so it can be called again with other ranges.
 * Views and layouts are package-visible so that other classes in this package can fill them.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;

public class OperationDataActivity extends BaseActivity {
	
	protected static final String TAG = "OperationDataActivity";
	TextView newVipNumberView;
	TextView synthesizeNumberView;
	TextView neighborhoodNumberView;
	TextView mallBrowseNumberView;
	TextView receiveCouponNumberView;
	TextView caVerificationNumView;
	TextView vipArriveView;
	TextView districtNumberView;
	TextView userSynthesizeNumberView;
	TextView alertTimeView;
	TextView alertMsgView;

	private RadioGroup dayRadioGroup;
	
	LinearLayout perimeterLayout;
	LinearLayout userCountLayout;
	LinearLayout alertLayout;

	@Override
	void initView() {
		setContentView(R.layout.activity_operation_data);

		newVipNumberView = (TextView) findViewById(R.id.tv_operation_data_newvipnumber);
		synthesizeNumberView = (TextView) findViewById(R.id.tv_operation_data_synthesizenumber);
		neighborhoodNumberView = (TextView) findViewById(R.id.tv_operation_data_neighborhoodnumber);
		mallBrowseNumberView = (TextView) findViewById(R.id.tv_operation_data_mallbrowsenumber);
		receiveCouponNumberView = (TextView) findViewById(R.id.tv_operation_data_receivecouponnumber);
		caVerificationNumView = (TextView) findViewById(R.id.tv_operation_data_caverificationnum);
		alertTimeView = (TextView) findViewById(R.id.tv_operation_data_alert_time);
		alertMsgView = (TextView) findViewById(R.id.tv_operation_data_alert_msg);
		vipArriveView = (TextView) findViewById(R.id.tv_operation_data_viparrive);
		districtNumberView = (TextView) findViewById(R.id.tv_operation_data_districtnumber);
		userSynthesizeNumberView = (TextView) findViewById(R.id.tv_operation_data_usersynthesizenumber);
		
		dayRadioGroup = (RadioGroup) findViewById(R.id.rg_operation_data_day);
		
		perimeterLayout = (LinearLayout) findViewById(R.id.ll_operation_data_perimeter);
		userCountLayout = (LinearLayout) findViewById(R.id.ll_operation_data_usercount);
		alertLayout = (LinearLayout) findViewById(R.id.ll_operation_data_alert);

		findViewById(R.id.tv_operation_data_back).setOnClickListener(this);
		dayRadioGroup.setOnCheckedChangeListener(new OperationDataCheckListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_operation_data_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	void initData() {
		// "1" is the default day range shown before the user picks one.
		loadOperatingData("1");
		loadCouponMessage();
	}
	
	final void loadCouponMessage() {
		// Sent with no parameters and without the loading dialog, so it does not block the screen.
		NetworkUtil.sendRequest(this, "http://api.server.example/BusinessData/getCouponMessage", null, new OperationDataCallback(this));
	}
	
	final void loadOperatingData(String daynumber){
		RequestParams params = new RequestParams();
		params.put("daynumber", daynumber);
		// The dialog is opened here and left open; closing it is left to
		// OperationDataStatsCallback.
		loadingDialog.show();
		// The callback receives the requested daynumber so it knows which range the response
		// belongs to.
		NetworkUtil.sendRequest(this, "http://api.server.example/BusinessData/getOperatingdata", params, new OperationDataStatsCallback(this, daynumber));
	}
}
