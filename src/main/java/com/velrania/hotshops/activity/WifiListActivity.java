/*
 * Lists the Wi-Fi networks the device can see and shows which one is connected. initData registers
 * WifiConnReceiver for network and supplicant broadcasts, starts a WifiScanThread, binds wifiList
 * to a BindingWifiAdapter2 and fills it once. refreshWifiList rebuilds wifiList from the latest
 * scan, and WifiHandler calls it when it receives WHAT_REFRESH. The receiver updates
 * connectedView, closes connectingDialog and passes pendingSsid to removeNetwork after an
 * authentication error. onDestroy unregisters the receiver and clears running.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.BindingWifiAdapter2;
import com.velrania.hotshops.bean.WifiList;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.util.WifiAdminUtil;

import java.util.ArrayList;
import java.util.List;

public class WifiListActivity extends BaseActivity{
	private TextView titleView;
	TextView connectedView;
	private TextView nextButton;
	private PullToRefreshListView listView;
	private BindingWifiAdapter2 adapter;
	List<WifiList> wifiList = new ArrayList<WifiList>();
	protected boolean available = true; 
	private static final String TAG = "WifiListActivity";
	/**
	 * Starts true and is set false only in onDestroy.
	 */
	protected boolean running = true;
	private static final int WHAT_REFRESH = 100;
	/**
	 * Created while the activity is constructed on the main thread, so its messages are handled on
	 * the main looper.
	 */
	WifiHandler handler7 = new WifiHandler();
	WifiAdminUtil wifiAdmin;
	WifiManager wifiManager;
	Context context=this;
	Dialog connectingDialog;
	String pendingSsid,connectedBssid;
	private String connectedSsid;
	private WifiConnReceiver connReceiver;
	@Override
	void initView() {
		setContentView(R.layout.activity_wifilist);
		listView = (PullToRefreshListView) findViewById(R.id.lv_activity_wifilist_allcoupons);
		nextButton=(TextView) findViewById(R.id.tv_activity_wifilist_xiayibu);
		connectedView=(TextView) findViewById(R.id.tv_activity_activity_wifilist_Connected);
		titleView=(TextView) findViewById(R.id.tv_activity_wifilist_title);
		findViewById(R.id.tv_activity_wifilist_title).setOnClickListener(this);
		findViewById(R.id.tv_activity_wifilist_xiayibu).setOnClickListener(this);
		nextButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
		// With MANUAL_REFRESH_ONLY a pull gesture does not start a refresh; the list changes only
		// when refreshWifiList runs.
		listView.setMode(Mode.MANUAL_REFRESH_ONLY);
	}

	@Override
	void initData() {
		// The dialog is created before the receiver is registered, because onReceive calls
		// isShowing on it.
		connectingDialog = DialogFactory.createMessageDialog(context, "连接中...");
		 listView.setOnItemClickListener(new WifiItemClickListener(this));
		 wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		 wifiAdmin = new WifiAdminUtil(context);
		
		 //注册WIFI状态变化广播接收器
		 registerWifiReceiver();
		 //监听WIFI扫描结果
		 startWifiScan();
		 adapter = new BindingWifiAdapter2(this, wifiList);
		 listView.setAdapter(adapter);
		 refreshWifiList();
	}
	private void refreshWifiList() {
		//执行扫描
		wifiAdmin.scan();
		//扫描结果
	    List<ScanResult> list = wifiAdmin.getScanResults();
	    // The list is emptied and refilled in place, so each refresh shows only the latest scan. A
	    // network seen through several access points gets one row per ScanResult.
	    if(wifiList.size()>0){
	    	wifiList.clear();
	    }
        //遍历扫描列表
		for (ScanResult scanResult : list) {
		    // ScanResult.level is the signal strength in dBm.
		    wifiList.add(new WifiList(scanResult.SSID, scanResult.BSSID,scanResult.capabilities,scanResult.level));
		}
		// The adapter is notified after every rebuild, even when the scan returned nothing.
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title and the next button both just close the screen.
		case R.id.tv_activity_wifilist_title:
			finish();
			break;
		case R.id.tv_activity_wifilist_xiayibu:
			finish();
			break;
		}
	}
	
	private void startWifiScan() {
		WifiScanThread thread = new WifiScanThread(this);
		thread.start();
	}
	class WifiHandler extends Handler {

		private WifiHandler() {}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// WHAT_REFRESH is 100. Other message codes go only to the base handler.
			case WHAT_REFRESH:
				refreshWifiList();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}
	@Override
	protected void onDestroy() {
		// connReceiver is null only if registerWifiReceiver never ran, and then the unregister
		// call is skipped.
		if (connReceiver != null) {
			unregisterReceiver(connReceiver);
		}
		running = false;
		super.onDestroy();
	}
	
	public class WifiConnReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			
			if (action.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
				// Most supplicant broadcasts carry no error extra. They read -1 and are ignored
				// here.
				int errCode = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
				
				// Only an authentication failure is handled. It toasts a wrong-password message,
				// resets the status text, passes pendingSsid to removeNetwork and closes the
				// connecting dialog if it is open.
				if (errCode == WifiManager.ERROR_AUTHENTICATING) { 
					ToastUtil.showShort(context, "密码错误");
					connectedView.setText("\n未连接");
					WifiAdminUtil.removeNetwork(getApplicationContext(), pendingSsid);
					
					if (connectingDialog.isShowing()) {
						connectingDialog.dismiss();
					}
				}
			} 
			
			// This is a separate if rather than an else, so every broadcast is tested against both
			// actions.
			if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				Parcelable parcelableExtra = intent
						.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (null != parcelableExtra) {
					NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
					State state = networkInfo.getState();
					// Any state other than CONNECTED, including CONNECTING, shows the
					// not-connected text.
					boolean isConnected = state == State.CONNECTED;
					if (isConnected) {
						WifiInfo wifiInfo = wifiManager.getConnectionInfo();
						connectedBssid = wifiInfo.getBSSID();
						// getSSID wraps a UTF-8 name in double quotes. They are stripped so that
						// "Shop" is shown as Shop.
						connectedSsid = wifiInfo.getSSID().replace("\"", "");
						
						LogUtil.debug(TAG, connectedBssid+"------"+connectedSsid);
						// The name goes on the first line and the status on the second, as in
						// "Shop\n已连接".
						connectedView.setText(connectedSsid+"\n已连接");

						if (connectingDialog.isShowing()) {
							connectingDialog.dismiss();
						}
					} else {
						connectedView.setText("\n未连接");
					}
				}
			}
		}
	}
	private void registerWifiReceiver() {
		IntentFilter filter = new IntentFilter();
		// CONNECTIVITY_ACTION is registered, but onReceive acts only on the other two actions.
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); 
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		connReceiver = new WifiConnReceiver();
		registerReceiver(connReceiver, filter);
	}

}
