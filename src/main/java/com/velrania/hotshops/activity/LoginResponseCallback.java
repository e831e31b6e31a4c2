/*
 * Handles the reply to a login made with a given username, password and progress dialog. On
 * success it reads the first businessinfo entry, saves the account fields through saveLoginInfo
 * and the info flag in preferences, then sends an incomplete profile to ImproveDataActivity or
 * routes by role id. Error and no-network replies only dismiss the dialog, and onFinish calls
 * login again with the same three values.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Intent;

import com.velrania.hotshops.util.NetworkUtil.RequestCallback;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class LoginResponseCallback implements RequestCallback {
    final LoginActivity activity;
    private final String username;
    private final Dialog dialog;
    private final String password;

    LoginResponseCallback(LoginActivity loginActivity, String username, String password, Dialog dialog) {
        this.activity = loginActivity;
        this.username = username;
        this.password = password;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        this.activity.login(this.username, this.password, this.dialog);
    }

    @Override
    public void onNoNetwork() {
        this.dialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            this.dialog.dismiss();
            LogUtil.debug("LoginActivity", response.toString());
            // getJSONArray and getJSONObject throw if businessinfo is missing or empty, and the
            // catch below turns that into the server-busy toast.
            JSONObject array = response.getJSONArray("businessinfo").getJSONObject(0);
            int userRole = array.optInt("roleid");
            String userRole2 = array.optString("username");
            String userid_jpush = array.optString("userid");
            String user_id = array.optString("id");
            String account = array.optString("name");
            String shop_address = array.optString("shopaddress");
            String shop_logo = array.optString("shoplogo");
            this.activity.saveLoginInfo(this.username, this.password, account, user_id, userRole2, userid_jpush, userRole, shop_address, shop_logo);
            // optInt yields 0 when info is absent, and 0 leads to ImproveDataActivity and finish()
            // before any role routing, the switch preference or the analytics event.
            int isImproved = array.optInt("info");
            this.activity.preferences.edit().putInt("info", isImproved).commit();
            if (isImproved == 0) {
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), ImproveDataActivity.class));
                ToastUtil.showShort(this.activity.getApplicationContext(), "请完善商户资料");
                this.dialog.dismiss();
                this.activity.finish();
                return;
            }
            // Ids 1 and 2 open the main screen and 4 the employee home; any other id shows a toast
            // but still reaches the switch write and analytics below.
            switch (userRole) {
                case 1:
                case 2:
                    this.activity.openMain();
                    break;
                case 4:
                    this.activity.openEmployeeHome();
                    break;
                default:
                    ToastUtil.showShort(this.activity.getApplicationContext(), "登录者身份异常");
                    break;
            }
            this.activity.preferences.edit().putInt("switch", 2).commit();
            com.umeng.analytics.MobclickAgent.onEvent(this.activity.getApplicationContext(), "login", account);
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(this.activity.getApplicationContext(), "服务器忙(20002)");
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        this.dialog.dismiss();
    }
}
