/*
 * Lets a merchant pick a nearby shop from a pull-to-refresh list and submit its details,
 * optionally after joining the shop's encrypted Wi-Fi with a password. initView binds the views,
 * initData registers the Wi-Fi broadcast receiver, requests a location and starts a Wi-Fi scan,
 * and onResume refreshes the Wi-Fi panel through updateWifiState. Pressing next either submits the
 * shop at once or starts a secured connection; the receiver then submits the shop only when the
 * network it joins has the BSSID recorded earlier. The ssid, bssid, capabilities, pwd and shop
 * fields carry state between these steps.
 */
package com.velrania.hotshops.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.NearShopBean;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.MyApplication;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.util.ViewFinder;
import com.velrania.hotshops.util.WifiAdminUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善商家资料 
 */
public  class ImproveDataActivity extends BaseActivity {
	Context appContext = this;
	/**
	 * Set only by updateWifiState; a value of 1 makes the cancel button try to enable Wi-Fi before
	 * opening the Wi-Fi list.
	 */
	private int wifiState = 0;//0代表wifi已经打开1代表wifi没打开
	
	/** 标识是否正在等待连接wifi 以免受跳转到本页面或后台切换网络的 网络state_change事件影响 */
	private boolean waitingConnect = false;
	
	PullToRefreshListView lv;
	List<NearShopBean> shopList = new ArrayList<NearShopBean>();
	/**
	 * Starts at 0, so the first shop is drawn as selected once the list has rows; the adapter
	 * copies that row into selectedShop when it draws it.
	 */
	int selectedIndex = 0;
	NearShopAdapter adapter;
	NearShopBean selectedShop;
	double longitude;
	/**
	 * Sent as-is to both server requests; loadNearbyShops sends it only once longitude is
	 * non-zero.
	 */
	String location;
	
	private static final String TAG = "ImproveDataActivity";
	private WifiManager wifiManager;
	String bssid;//当前连接wifi的bssid
	private String shopName;//当前选择商家的名字
	private String category1;//当前选择商家的分类1
	private String category2;//当前选择商家的分类2
	private String category3;//当前选择商家的分类3
	private String telephone;//当前选择商家的电话
	private String avgPrice;//当前选择商家的人均
	private String ssid;//当前连接的wifi名
	private String pwd;//输入密码框当前的字符
	private String address;//当前选择商家的地址
	private RelativeLayout pwdLayout;
	private WifiAdminUtil wifiAdminUtil;
	private TextView wifiNameView;
	private TextView changeView;
	private Button nextButton;
	
	private LinearLayout openLayout,notOpenLayout;
	private Button cancelButton;
	private EditText pwdEdit;
	private LinearLayout addLayout;
	private TextView manualAddView;
	/**
	 * Security string of the scan result whose BSSID matches the connected network, passed on to
	 * connectSecuredNetwork.
	 */
	private String capabilities;
	double latitude;
	
	@Override
	void initView() {
		setContentView(R.layout.activity_wifshopselect);
		findViewById(R.id.tv_wifshopselect_title).setOnClickListener(this);
		
		notOpenLayout = (LinearLayout)findViewById(R.id.ll_wifshopselect_notopen);
		addLayout = (LinearLayout)findViewById(R.id.ll_wifshopselect_add);
		openLayout = (LinearLayout)findViewById(R.id.ll_wifshopselect_topen);
		cancelButton = (Button)findViewById(R.id.bt_wifshopselect_cancle);
		nextButton = (Button)findViewById(R.id.b_wifishopselclrt_next);
		changeView = (TextView)findViewById(R.id.tv_wifishopselect_change);
		wifiNameView = (TextView)findViewById(R.id.tv_wifishopselect_wifiname);
		manualAddView = (TextView)findViewById(R.id.tv_wifshopselect_manualadd);
		lv = (PullToRefreshListView)findViewById(R.id.lv_wifshopselect_list);
		pwdEdit = (EditText)findViewById(R.id.et_wifshopselect_wifipwd);
		pwdLayout = (RelativeLayout)findViewById(R.id.rl_wifshopselect_pwdys);
		
		// The activity itself handles all these clicks in onClick.
		cancelButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		changeView.setOnClickListener(this);
		manualAddView.setOnClickListener(this);
		addLayout.setOnClickListener(this);
	}
	
	Bundle savedState;
	@Override
	public void onClick(View v){
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_wifshopselect_title:
			finish();
			break;
		case R.id.bt_wifshopselect_cancle:
			// A wifiState of 1 means Wi-Fi is off, so it is switched on first; if enabling fails,
			// the Wi-Fi list is not opened.
			if(wifiState == 1){
				if(!wifiAdminUtil.enableWifi()){//打开wifi不成功
					ToastUtil.showShort(appContext, "打开wifi失败!");
					return;
				}
			}
			intent = new Intent(appContext,WifiListActivity.class);
			break;
		case R.id.tv_wifishopselect_change:
			intent = new Intent(appContext,WifiListActivity.class);
			break;
		case R.id.tv_wifshopselect_manualadd:
			StringUtil.startActivity(appContext, ImproveDataManualAddActivity.class);
			break;
		case R.id.b_wifishopselclrt_next:
			// The password row is visible only when the connected network's scan result is
			// encrypted, so this branch is the encrypted-network case.
			if(pwdLayout.getVisibility() == View.VISIBLE){
				pwd = pwdEdit.getText().toString();
				//到达设置密码xml布局
				if(TextUtils.isEmpty(pwd)){
					pwd = "";
					submitShopInfo();
				}else{
					LogUtil.debug(TAG, "pwd__"+StringUtil.containsChinese(pwd));
					if(StringUtil.containsChinese(pwd)){
						ToastUtil.showShort(appContext, "输入密码不能包含汉字");
						return;
					}else if(pwd.length()<8){
						ToastUtil.showShort(appContext, "密码不能少于8位");
						return;
					}
					
		             loadingDialog.show();
		             // Set before connecting so the receiver acts on the resulting CONNECTED
		             // event; onResume clears it again.
		             waitingConnect = true;
		             WifiAdminUtil.connectSecuredNetwork(appContext, ssid, pwd, capabilities);
				}
			}else{
				submitShopInfo();
			}
		
		default:break;
		}
		
		// Only the cancel and change cases set intent; the other cases start activities or
		// requests themselves.
		if(intent!=null)startActivity(intent);
	}
	
	/**
	 * 注册在wifi界面的广播接收器
	 */
	private WifiConnReceiver connReceiver;
	/**
	 * Listens for connectivity, network-state and supplicant-state broadcasts; onDestroy
	 * unregisters this same receiver object.
	 */
	private void registerWifiReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		connReceiver = new WifiConnReceiver();
		registerReceiver(connReceiver, filter);
	}
	
	/**
	 * 初始化商家列表并请求定位
	 */
	@Override
	void initData() {
		// Registered here so the receiver is in place before any password connection can be
		// started from this screen.
		registerWifiReceiver();
		adapter = new NearShopAdapter();
		lv.setAdapter(adapter);
		// Shown while the location request is running.
		loadingDialog.show();
		requestCurrentLocation();//请求定位
		
		// Created and scanned only once; updateWifiState applies the same null guard, so whichever
		// runs first builds the helper.
		if(wifiAdminUtil == null){
			wifiAdminUtil = new WifiAdminUtil(appContext);
			wifiAdminUtil.scan();
		}
		
		lv.setOnRefreshListener(new ImproveDataRefreshListener(this));
		lv.setOnItemClickListener(new NearShopItemClickListener(this));
	}

	 @Override
	 protected void onDestroy() {//回收之前注册的广播接收器
		 // The null check covers the case where initData never registered the receiver.
		 if(connReceiver!=null)unregisterReceiver(connReceiver);
		 super.onDestroy();
	 }

	/**
	 * 请求定位,结果由回调处理
	 */
	public void requestCurrentLocation() {
		((MyApplication)getApplication()).requestLocation(new ImproveDataLocationListener(this));
	}
	
	final void loadNearbyShops(){
		// A longitude of exactly 0 is treated as no location fix yet, so a new location request is
		// made instead of a shop query.
		if(longitude==0){
			requestCurrentLocation();
		}else{
			RequestParams params = new RequestParams();
			params.put("location", location);
			NetworkUtil.sendRequest(appContext, "https://mapp.example/Bapp2_4/getNearbyBusiness", params, new NearShopListCallback(this));
		}
	}

   final void submitShopInfo(){
	   // Nothing is selected until the adapter draws the selected row, so with an empty list this
	   // ends with a toast.
	   if(selectedShop==null){
		   ToastUtil.showShort(appContext, "店铺信息不能为空");
		   return;
	   }
	   RequestParams params = new RequestParams();
	   // The values are also kept in fields because submitWifiInfo reads shopName later.
	   this.shopName = selectedShop.getName();//当前选择商家的名字
	   this.avgPrice = selectedShop.getAvg_price();//人均
		this.category1 = selectedShop.getCategory_a();//分类
		this.category2 = selectedShop.getCategory_b();//分类
		this.category3 = selectedShop.getCategory_c();//分类
		this.telephone = selectedShop.getTelephone();//当前选择商家的电话
		this.address = selectedShop.getAddress();//当前选择商家的地址
	   params.put("shopname", shopName);
	   params.put("averageSpend", avgPrice);
	   params.put("vocationOne", category1);
	   params.put("vocationTwo", category2);
	   params.put("vocationThree", category3);
	   params.put("phone", telephone);
		// Here location is optional, unlike in loadNearbyShops.
		if(!TextUtils.isEmpty(location)){
			params.put("location", location);
			}
	   params.put("address", address);
	   	loadingDialog.show();
	   	NetworkUtil.sendRequest(this, "https://mapp.example/Bapp/submit_business_data", params, new ImproveDataSubmitCallback(this));
   }
   
    final void submitWifiInfo(){
    	// Reads ssid and bssid from updateWifiState, pwd from the next button and shopName from
    	// submitShopInfo, so it has to run after those.
    	RequestParams params = new RequestParams();
    	params.put("r_ssid", ssid);
    	params.put("r_mac", bssid);
    	params.put("r_pwd", pwd);
    	params.put("shopname", shopName);
    	params.put("type", "1");
    	NetworkUtil.sendRequest(this, "https://mapp.example/Bapp/set_myshop_wifimessage", params, new ImproveDataMessageCallback(this));//传wifi的参数
	}
    	
    
	/**
	 * 更新当前wifi的名称和密码情况
	 */
	private void updateWifiState(){
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);//获取wifimanager 
		if(NetworkUtil.isWifiConnected(appContext)){
			//当前已连接wifi
			notOpenLayout.setVisibility(View.GONE);
			openLayout.setVisibility(View.VISIBLE);
			WifiInfo info = wifiManager.getConnectionInfo();
			// getSSID returns UTF-8 names wrapped in quotes, so the quotes are stripped before the
			// name is shown and later used as the connection ssid.
			ssid = info.getSSID().replace("\"", "");//获得当前连接wifi的SSID
			bssid = info.getBSSID();
			
			LogUtil.debug(TAG, "有wifi连接"+ssid+"MAC:"+ bssid);
			wifiNameView.setText(ssid);
			
			if(wifiAdminUtil == null){
				wifiAdminUtil = new WifiAdminUtil(appContext);
				wifiAdminUtil.scan();
			}
			// Results come from the last scan; if no entry matches the BSSID, capabilities and the
			// password row keep their previous values.
			List<ScanResult> results = wifiAdminUtil.getScanResults();
			for(ScanResult result : results){
				if(result.BSSID.equals(bssid)){
					this.capabilities = result.capabilities;
					LogUtil.debug(TAG, capabilities);
					if(WifiAdminUtil.isEncrypted(capabilities))pwdLayout.setVisibility(View.VISIBLE);
					else pwdLayout.setVisibility(View.GONE);
				}
			}
		}else{
			// Clearing bssid makes the receiver ignore CONNECTED events, because it requires a
			// non-empty bssid.
			ssid = "";bssid="";
			if(wifiManager.isWifiEnabled()){
				//wifi未连接
				notOpenLayout.setVisibility(View.VISIBLE);
				openLayout.setVisibility(View.GONE);
				cancelButton.setText("连接wifi");
				wifiState = 0;
			}else{
				cancelButton.setText("打开wifi设置");
				wifiState = 1;
				notOpenLayout.setVisibility(View.VISIBLE);
				openLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 重新得到焦点时更新wifi状态
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on every resume so that events from returning from the Wi-Fi list or from
		// background network switches are not taken as the result of a password connection.
		waitingConnect = false;
		updateWifiState();
	}
		
	/**
	 * 商家列表的适配器
	 */
	class NearShopAdapter extends BaseAdapter{
		private NearShopAdapter() {}
		@Override
		public int getCount() {
			return shopList.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NearShopBean shop = shopList.get(position);
			if(convertView == null){
				convertView = LayoutInflater.from(appContext).inflate(R.layout.item_list_improve_data, null);
			}
			TextView tv_text = (TextView)ViewFinder.findViewCached(convertView, R.id.tv_item_list_improve_data_tv1);
			ImageView iv_image = (ImageView)ViewFinder.findViewCached(convertView, R.id.iv_item_list_improve_data_im2);
			tv_text.setText(shop.getName());
			if(selectedIndex == position){
			 // selectedShop is updated only as a side effect of drawing, so it changes when the
			 // selected row is rendered.
			 selectedShop = shopList.get(position);
			 iv_image.setBackgroundResource(R.drawable.selected);
			}else{
			 iv_image.setBackgroundResource(R.drawable.noselected);
			}
			return convertView;
		}
	}
		
	/**
	 * 处理网络变化事件
	 */
	public class WifiConnReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			//密码错误广播回调处理
			if(intent.getAction().equals("android.net.wifi.supplicant.STATE_CHANGE")){
				int err=intent.getIntExtra("supplicantError", -1);
		        if(err==1){//密码错误
		        	ToastUtil.showShort(context, "密码错误");
		        	WifiAdminUtil.removeNetwork(getApplicationContext(), ssid);
		        	loadingDialog.dismiss();
		        }
			}
			
			//是否是网络状态变化事件
			if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (null != parcelableExtra) {
					NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
					if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
						String s = NetworkUtil.getWifiBssid(getApplicationContext());
						LogUtil.debug(TAG, "连接成功:"+s);
						
						//非自动跳转到这个页面触发的wifi连接请求
						if(!TextUtils.isEmpty(bssid) && waitingConnect){
							if(!s.equals(bssid)){
								ToastUtil.showLong(getApplicationContext(), "连接至目标路由失败");
								loadingDialog.dismiss();							
								waitingConnect = false;
							}else{
								submitShopInfo();
								waitingConnect = false;
								ToastUtil.showLong(getApplicationContext(), "连接成功");
							}
						}
					}
				 }
			}	
		}
	}
}
