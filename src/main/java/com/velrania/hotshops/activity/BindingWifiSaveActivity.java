/*
 * Final step of binding Wi-Fi. It takes the network name, password and MAC passed by
 * BindingWifiActivity, shows the shop name from preferences and, on next, posts these together
 * with collectType to the shop service. On start it also sends two requests, one for the shop's
 * collected Wi-Fi list and one for service status, each handled by its own callback object that
 * receives this activity. Taps on list rows and on the shop-name row go to separate listener
 * objects.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.BindingWifiAdapter;
import com.velrania.hotshops.bean.BindingWifi;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class  BindingWifiSaveActivity extends BaseActivity {
	private static final String TAG = "BindingWifiSaveActivity";

	private Context context=this;
	private ListView lvSavedWifi;
	private RelativeLayout rlShopName;
	private TextView tvShopNameLabel;
	/**
	 * Passed to BindingWifiAdapter as this same instance, so any change to this list shows up once
	 * the adapter is notified.
	 */
	List<BindingWifi> bindingWifiList= new ArrayList<BindingWifi>();
	BindingWifiAdapter adapter;
		TextView tvTitle;
    ImageView ivIcon;
    Button btnApplications;
    View placeholderView;
    int selectedPosition = 0;
    private String wifiPassword;
    private String wifiSsid;
    private String shopName;
    private String wifiMac;
    /**
     * Sent as the type field by submitWifiInfo, "0" unless changed beforehand. It is
     * package-private, so other classes in this package can reach it.
     */
    String collectType="0";

	@Override
	void initView() {
		setContentView(R.layout.activity_bindingwifisave);
		lvSavedWifi=(ListView) findViewById(R.id.lv_activity_bindingwifisave_list);
		tvTitle=(TextView) findViewById(R.id.tv_activity_bindingwifisave_textname);
		ivIcon=(ImageView) findViewById(R.id.list_bindingwifisave_im2);
		tvShopNameLabel=(TextView) findViewById(R.id.list_bindingwifisave_tv1);
		findViewById(R.id.tv_bindingwifisave_title).setOnClickListener(this);
		findViewById(R.id.tv_bindingwifisave_xiayibu).setOnClickListener(this);
        rlShopName=(RelativeLayout) findViewById(R.id.rl_bindingwifisave_shopname);
        btnApplications=(Button) findViewById(R.id.bt_bindingwifisave_applications);
        btnApplications.setOnClickListener(this);
        lvSavedWifi.setOnItemClickListener(new BindingWifiSaveItemClickListener(this));
        rlShopName.setOnClickListener(new BindingWifiSaveClickListener(this));
		
	}

	@Override
	void initData() {
        // These keys match the extras put by BindingWifiActivity. Because that screen appends ""
        // to each value, a missing value arrives as the text "null" rather than as null.
        wifiPassword=getIntent().getStringExtra("wifipass");
        wifiSsid=getIntent().getStringExtra("ssid");
        wifiMac=getIntent().getStringExtra("r_mac");
        // Falls back to an empty shop name when none was ever stored, and that empty value is also
        // what submitWifiInfo sends.
        shopName=preferences.getString("shopName","");
        tvShopNameLabel.setText(shopName);

        // The adapter is bound while the list is still empty, before either request is sent.
        adapter = new BindingWifiAdapter(context, bindingWifiList);
        lvSavedWifi.setAdapter(adapter);
        requestCollectWifi();
        requestServiceStatus();
	}

	/**
	 * Sends no parameters and leaves the response entirely to RouterTypeCallback.
	 */
	final void requestServiceStatus() {
        NetworkUtil.sendRequest(this, "http://mapp.shopservice.example/BusinessData/Get_service_status", null, new RouterTypeCallback(this));
    }
    final void requestCollectWifi() {
        NetworkUtil.sendRequest(this, "http://mapp.shopservice.example/Bapp/get_myshop_collectwifi", null, new BindingWifiListCallback(this));

    }
    @Override
	public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_bindingwifisave_title:
                finish();
                break;
            case R.id.tv_bindingwifisave_xiayibu:
                submitWifiInfo();
                break;
            case R.id.bt_bindingwifisave_applications:
                StringUtil.startActivity(context, ApplicationsSmartphoneboxActivity.class);
                break;
        }
    }
    /**
     * Posts the values captured in initData unchanged. Nothing here validates them, so the name,
     * MAC and password are sent exactly as received.
     */
    final void submitWifiInfo(){
        RequestParams requestParams =new RequestParams();
        requestParams.put("r_ssid",wifiSsid);
        requestParams.put("r_mac",wifiMac );
        requestParams.put("r_pwd",wifiPassword);
        requestParams.put("shopname",shopName);
        requestParams.put("type",collectType);
        NetworkUtil.sendRequest(this, "http://mapp.shopservice.example/Bapp/set_myshop_wifimessage", requestParams, new BindWifiResultCallback(this));
    }
}
