/*
 * On a click, leaves the guide for the login screen. The isFirstInstall flag in the "unclearable"
 * preferences is set to false, LoginActivity is started, and the guide activity is finished so
 * that Back does not return to it.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

//引导页进入登录页
class GuideStartClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideStartClickListener(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public void onClick(View v) {
        //设置不是第一次安装
        activity.getSharedPreferences("unclearable", Context.MODE_PRIVATE).edit().putBoolean("isFirstInstall", false)
                .commit();
        //跳转登录页
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
