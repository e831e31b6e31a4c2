/*
 * Reads the binding-status reply for EditdataActivity: it logs the reply, stores "router" as
 * saveFlag and "wifi" as bindingStatus, and highlights btnWifi when that status is 1. onFinish
 * repeats loadBindingStatus, errors are ignored, and no network shows a toast.
 */
package com.velrania.hotshops.activity;

import android.graphics.Color;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class EditDataCallback implements NetworkUtil.RequestCallback {
    final EditdataActivity activity;

    EditDataCallback(EditdataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.loadBindingStatus();
    }

    @Override
    public void onError(int errorType, String text) {
    }

    @Override
    public void onSuccess(JSONObject data) {
        LogUtil.debug("EditdataActivity", data.toString());
        activity.saveFlag = data.optInt("router");
        activity.bindingStatus = data.optInt("wifi");

        // Only 1 changes the button's look; any other value, including 0 for a missing key, leaves
        // it as it is.
        switch (activity.bindingStatus) {
            case 1:
                activity.btnWifi.setBackgroundResource(R.drawable.vip_manager_menu_back_pressed);
                activity.btnWifi.setTextColor(Color.WHITE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNoNetwork() {
        ToastUtil.showShort(activity.context, "服务器繁忙!");
    }
}
