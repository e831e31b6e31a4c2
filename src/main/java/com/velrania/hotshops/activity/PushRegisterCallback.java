/*
 * JPush alias and tag callback that logs success when the response code is 0 and logs the code
 * otherwise; alias and tags are ignored.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

class PushRegisterCallback implements TagAliasCallback {
    final LoginActivity activity;

    PushRegisterCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
        if (responseCode == 0) {
            LogUtil.info("LoginActivity", "极光注册成功");
        } else {
            LogUtil.info("LoginActivity", "极光注册失败:" + responseCode);
        }
    }
}
