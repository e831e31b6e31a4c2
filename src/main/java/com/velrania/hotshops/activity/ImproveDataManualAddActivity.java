/*
 * Collects a shop's details (name, average spend, industry category, phone, address) and posts
 * them to the server, optionally first joining the shop's current Wi-Fi network with a typed
 * password. onResume reads the current Wi-Fi state to decide which layout, button label and
 * password field to show. onClick validates the form and then either submits directly or starts a
 * Wi-Fi connection. In that case WifiConnReceiver watches supplicant and network broadcasts and,
 * once the device joins the expected BSSID, schedules a WifiReconnectTask. The isConnecting flag,
 * ssid, bssid and capabilities are shared between the click handler, the state refresh and the
 * receiver.
 */
package com.velrania.hotshops.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.CategoryB;
import com.velrania.hotshops.bean.CategoryC;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.MyApplication;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.util.WifiAdminUtil;

public class ImproveDataManualAddActivity extends BaseActivity {
	private static final String TAG = "ImproveDataActivity";
	private LinearLayout notOpenLayout;
	private LinearLayout connectedLayout;
	private Button cancelButton, nextButton;
	private TextView locateView, changeView, wifiNameView;
	private EditText wifiPwdEdit;
	EditText addressEdit, tradeEdit, shopNameEdit,
			averageSpendEdit, phoneEdit;
	private RelativeLayout pwdLayout;
	String location;
	private String averageSpend, phone;
	String shopName;
	private WifiConnReceiver wifiConnReceiver;
	/**
	 * Set by refreshWifiState: 1 means Wi-Fi is switched off, 0 means it is on but not connected.
	 * The cancel button reads it to decide whether to enable Wi-Fi first.
	 */
	private int wifiState = 0;
	private WifiManager wifiManager;
	/**
	 * True only between starting a secured connection in onClick and the receiver seeing the
	 * expected BSSID. Without it, unrelated connect broadcasts would be treated as the result of
	 * this screen's attempt.
	 */
	private boolean isConnecting = false;
	Context context = this;
	Bundle extras;
	CategoryB selectedCategoryB;
	CategoryC selectedCategoryC;
	private WifiAdminUtil wifiAdminUtil;
	/**
	 * ssid, bssid and capabilities describe the currently connected network as read by
	 * refreshWifiState. The password and shop fields are filled in onClick before any request is
	 * sent.
	 */
	String ssid, capabilities, wifiPassword, address;
	String bssid;
	private String vocationOne;
	private String vocationTwo;
	private String vocationThree;
	double lat;
	double lng;

	@Override
	void initView() {
		setContentView(R.layout.activity_wifshopselect_manualadd);
		notOpenLayout = (LinearLayout) findViewById(R.id.ll_wifshopselect_manualadd_notopen);
		connectedLayout = (LinearLayout) findViewById(R.id.ll_wifshopselect_manualadd_connected);
		cancelButton = (Button) findViewById(R.id.bt_wifshopselect_manualadd_cancle);
		nextButton = (Button) findViewById(R.id.bt_wifshopselect_manualadd_next);

		locateView = (TextView) findViewById(R.id.tv_wifshopselect_manualadd_locate);
		changeView = (TextView) findViewById(R.id.tv_wifshopselect_manualadd_change);
		wifiNameView = (TextView) findViewById(R.id.tv_wifshopselect_manualadd_wifiname);
		addressEdit = (EditText) findViewById(R.id.et_wifshopselect_manualadd_addr);
		wifiPwdEdit = (EditText) findViewById(R.id.et_wifshopselect_manualadd_wifipwd);
		tradeEdit = (EditText) findViewById(R.id.et_wifshopselect_manualadd_trade);
		phoneEdit = (EditText) findViewById(R.id.et_wifshopselect_manualadd_phone);

		findViewById(R.id.tv_wifshopselect_manualadd_title).setOnClickListener(this);

		pwdLayout = (RelativeLayout) findViewById(R.id.rl_wifshopselect_manualadd_pwdys);

		shopNameEdit = (EditText) findViewById(R.id.et_wifshopselect_manualadd_shopname);
		averageSpendEdit = (EditText) findViewById(R.id.et_wifshopselect_manualadd_consume_avg);
		cancelButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		locateView.setOnClickListener(this);
		changeView.setOnClickListener(this);
		tradeEdit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// Fields are checked in form order and the first failure shows a toast and stops. No
		// request is sent until every check passes.
		case R.id.bt_wifshopselect_manualadd_next:
			shopName = shopNameEdit.getText().toString();
			averageSpend = averageSpendEdit
					.getText().toString();
			phone = phoneEdit.getText().toString();
			address = addressEdit.getText()
					.toString();
			if(TextUtils.isEmpty(shopName)){
				ToastUtil.showShort(getApplicationContext(), "请输入商户名称");
				return;
			}
			if(TextUtils.isEmpty(averageSpend)){
				ToastUtil.showShort(getApplicationContext(), "请输入人均消费");
				return;
			}
			// A missing category also re-requests business info, besides asking the user to pick
			// an industry.
			if(selectedCategoryB==null && selectedCategoryC==null){
				ToastUtil.showShort(getApplicationContext(), "请选择行业");
				requestBusinessInfo();
				return;
			}
			if(TextUtils.isEmpty(phone)){
				ToastUtil.showShort(getApplicationContext(), "请输入门店电话");
				return;
			}
			// Length bounds are inclusive, so "12345" (5 chars) is rejected and "123456" (6 chars)
			// is accepted, up to 15 chars.
			if(phone.length()<6 || phone.length()>15){
				ToastUtil.showShort(getApplicationContext(), "请输入正确的门店电话");
				return;
			}
			if(TextUtils.isEmpty(address)){
				ToastUtil.showShort(getApplicationContext(), "请输入地址");
				return;
			}
			// The password row is shown only when the connected network's capabilities are
			// encrypted. An open network, or no match in the scan, skips straight to submitting.
			if (pwdLayout.getVisibility() == View.VISIBLE) {
				wifiPassword = wifiPwdEdit.getText().toString();
				// An empty password submits the form without trying to connect.
				if (TextUtils.isEmpty(wifiPassword)) {
					wifiPassword = "";
					submitData();
				} else {
					LogUtil.debug(TAG, "__"
							+ StringUtil.containsChinese(wifiPassword));
					if (StringUtil.containsChinese(wifiPassword)) {
						ToastUtil.showShort(context, "输入密码不能包含汉字");
						return;
					}
					// A password under 8 characters only shows a toast; since this is an if/else,
					// nothing else runs.
					if (wifiPassword.length() < 8) {
						ToastUtil.showShort(context, "密码不能少于8位");
					} else {
						// The connection result arrives asynchronously through WifiConnReceiver,
						// which dismisses the dialog on failure.
						loadingDialog.show();
						isConnecting = true;
						WifiAdminUtil.connectSecuredNetwork(context, ssid,
								wifiPassword, capabilities);
					}
				}
			} else {
				submitData();
			}

			break;
		case R.id.tv_wifshopselect_manualadd_title:
			finish();
			break;
		case R.id.bt_wifshopselect_manualadd_cancle:
			// When Wi-Fi is off the button reads as an "open Wi-Fi" action. It enables Wi-Fi
			// before opening the network list and stays here if enabling fails.
			if (wifiState == 1) {
				if (!wifiAdminUtil.enableWifi()) {
					ToastUtil.showShort(context, "打开wifi失败!");
					return;
				}
			}
			intent = new Intent(context, WifiListActivity.class);
			break;
		case R.id.tv_wifshopselect_manualadd_change:
			intent = new Intent(context, WifiListActivity.class);
			break;
		case R.id.et_wifshopselect_manualadd_trade:
			openTradeSelect();
			break;
		case R.id.tv_wifshopselect_manualadd_locate:
			requestCurrentLocation();
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	private void requestBusinessInfo() {
		loadingDialog.show();
		String url = "http://api.shop.example/Bapp/set_business_info";
		// Sent with null params; ShopDetailCallback receives the response.
		RequestParams params = null;
		NetworkUtil.sendRequest(this, url, params, new ShopDetailCallback(this));
	}

	private void openTradeSelect() {
		Intent intent = new Intent(this, TradeActivity.class);
		// Request code 2; the picked category comes back through onActivityResult, keyed on
		// resultCode.
		startActivityForResult(intent, 2);
	}

	private void registerWifiReceiver() {
		IntentFilter filter = new IntentFilter();
		// These are the raw action strings. Two of them match the WifiManager constants compared
		// in the receiver.
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		filter.addAction("android.net.wifi.STATE_CHANGE");
		filter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
		wifiConnReceiver = new WifiConnReceiver();
		registerReceiver(wifiConnReceiver, filter);
	}

	@Override
	void initData() {
		registerWifiReceiver();
		// Creates the Wi-Fi helper and starts a scan so refreshWifiState can look up the connected
		// network's capabilities. refreshWifiState repeats this lazily if the helper is still
		// null.
		if (wifiAdminUtil == null) {
			wifiAdminUtil = new WifiAdminUtil(context);
			wifiAdminUtil.scan();
		}
		requestBusinessInfo();
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerWifiReceiver in initData; the null check covers an activity destroyed
		// before initData ran.
		if (wifiConnReceiver != null) {
			unregisterReceiver(wifiConnReceiver);
		}
		super.onDestroy();
	}


	public void requestCurrentLocation() {
		loadingDialog.show();
		((MyApplication) getApplication())
				.requestLocation(new ManualAddLocationListener(this));
	}

	/**
	 * Maps whichever category is selected into three level ids. A two-level CategoryB sends "0" as
	 * the third level, while a CategoryC sends its own aid, bid and id. onClick only gets here
	 * after checking that one of them is set.
	 */
	final void submitData() {
		LogUtil.debug(TAG, "sumbit");
		RequestParams params = new RequestParams();
		if (selectedCategoryB != null) {
			vocationOne = selectedCategoryB.getAid();
			vocationTwo = selectedCategoryB.getId();
			vocationThree = "0";
		} else if (selectedCategoryC != null) {
			vocationOne = selectedCategoryC.getAid();
			vocationTwo = selectedCategoryC.getBid();
			vocationThree = selectedCategoryC.getId();
		}
		params.put("shopname", shopName);
		params.put("averageSpend", averageSpend);
		params.put("vocationOne", vocationOne);
		params.put("vocationTwo", vocationTwo);
		params.put("vocationThree", vocationThree);
		params.put("phone", phone);
		// Location is optional and is added only once it is non-empty.
		if (!TextUtils.isEmpty(location)) {
			params.put("location", location);
		}
		params.put("address", address);
		// Avoids a second show() when the Wi-Fi connect path already opened the dialog.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		NetworkUtil.sendRequest(this, "http://api.shop.example/Bapp/submit_business_data", params,
				new ManualAddSubmitCallback(this));
	}
	/**
	 * Reports the connected network's SSID, BSSID and typed password together with the shop name.
	 */
	final void submitWifiInfo() {
		RequestParams params = new RequestParams();
		params.put("r_ssid", ssid);
		params.put("r_mac", bssid);
		params.put("r_pwd", wifiPassword);
		params.put("shopname", shopName);
		params.put("type", "1");
		NetworkUtil.sendRequest(this, "http://api.shop.example/Bapp/set_myshop_wifimessage", params,
				new ManualAddMessageCallback(this));
	}

	/**
	 * Reads live Wi-Fi state and switches the layouts to match. When connected, it also records
	 * ssid, bssid and the encryption capabilities that decide whether a password is asked for.
	 */
	private void refreshWifiState() {
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		if (NetworkUtil.isWifiConnected(context)) {
			LogUtil.debug(TAG, "有wifi连接");
			notOpenLayout.setVisibility(View.GONE);
			connectedLayout.setVisibility(View.VISIBLE);
			WifiInfo connectionInfo = wifiManager.getConnectionInfo();
			// The SSID is stored without its surrounding quotes, so "\"Cafe\"" becomes Cafe.
			ssid = connectionInfo.getSSID().replace("\"", "");
			bssid = connectionInfo.getBSSID();
			wifiNameView.setText(ssid);
			if (wifiAdminUtil == null) {
				wifiAdminUtil = new WifiAdminUtil(context);
				wifiAdminUtil.scan();
			}
			List<ScanResult> list = wifiAdminUtil.getScanResults();
			// Only the scan entry with the same BSSID is used. If none matches, capabilities and
			// the password row keep their previous values.
			for (ScanResult scanResult : list) {
				if (scanResult.BSSID.equals(bssid)) {
					capabilities = scanResult.capabilities;
					if (WifiAdminUtil.isEncrypted(capabilities)) {
						pwdLayout.setVisibility(View.VISIBLE);
					} else {
						pwdLayout.setVisibility(View.GONE);
					}
				}
			}
		} else {
			if (wifiManager.isWifiEnabled()) {
				notOpenLayout.setVisibility(View.VISIBLE);
				connectedLayout.setVisibility(View.GONE);
				cancelButton.setText("连接wifi");
				wifiState = 0;
			} else {
				cancelButton.setText("打开wifi设置");
				wifiState = 1;
				notOpenLayout.setVisibility(View.VISIBLE);
				connectedLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both selections are cleared before resultCode is examined. Any result other than 2 or 3
		// therefore leaves no category selected.
		selectedCategoryB = null;
		selectedCategoryC = null;
		try {
			switch (resultCode) {
			// Result 2 carries a two-level category, shown as "aname-bname". Result 3 carries a
			// three-level one, shown as "aname-bname-cname".
			case 2:
				selectedCategoryB = (CategoryB) data
						.getSerializableExtra("category");
				if (selectedCategoryB != null) {
					String aname = selectedCategoryB.getAname();
					String bname = selectedCategoryB.getName();
					tradeEdit.setText(aname + "-" + bname);
				}
				break;
			case 3:
				selectedCategoryC = (CategoryC) data
						.getSerializableExtra("category");
				if (selectedCategoryC != null) {
					String aname = selectedCategoryC.getAname();
					String bname = selectedCategoryC.getBname();
					String cname = selectedCategoryC.getName();
					tradeEdit.setText(aname + "-" + bname + "-" + cname);
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears any pending connect attempt and re-reads the Wi-Fi state each time the screen
		// returns, for example from the network list.
		isConnecting = false;
		refreshWifiState();
	}

	public class WifiConnReceiver extends BroadcastReceiver {
		final ImproveDataManualAddActivity activity = ImproveDataManualAddActivity.this;
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
				int wifiError = intent.getIntExtra(
						WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
				// On an authentication failure the network entry for ssid is removed, the dialog
				// is closed and a toast is shown.
				if (wifiError == WifiManager.ERROR_AUTHENTICATING) {
					WifiAdminUtil.removeNetwork(getApplicationContext(), ssid);
					loadingDialog.dismiss();
					ToastUtil.showShort(context, "密码错误");
				}
			}
			String action2 = intent.getAction();
			if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action2)) {
				Parcelable parcelableExtra = intent
						.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (parcelableExtra != null) {
					NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
					NetworkInfo.State state = networkInfo.getState();
					boolean isConnected = state == NetworkInfo.State.CONNECTED;
					
					// Acts only while this screen is connecting and a target bssid is known.
					// Joining the expected router schedules WifiReconnectTask after 2000 ms, while
					// joining a different one reports failure and closes the dialog.
					if (isConnected) {
						String wifiBssid = NetworkUtil
								.getWifiBssid(getApplicationContext());
						if (!TextUtils.isEmpty(bssid)) {
							if(isConnecting){
								if(wifiBssid.equals(bssid)){
									ToastUtil.showLong(getApplicationContext(), "连接成功");
									isConnecting = false;
									handler.postDelayed(new WifiReconnectTask(this), 2000);
								}else{
									ToastUtil.showLong(getApplicationContext(), "连接至目标路由失败");
									loadingDialog.dismiss();
								}
							}
						}
					}
				}
			}
		}
	}

}
