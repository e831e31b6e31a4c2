/*
 * Collects a store's area, capacity, contact number and Wi-Fi state for an application. On submit
 * it strips spaces from the three inputs and checks, in order, that each is non-empty and that the
 * number is exactly 11 characters. A valid form normally posts a type "1" application with
 * SubmittedDataCallback. When the screen was opened with the "ibeacon" extra set to true, it opens
 * SubmitDeviceApplyActivity and finishes instead, sending nothing.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

public class SubmittedDataActivity extends BaseActivity {

	protected static final String TAG = "SubmittedDataActivity";
	private EditText areaInput;
	private EditText peopleInput;
	private EditText contactInput;
	private Button submitButton;
	private TextView titleView;
	private RadioGroup wifiGroup;
	private Context context = this;
	private boolean fromIbeacon;

	@Override
	void initView() {
		setContentView(R.layout.activity_submitteddata);
		wifiGroup = (RadioGroup) findViewById(R.id.rg_submitteddata_yesno);
		areaInput = (EditText) findViewById(R.id.et_submitteddata_widespread);
		peopleInput = (EditText) findViewById(R.id.et_submitteddata_peoplenum);
		contactInput = (EditText) findViewById(R.id.et_submitteddata_phoneortel);
		submitButton = (Button) findViewById(R.id.tv_submitteddata_submitted);
		titleView = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleView.setText("提交申请");
		titleView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	void initData() {
		Intent intent = getIntent();
		// Defaults to false, so without the extra a valid form is posted directly.
		fromIbeacon = intent.getBooleanExtra("ibeacon", false);
		// 判断门店是否开通Wi-Fi
		wifiGroup.setOnCheckedChangeListener(new SubmittedDataRadioListener(this));
	}

	/**
	 * Starts at 1 and is sent as text in the wifistate parameter.
	 */
	int wifiState = 1;

	private String area;
	private String accommodate;
	private String telephone;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submitteddata_submitted:
			// Only ASCII spaces are removed: "123 4567 8901" becomes "12345678901", which is 11
			// characters and passes the length check.
			area = areaInput.getText().toString().replace(" ", "");
			accommodate = peopleInput.getText().toString().replace(" ", "");
			telephone = contactInput.getText().toString().replace(" ", "");
			if (TextUtils.isEmpty(area)) {
				ToastUtil.showShort(context, "店内面积不可为空");
			} else if (TextUtils.isEmpty(accommodate)) {
				ToastUtil.showShort(context, "人数不可为空");
			} else if (TextUtils.isEmpty(telephone)) {
				ToastUtil.showShort(context, "电话不可为空");
			} else if (telephone.length() != 11) {
				ToastUtil.showShort(context, "联系方式不能少于11位");
			} else {
				if (!fromIbeacon) {
					submitData();
				} else {
					StringUtil.startActivity(context, SubmitDeviceApplyActivity.class);
					finish();
				}
			}
			break;
		case R.id.tv_include_public_title_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the fields set in onClick, so it must run only after that validation.
	 */
	protected void submitData() {
		RequestParams p = new RequestParams();
		p.put("type", "1");
		p.put("area", area);//面积
		p.put("accommodate", accommodate);//有多少人
		p.put("telephone", telephone);
		p.put("wifistate", wifiState + "");//wifi状况
		loadingDialog.show();
		NetworkUtil.sendRequest(getApplicationContext(), "http://mapp.merchant.example/businessData/Subapplyfun", p, new SubmittedDataCallback(this));
	}

}
