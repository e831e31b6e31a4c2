/*
 * Profile-completion screen after registration whose one action is the shop wifi binding button.
 * The binding status is queried again on every onResume, so coming back from BindingWifiActivity
 * triggers a fresh query. The button opens BindingWifiActivity unless bindingStatus is 1.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;

/**
 * 注册后完善资料：店铺wifi绑定状态
 */
public class EditdataActivity extends BaseActivity {

	Context context = EditdataActivity.this;
	Button btnWifi;
	int saveFlag, bindingStatus;

	@Override
	void initView() {
		setContentView(R.layout.activity_editdata);
		findViewById(R.id.tv_editdata_title).setOnClickListener(this);
		btnWifi = (Button) findViewById(R.id.bt_editdata_wifi);
		btnWifi.setOnClickListener(this);
	}

	@Override
	void initData() {
		saveFlag = getIntent().getIntExtra("save", 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_editdata_title:
			finish();
			break;
		case R.id.bt_editdata_wifi:
			// 1: 已绑定
			if (bindingStatus != 1) {
				startActivity(new Intent(context, BindingWifiActivity.class));
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		// The status request is sent with no parameters before super.onResume runs.
		loadBindingStatus();
		super.onResume();
	}

	/** 查询wifi绑定状态 */
	final void loadBindingStatus() {
		NetworkUtil.sendRequest(this,
				"http://shop-api.example/BusinessData/select_myBinding_status", null,
				new EditDataCallback(this));
	}
}
