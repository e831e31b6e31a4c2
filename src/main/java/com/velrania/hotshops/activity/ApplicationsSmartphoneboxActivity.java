/*
 * Shows the smart box application screen and queries the box status each time the activity
 * resumes. Depending on status, the submit button either opens SubmittedDataActivity or places a
 * call.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

public class ApplicationsSmartphoneboxActivity extends BaseActivity {

	Button submitButton;
	private TextView titleView;
	private Context context = this;
	TextView infoView;
	TextView sayTextView;
	/**
	 * Starts at -1 and is not changed within this class; only 0 selects SubmittedDataActivity in
	 * onClick, and every other value calls StringUtil.callPhone.
	 */
	int status = -1;

	@Override
	void initView() {
		setContentView(R.layout.activity_applications_smartphone_box);

		submitButton = (Button) findViewById(R.id.tv_applications_smartphone_box_submitted);
		infoView = (TextView) findViewById(R.id.tv_applications_smartphone_box_textview);
		sayTextView = (TextView) findViewById(R.id.tv_applications_smartphone_box_saystext);
		titleView = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleView.setText("申请乐店智能盒");
		titleView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	void initData() {
		loadingDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_applications_smartphone_box_submitted: 
			if (status == 0) {
				StringUtil.startActivity(context,
						SubmittedDataActivity.class);
			} else {
				StringUtil.callPhone(context);
			}
			break;
		case R.id.tv_include_public_title_back:
			finish();
			break;
		default:
			break;
		}
	}

	protected void onResume() {
		// Runs before super.onResume on every resume, not only the first, so returning from
		// SubmittedDataActivity queries the status again; the request carries no parameters.
		checkSmartBoxStatus();
		super.onResume();
	}

	final void checkSmartBoxStatus() {

		NetworkUtil.sendRequest(
				this,
				"http://app-server.example/BusinessData/check_router",
				null, new SmartBoxStatusCallback(this));
	}

}
