/*
 * Common base for the app's plain activities. onCreate loads the "config" preferences, builds the
 * loading dialog and a Handler, and registers a receiver for the "finish" broadcast. It then calls
 * the subclass's initView and initData in that order, while Umeng analytics is told of each resume
 * and pause.
 */
package com.velrania.hotshops.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.velrania.hotshops.util.DialogFactory;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

    protected SharedPreferences preferences;
    protected Dialog loadingDialog;
    protected Handler handler;
    private BroadcastReceiver finishReceiver = new FinishActivityReceiver(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("config", MODE_PRIVATE);
        loadingDialog = DialogFactory.createMessageDialog(this, "加载中...");
        handler = new Handler();
        registerFinishReceiver();
        // Runs last so subclasses can use preferences, loadingDialog and handler in both hooks;
        // initView must set the layout before initData touches any view.
        initView();
        initData();
    }

    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    private void registerFinishReceiver() {

        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("finish");
        registerReceiver(finishReceiver, iFilter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver stays registered for the whole
        // life of the activity.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    abstract void initView();

    abstract void initData();

}
