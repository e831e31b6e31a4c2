/*
 * Callback for PwdWifiModifyActivity's Wi-Fi password change. Success shows a toast, stores the
 * password through saveWifiPwd and closes the screen.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * 修改WIFI密码
 */
class PwdWifiModifyCallback implements NetworkUtil.RequestCallback {
    final PwdWifiModifyActivity activity;

    PwdWifiModifyCallback(PwdWifiModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.submitWifiPwd();
    }

    @Override
    public void onSuccess(JSONObject response) {
        ToastUtil.showShort(activity.getApplicationContext(), "密码修改成功");
        // saveWifiPwd is reached only from onSuccess here, so no-network and error replies never
        // call it.
        activity.saveWifiPwd();
        activity.finish();
    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Error 10033 calls showNoSmartBoxDialog; other errors are ignored.
        if (errorCode == 10033) {
            activity.showNoSmartBoxDialog();
        }
    }
}
