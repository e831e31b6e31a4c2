/*
 * Shows a device application screen whose apply button posts a request of type "30" to the
 * Subapplyfun endpoint, with SubmitDeviceApplyCallback handling the reply. The title view closes
 * the screen. An explanation dialog is built in initData, and its button, wired to this activity's
 * onClick, dismisses it.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.NetworkUtil;

public class SubmitDeviceApplyActivity extends BaseActivity {

	protected static final String TAG = "SubmitDeviceApplyActivity";
	Button applyButton;
	/**
	 * Starts at 0; apply taps are ignored while it is 1.
	 */
	int applyStatus;
	TextView tipView;
	TextView explainView;
	private Button knowButton;
	Dialog explainDialog;
	Context context = this;

	@Override
	void initView() {
		setContentView(R.layout.activity_submitsevicespply);
		findViewById(R.id.tv_submitsevicespply_title).setOnClickListener(this);
		applyButton = (Button) findViewById(R.id.tv_wechatshake_apply);
		applyButton.setOnClickListener(this);
	}

	@Override
	void initData() {
		// This inflates the explanation dialog and wires its button to this
		// activity's onClick; the layout must contain the ids used below.
		initExplainDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_wechatshake_apply:
			// The condition reduces to applyStatus == 1; any other value goes on to submit.
			if (applyStatus == 1 && applyStatus != 0) {
				break;
			}
			submitApply();
			break;
		case R.id.tv_submitsevicespply_title:
			finish();
			break;
		case R.id.bt_ibeaconsubmit_iknow:
			explainDialog.dismiss();
			break;
		default:
			break;
		}
	}

	private void initExplainDialog() {
		View layout = LayoutInflater.from(context).inflate(R.layout.alert_dialog_ibeaconsubmit_explain, null);
		tipView = (TextView) layout.findViewById(R.id.tv_ibeaconsubmit_tishi);
		explainView = (TextView) layout.findViewById(R.id.tv_ibeaconsubmit_explain);
		knowButton = (Button) layout.findViewById(R.id.bt_ibeaconsubmit_iknow);
		// Clicks on knowButton reach onClick, which dismisses this dialog through the field, so
		// the field must be set before the button is used.
		explainDialog = DialogFactory.createViewDialog(context, layout);
		knowButton.setOnClickListener(this);
	}

	final void submitApply() {
		RequestParams p = new RequestParams();
		// Unlike the other request screens, no loading dialog is shown here.
		p.put("type", "30"); // 30--设备申请
		NetworkUtil.sendRequest(context, "http://mapp.merchant.example/businessData/Subapplyfun", p, new SubmitDeviceApplyCallback(this));
	}

}
