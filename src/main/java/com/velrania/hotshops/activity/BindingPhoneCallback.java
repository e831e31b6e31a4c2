/*
 * Handles the reply to a phone-binding request from BindingPhoneActivity. The data field is
 * compared as a string code. "1" toasts success and closes the activity, "0" toasts a binding
 * failure, and "2" toasts a wrong verification code. Every other code, and errors, no network and
 * completion, change nothing.
 */
package com.velrania.hotshops.activity;

import org.json.JSONObject;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

class BindingPhoneCallback implements NetworkUtil.RequestCallback
{
    final BindingPhoneActivity activity;
    
    BindingPhoneCallback(final BindingPhoneActivity activity) {
        this.activity=activity;
    }
    
    @Override
    public void onError(final int n, final String s) {
    }
    
    @Override
    public void onFinish() {
    }
    
    @Override
    public void onNoNetwork() {
    }
    
    @Override
    public void onSuccess(final JSONObject jsonObject) {
        // Any exception while reading the reply is caught and dropped, so a malformed reply leaves
        // the screen as it was with no toast.
        try {
            // optString returns an empty string rather than null for a missing field, so the
            // equals calls below always have a receiver.
            final String optString = jsonObject.optString("data");
            if (optString.equals("1")) {
                LogUtil.debug("AlterPhoneActivity", "成功绑定!");
                ToastUtil.showShort(activity.getApplicationContext(), "成功绑定!");
                activity.finish();
            }
            else if (optString.equals("0")) {
                LogUtil.debug("AlterPhoneActivity", "绑定失败!");
                ToastUtil.showShort(activity.getApplicationContext(), "绑定失败!");
            }
            else if (optString.equals("2")) {
                LogUtil.debug("AlterPhoneActivity", "验证码错误!");
                ToastUtil.showShort(activity.getApplicationContext(), "验证码错误!");
            }
        }
        catch (Exception ex) {}
    }
    
}
