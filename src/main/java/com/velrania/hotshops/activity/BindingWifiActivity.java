/*
 * Lets the user pick the Wi-Fi network to bind, then passes its name, password and access-point
 * MAC on to BindingWifiSaveActivity. initData picks one of three screens from the current Wi-Fi
 * state: connected, on but not connected, or off. Only the middle case registers WifiConnReceiver,
 * starts the monitor thread and fills the scan list. ssid and bssid are shared state. They are set
 * either at startup or by the receiver once a connection completes, and onClick reads them.
 * WifiHandler runs refreshWifiList on the main thread whenever it receives MSG_SCAN_WIFI.
 */
package com.velrania.hotshops.activity;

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
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.BindingWifiAdapter2;
import com.velrania.hotshops.bean.WifiList;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.util.WifiAdminUtil;

import java.util.ArrayList;
import java.util.List;

public class BindingWifiActivity extends BaseActivity {
    private static final String TAG="BindingWifiActivity";

    private TextView tvTitle,tvHint,tvConnected,tvWifiName,tvNext;
    Context context=this;
    private LinearLayout llConnected,llBindingWifi;
    WifiManager wifiManager;
    WifiAdminUtil wifiAdmin;
    private String bssid, password, ssid;
    private PullToRefreshListView lvWifiList;
    private EditText etWifiName;
    private EditText etPassword;
    private BindingWifiAdapter2 wifiListAdapter;
    /**
     * The adapter is handed this same list object, so refreshWifiList clears and refills it in
     * place instead of replacing it.
     */
    List<WifiList> wifiList=new ArrayList<WifiList>();
    private WifiConnReceiver receiver;
    protected boolean scanEnabled=true;
    /**
     * Starts true and is set false in the connected and Wi-Fi-off branches of initData and in
     * onDestroy, so it stays true only while the scanning screen is alive.
     */
    protected boolean running=true;
    /**
     * Built during field initialisation, which happens on the main thread, so the no-argument
     * Handler binds to the main looper and its messages run where views may be changed.
     */
    WifiHandler wifiHandler=new WifiHandler();
    private static final int MSG_SCAN_WIFI=100;
    /**
     * The Wi-Fi-off branch of initData never assigns this field, so it keeps the default 0 there
     * too, and onClick then reads both name and password from the edit fields.
     */
    private int wifiState=0;    //0:已连接wifi;    1:wifi开启但未连接
    @Override
    void initView() {
        setContentView(R.layout.activity_bindingwifi);
        llBindingWifi=(LinearLayout) findViewById(R.id.ll_bindingwifi_llay);
        llConnected=(LinearLayout) findViewById(R.id.ll_activity_bindingwifi_yilianjie);
        lvWifiList=(PullToRefreshListView) findViewById(R.id.lv_bindingwifi_allcoupons);
        tvWifiName=(TextView) findViewById(R.id.tv_activity_bindingwifi_wifinicheng);
        tvHint=(TextView) findViewById(R.id.tv_activity_bindingwifi_text);
        tvNext=(TextView) findViewById(R.id.tv_bindingwifi_xiayibu);
        tvConnected=(TextView) findViewById(R.id.tv_activity_bindingwifi_Connected);
        tvTitle=(TextView) findViewById(R.id.tv_bindingwifi_title);
        etWifiName=(EditText) findViewById(R.id.ed_bindingwifi_edittitle);
        etPassword=(EditText) findViewById(R.id.tv_bindingwifi_pass);

        tvNext.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        lvWifiList.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        lvWifiList.setOnItemClickListener(new BindingWifiItemClickListener(this));
    }

    @Override
    void initData() {
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        wifiAdmin=new WifiAdminUtil(context);
        // The three branches are exclusive, and the order matters: a connected network wins over
        // merely enabled Wi-Fi, and anything else is treated as Wi-Fi off.
        if (NetworkUtil.isWifiConnected(context)) {//有wifi连接
            LogUtil.debug(TAG, "有wifi连接");
            wifiState=0;
            llBindingWifi.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
            tvWifiName.setVisibility(View.GONE);
            lvWifiList.setVisibility(View.GONE);
            llConnected.setVisibility(View.GONE);

            WifiInfo wifiInfo2 = wifiManager.getConnectionInfo();
            // getSSID wraps a readable name in double quotes, so a reported "\"ShopNet\"" becomes
            // ShopNet before it is shown and stored.
            ssid = wifiInfo2.getSSID().replace("\"","");
            bssid = wifiInfo2.getBSSID();
            etWifiName.setText(ssid);
            running=false;
            wifiList.clear();
        } else if (wifiManager.isWifiEnabled()) {//wifi开启
            wifiState=1;
            llBindingWifi.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.GONE);
            llConnected.setVisibility(View.GONE);
            tvWifiName.setVisibility(View.VISIBLE);
            // The receiver is registered only in this branch, which is why onDestroy checks it for
            // null before unregistering.
            registerWifiReceiver();
            startScanThread();
            // The adapter is created only here, and refreshWifiList calls notifyDataSetChanged on
            // it, so it must exist before the first refresh on the next line.
            wifiListAdapter = new BindingWifiAdapter2(BindingWifiActivity.this, wifiList);
            lvWifiList.setAdapter(wifiListAdapter);
            refreshWifiList();
        } else {//wifi关闭
            tvNext.setVisibility(View.GONE);
            llBindingWifi.setVisibility(View.GONE);
            llConnected.setVisibility(View.GONE);
            lvWifiList.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
            tvWifiName.setVisibility(View.VISIBLE);
            tvWifiName.setText("wifi未开启");
            running=false;
            wifiList.clear();
        }
    }

    /** 判断wifi是否加密 */
    public boolean isEncrypted(String wifistr) {
        String wifistr2 = "";
        if (wifistr.toUpperCase().contains("WPA-PSK"))
            wifistr2 = "WPA";
        if (wifistr.toUpperCase().contains("WPA2-PSK"))
            wifistr2 = "WPA2";
        if (wifistr.toUpperCase().contains("WPA-PSK")
                && wifistr.toUpperCase().contains("WPA2-PSK"))
            wifistr2 = "WPA/WPA2";
        if (wifistr.toUpperCase().contains("WEP"))
            wifistr2 = "WEP";
        // Only the emptiness of the label decides the result, so the order of the overriding
        // assignments above has no effect on it.
        return (!TextUtils.isEmpty(wifistr2));
    }


    /**
     * Rebuilds wifiList from the admin's latest scan results. Each ScanResult becomes one entry
     * holding its SSID, BSSID, capability string and signal level, and the adapter is then
     * notified.
     */
    private void refreshWifiList() {
        wifiAdmin.scan();
        List<ScanResult> results = wifiAdmin.getScanResults();
        if (wifiList.size() > 0) {
            wifiList.clear();
        }
        // Nothing is merged, so a network served by two access points shows as two rows with the
        // same name and different BSSIDs.
        for (ScanResult result : results) {
            wifiList.add(new WifiList(result.SSID,result.BSSID,result.capabilities,result.level));

        }

        wifiListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_bindingwifi_title:
                finish();
                break;
            case R.id.tv_bindingwifi_xiayibu:
                // In state 0 the user may have edited the name, so both fields are read fresh. In
                // state 1 ssid keeps whatever the receiver stored after a connection and the
                // password comes from preferences.
                if (wifiState==0) {
                    password = etPassword.getText().toString();
                    ssid = etWifiName.getText().toString();
                }else if (wifiState==1) {
                    password=preferences.getString("pass","");
                }
                // In state 1 with no completed connection yet, ssid is still null,
                // TextUtils.isEmpty returns true and the toast is shown instead of moving on.
                if (!TextUtils.isEmpty(ssid)){
                    Intent intent = new Intent(this, BindingWifiSaveActivity.class);
                    // Appending "" turns a null value into the text "null", so the next screen
                    // always receives non-null strings.
                    intent.putExtra("wifipass", password + "");
                    intent.putExtra("ssid", ssid + "");
                    intent.putExtra("r_mac",bssid+"");
                    startActivity(intent);
                }
                else
                    ToastUtil.showShort(context, "路由名称不能为空");
                break;
        }
    }

    /**
     * 开启循环扫描WiFi网络列表的线程
     */
    private void startScanThread() {
        new WifiStateMonitorThread(this).start();
    }

    @Override
    protected void onDestroy() {
        // receiver is non-null only when initData took the Wi-Fi-on-but-not-connected branch.
        if(receiver!=null){
            unregisterReceiver(receiver);
        }
        running=false;
        super.onDestroy();
    }


    class WifiHandler extends Handler {
        private WifiHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case MSG_SCAN_WIFI:
                    refreshWifiList();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 注册WiFi连接广播监听器
     */
    private void registerWifiReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        receiver = new WifiConnReceiver();
        registerReceiver(receiver, filter);
    }

    public class WifiConnReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The error extra defaults to -1 when absent, so the toast appears only on an explicit
            // authentication failure, not on every supplicant state change.
            if (intent.getAction().equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
                int tmpint= intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
                if(tmpint== WifiManager.ERROR_AUTHENTICATING){//密码错误
                    ToastUtil.showShort(context, "密码错误");
                }
            }

            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    State state = networkInfo.getState();
                    boolean isConnected = state == State.CONNECTED;
                    if (isConnected) {
                        // Stores the new network's BSSID and unquoted SSID for onClick and
                        // switches to the connected panel. wifiState stays 1, so the password
                        // still comes from preferences.
                        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                        bssid=connectionInfo.getBSSID();
                        ssid=connectionInfo.getSSID().replace("\"","");
                        LogUtil.debug(TAG, bssid+"------"+ssid);
                        tvHint.setVisibility(View.GONE);
                        tvWifiName.setVisibility(View.GONE);
                        llBindingWifi.setVisibility(View.GONE);
                        llConnected.setVisibility(View.VISIBLE);
                        tvNext.setVisibility(View.VISIBLE);
                        tvConnected.setText(ssid+"\n已连接");
                    } else if (!NetworkUtil.isWifiConnected(context)&&wifiManager.isWifiEnabled()) {
                        llBindingWifi.setVisibility(View.GONE);
                        tvHint.setVisibility(View.VISIBLE);
                        tvNext.setVisibility(View.GONE);
                        llConnected.setVisibility(View.GONE);
                        tvWifiName.setVisibility(View.VISIBLE);
                    }
                }
            }


        }

    }

}
