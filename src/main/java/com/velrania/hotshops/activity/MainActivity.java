/*
 * Hosts four tabbed screens behind a custom radio group, keeps an unread-message dot in sync, and
 * reports device and version details whenever the stored version name differs from the installed
 * one. onCreate builds the tabs, and initState reads unread state from PushMsgsDao, registers
 * NewMessageReceiver for the message action, applies any "to" extra, and calls checkVersion.
 * onCheckedChanged maps each radio id to a tab index, and onNewIntent reuses handleIntent so an
 * incoming intent can switch tabs in a running instance.
 */
package com.velrania.hotshops.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.db.PushMsgsDao;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.view.MyRadioGroup;
import com.umeng.analytics.MobclickAgent;

/**
 * 主页
 * <p/>
 * 分类：
 * 消息
 * 资料
 * 设置
 */
public class MainActivity extends TabActivity implements MyRadioGroup.OnCheckedChangeListener {
    private static final String TAG = "MainActivity";
    /**
     * Public static field reassigned by each instance's initViews, so it refers to the group of
     * the most recently created MainActivity.
     */
    public static MyRadioGroup radioGroup;

    TabHost tabHost;
    ImageView messageDot;
    SharedPreferences prefs;
    /**
     * Set by the first back press and read by dispatchKeyEvent to turn a following handled key
     * event into the "finish" broadcast.
     */
    boolean exitPending = false;

    private BroadcastReceiver msgReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        initState();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        messageDot = (ImageView) findViewById(R.id.iv_main_message_dot);
        radioGroup = (MyRadioGroup) findViewById(R.id.mrg_main);

        // The group is checked before the listener is attached, so this default does not call
        // onCheckedChanged; the tab host starts on tab 0 anyway.
        radioGroup.check(R.id.rb_main_home);// 默认选中首页
        radioGroup.setOnCheckedChangeListener(this);

        Intent shopIntent = new Intent(this, HomeMyShopActivity.class);
        Intent messageIntent = new Intent(this, MessageActivity.class);
        Intent vipIntent = new Intent(this, VipManagerActivity.class);
        Intent dataIntent = new Intent(this, MyDataActivity.class);

        tabHost = getTabHost();
        // Array order fixes the indexes used in onCheckedChanged: 0 HomeMyShopActivity, 1
        // MessageActivity, 2 VipManagerActivity, 3 MyDataActivity.
        addTabs(new Intent[]{shopIntent, messageIntent, vipIntent, dataIntent});
    }

    private void addTabs(Intent[] intents) {
        // Tags run from "TAB_0" to "TAB_3" with empty indicators; switching is done through the
        // radio group.
        for (int i = 0; i < intents.length; i++)
            tabHost.addTab(tabHost.newTabSpec("TAB_" + i).setContent(intents[i])
                    .setIndicator(""));
    }

    /**
     * 初始化状态
     */
    @SuppressWarnings("deprecation")
    private void initState() {
        prefs = getSharedPreferences("config", Activity.MODE_PRIVATE);

        msgReceiver = new NewMessageReceiver(this);

        // 设置消息提示的显示与隐藏
        PushMsgsDao pmd = new PushMsgsDao(this);
        boolean result = pmd.hasUnread();
        pmd.closeResources();

        if (result) {
            messageDot.setVisibility(View.VISIBLE);
            prefs.edit().putBoolean("newmessage", true).commit();
        } else {
            messageDot.setVisibility(View.INVISIBLE);
        }

        // 消息接收广播
        registerReceiver(msgReceiver, new IntentFilter(
                "cn.aijee.shop.MSG_RECEIVED_ACTION"));
        // Runs after the radio listener is attached, so a check here also switches the tab.
        handleIntent(getIntent());

        checkVersion();
    }

    /**
     * 解析推送意图
     */
    private void handleIntent(Intent intent) {
        String tab = intent.getStringExtra("to");
        // "msg" selects the message tab, which also hides the dot, and "vip" selects the VIP tab;
        // any other or missing value leaves the current selection.
        if ("msg".equals(tab)) {
            LogUtil.debug(TAG, "chanageToMsg");

            radioGroup.check(R.id.rb_main_message);
        } else if ("vip".equals(tab)) {
            radioGroup.check(R.id.rb_main_vip);
        }
    }

    /**
     * 版本变化时上报设备与版本信息
     */
    final void checkVersion() {
        // 对比版本是否变化
        String curVersion = prefs.getString("curVerName", "");

        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // Reports only when no version is stored or the installed name differs; stored "2.3"
            // with installed "2.4" sends the report, while equal names skip it.
            if (StringUtil.isEmpty(curVersion) || !versionName.equals(curVersion)) {
                String screenResolution = StringUtil.getScreenResolution(this);// 手机分辨率
                String phoneModel = Build.MODEL; // 手机型号
                String phoneBrand = Build.BRAND; // 手机品牌
                String OSVersion = Build.VERSION.RELEASE;// Android版本号
                String phoneMac = NetworkUtil.getWifiMac(this);
                int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                // Reads the logged-in username from the same "config" file as prefs, since mode 0
                // is MODE_PRIVATE.
                String shopAccount = getSharedPreferences("config", 0).getString("username", "");

                // 版本标识:当前服务器地址是否属于内测状态或者开发服务器
                boolean isInBakServer = true;
                String formalVersion;
                if ("http://mapp.example".contains("test") || "http://mapp.example".contains("bak"))
                    isInBakServer = true;
                else
                    isInBakServer = true;
                // formalVersion starts as "true" or "false", then becomes "test" or "bak" if the
                // server address contains that word, with "bak" checked last and winning.
                formalVersion = isInBakServer ? "true" : "false";
                formalVersion = "http://mapp.example".contains("test") ? "test" : formalVersion;
                formalVersion = "http://mapp.example".contains("bak") ? "bak" : formalVersion;

                RequestParams params = new RequestParams();
                params.put("brand", phoneBrand);
                params.put("model", phoneModel);
                params.put("screenResolution", screenResolution);
                params.put("release", OSVersion);
                params.put("phonemac", phoneMac);
                params.put("versionCode", versionCode + "");
                params.put("version", versionName);
                params.put("shopaccount", shopAccount);
                params.put("isFormalServer", formalVersion);

                // VersionCheckCallback receives the installed version name along with the server
                // reply.
                String url = "http://mapp.example/Bapp2_4/setVersionApp";

                // 发送请求
                NetworkUtil.sendRequest(this, url, params, new VersionCheckCallback(this, versionName));
            }
        } catch (Exception e) {
            // Any failure, including the package lookup, is printed and the report is skipped.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.debug(TAG, "onDestroy");

        // Pairs with the registration in initState.
        unregisterReceiver(msgReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets an intent delivered to the existing instance switch tabs the same way as at
        // creation.
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.debug(TAG, "onPause");
        // Umeng session tracking pauses and resumes together with the activity.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.debug(TAG, "onResume");
        MobclickAgent.onResume(this);
    }

    /**
     * 两次点击退出
     * <p/>
     * 识别到退出按钮按下之后，设置退出状态，延迟两秒，然后重置退出状态
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !exitPending) {
            ToastUtil.showShort(getApplicationContext(), "再点一次退出应用");

            // The first back press is consumed by returning true, and MainUnlockTask is posted to
            // run two seconds later.
            new Handler().postDelayed(new MainUnlockTask(this), 2000);

            exitPending = true;
        } else {
            result = super.dispatchKeyEvent(event);

            LogUtil.debug(TAG, exitPending + "=====" + result);

            // 正在等待退出时，收到这个事件，则直接退出
            if (result && exitPending) {
                // Only an event the superclass reports as handled while exitPending is set sends
                // the app-wide "finish" broadcast.
                getApplicationContext().sendBroadcast(new Intent("finish"));
            }
        }
        return result;
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        // Each radio id maps to the tab index fixed in addTabs; unknown ids are ignored.
        switch (checkedId) {
            case R.id.rb_main_home:
                tabHost.setCurrentTab(0);
                break;

            case R.id.rb_main_message:
                tabHost.setCurrentTab(1);
                // Opening the message tab hides the dot but leaves the "newmessage" preference as
                // it was.
                messageDot.setVisibility(View.INVISIBLE);// 隐藏消息提示
                break;

            case R.id.rb_main_vip:
                tabHost.setCurrentTab(2);
                break;

            case R.id.rb_main_settings:
                tabHost.setCurrentTab(3);
                break;

            default:
                break;
        }
    }
}
