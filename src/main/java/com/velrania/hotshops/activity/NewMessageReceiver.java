/*
 * Broadcast receiver that, on any broadcast delivered to it, shows the main screen's message dot
 * and sets the newmessage preference to true so the state outlasts the view.
 */
package com.velrania.hotshops.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velrania.hotshops.util.LogUtil;

class NewMessageReceiver extends BroadcastReceiver {
    final MainActivity activity;

    NewMessageReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.messageDot.setVisibility(View.VISIBLE);
        this.activity.prefs.edit().putBoolean("newmessage", true).commit();
        LogUtil.debug("MainActivity", "收到广播");
    }
}
