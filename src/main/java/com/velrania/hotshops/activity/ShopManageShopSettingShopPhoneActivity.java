/*
 * Shows the shop contact phone from the "phone" extra and asks the server for the phone binding
 * state. The change button passes the number on to AlterPhoneActivity.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;

public class ShopManageShopSettingShopPhoneActivity extends BaseActivity {

	protected static final String TAG = "ShopManageShopSettingShopPhoneActivity";
	private Context context = ShopManageShopSettingShopPhoneActivity.this;

	private String phone;
	private TextView phoneText, titleBack;
	/**
	 * Stays -1 until something assigns it; it is package-private, so classes in this package can
	 * set it.
	 */
	int bindingState = -1;

	@Override
	void initView() {
		setContentView(R.layout.activity_shopmanage_shopphone);

		titleBack = ((TextView) findViewById(R.id.tv_include_public_title_back));
		titleBack.setText("联系电话");
		phoneText = (TextView) findViewById(R.id.tv_shopmanage_shopphone_phone);
		phone = getIntent().getExtras().getString("phone");

		titleBack.setOnClickListener(this);
		findViewById(R.id.bt_shopmanage_shopphone_changephone)
				.setOnClickListener(this);

	}

	@Override
	void initData() {
		phoneText.setText(phone);
		loadBindingPhoneState();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_shopmanage_shopphone_changephone:
			Intent intent = new Intent(getApplicationContext(),
					AlterPhoneActivity.class);
			intent.putExtra("phoneNumber", phone);
			startActivity(intent);
			// Finishing here means that backing out of AlterPhoneActivity does not return to this
			// screen and its old number.
			finish();
			break;
		case R.id.tv_include_public_title_back:
			finish();
			break;
		}
	}

	final void loadBindingPhoneState() {
		// Sends no parameters; ShopPhoneBindStatusCallback receives the reply along with this
		// activity.
		NetworkUtil.sendRequest(this,
				"http://shop-api.example/BusinessData/getBindingPhoneState", null,
				new ShopPhoneBindStatusCallback(this));
	}

}
