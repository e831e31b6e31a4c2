/*
 * Callback for PwdFindActivity's check of the phone and code it holds. data 1 opens
 * PwdSetNewActivity with from set to account and closes this screen; any other value asks the user
 * to request a new code.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * 校验验证码是否正确
 */
class VerifyCodeCallback2 implements NetworkUtil.RequestCallback {
    final PwdFindActivity activity;
    private final String phone;
    private final String code;

    VerifyCodeCallback2(PwdFindActivity activity, String phone, String code) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onFinish() {
        // onFinish calls checkPhoneCode again with the stored phone and code.
        activity.checkPhoneCode(phone, code);
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // getInt throws when data is missing or not numeric. The catch below only prints, so
            // the user sees no toast.
            int status = response.getInt("data");
            if (status == 1) {
                Intent nextIntent = new Intent(activity.getApplicationContext(), PwdSetNewActivity.class);
                nextIntent.putExtra("from", "account");
                activity.startActivity(nextIntent);
                activity.finish();
                // The toast uses the application context, which stays valid after finish.
                ToastUtil.showShort(activity.getApplicationContext(), "验证成功，请重新设置密码");
            } else {
                ToastUtil.showShort(activity.getApplicationContext(), "验证失败，请重新获取验证码");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No network or an error shows nothing to the user.
     */
    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
