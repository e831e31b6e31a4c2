/*
 * Cloud-store menu screen: six tiles each open a management activity, and the back title closes
 * the screen. On every resume it checks the microshop_nameupdata preference and, when that is
 * true, reloads shop data through HomeCloudStoreCallback; otherwise no request is made.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;

public class HomeCloudStoreActivity extends BaseActivity {

	@Override
	void initView() {
		setContentView(R.layout.activity_homecsloudstore);
		titleBackView = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleBackView.setText("云店");
		titleBackView.setOnClickListener(this);
		
		findViewById(R.id.tv_home_csloudstore_shopmanage).setOnClickListener(this);
		findViewById(R.id.tv_home_csloudstore_commoditymanage).setOnClickListener(this);
		findViewById(R.id.tv_home_csloudstore_ordermanage).setOnClickListener(this);
		findViewById(R.id.tv_home_csloudstore_datamanage).setOnClickListener(this);
		findViewById(R.id.tv_home_csloudstore_customermanage).setOnClickListener(this);
		findViewById(R.id.tv_home_csloudstore_incomemanage).setOnClickListener(this);
		
	}

	@Override
	void initData() {
	}

	@Override
	public void onClick(View v) {
		// Stays null for the back title and unknown ids, so the check at the end starts nothing
		// for them.
		Intent i = null;
		switch (v.getId()) {
		case R.id.tv_home_csloudstore_shopmanage:
			i = new Intent(this, ShopManageActivity.class);

			break;
		case R.id.tv_home_csloudstore_commoditymanage:
			i = new Intent(this,ShopGoodsManagerActivity.class);
			break;
		case R.id.tv_home_csloudstore_ordermanage:
			i = new Intent(this,OrderManageActivity.class);
			break;
		case R.id.tv_home_csloudstore_datamanage:
			i = new Intent(this,DatastatisticActivity.class);
			break;
		case R.id.tv_home_csloudstore_customermanage:
			i = new Intent(this,CloudStoreClientManageActivity.class);
			break;
		case R.id.tv_home_csloudstore_incomemanage:
			i = new Intent(this,AccountManageActivity.class);
			break;
		case R.id.tv_include_public_title_back:
			finish();
			break;
			
		default:
			break;
		}

		if (i != null) {
			startActivity(i);
		}
	}
	/**
	 * Reloads the micro shop data from the server.
	 */
	final void loadMicroShopInfo() {
		// The request carries no parameters, and the response goes to HomeCloudStoreCallback with
		// this activity.
		NetworkUtil.sendRequest(this, "http://api.shopserver.example/Bapp2_5/getmicroshopmange", null, new HomeCloudStoreCallback(this));
	}
	@Override
	protected void onResume() {
		// The flag defaults to false, so a missing preference skips the reload, which is requested
		// before super.onResume runs.
		if (preferences.getBoolean("microshop_nameupdata", false)) {
			loadMicroShopInfo();
		}
		super.onResume();
	}
	
	protected static final String TAG = "HomeCloudStoreActivity";
	private TextView titleBackView;
}
