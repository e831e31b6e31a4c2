/*
 * Entry screen for the shop sales tools. The title closes it, one button opens
 * ApplicationsSmartphoneboxActivity, and the WiFi button opens BindingWifiActivity unless
 * bindingStatus is 1. The binding status is requested again on every resume, and ShopSalesCallback
 * handles the reply.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

public class ShopSalesActivity extends BaseActivity {

	protected static final String TAG = "ShopSalesActivity";
	Context context = ShopSalesActivity.this;
	Button wifiButton;
	private Button applicationsButton;
	/**
	 * Package-private and 0 until assigned, so tapping WiFi before any reply sets it opens the
	 * binding screen.
	 */
	int bindingStatus, pendingFlag;

	@Override
	void initView() {

		setContentView(R.layout.activity_shopsales);
		findViewById(R.id.tv_shopsales_title).setOnClickListener(this);
		wifiButton = ((Button) findViewById(R.id.bt_shopsales_wifi));
		applicationsButton = ((Button) findViewById(R.id.bt_shopsales_applications));
		applicationsButton.setOnClickListener(this);
		wifiButton.setOnClickListener(this);

	}

	@Override
	void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_shopsales_title:
			finish();

			break;
		case R.id.bt_shopsales_applications:
			StringUtil.startActivity(context, ApplicationsSmartphoneboxActivity.class);
			break;
		case R.id.bt_shopsales_wifi:
			switch (bindingStatus) {
			// A status of 1 makes the WiFi tap do nothing.
			case 1:

				break;

			default:
				Intent intent = new Intent(context, BindingWifiActivity.class);
				startActivity(intent);
				break;
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		// Reloading here means that coming back from BindingWifiActivity refreshes the status
		// before the next tap.
		loadBindingStatus();
		super.onResume();
	}

	final void loadBindingStatus() {
		NetworkUtil.sendRequest(this,
				"http://shop-api.example/BusinessData/select_myBinding_status", null,
				new ShopSalesCallback(this));
	}
}
