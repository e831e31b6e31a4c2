/*
 * Takes the reply to WeChatShakeaShakeActivity's beacon status request, stores it in the
 * activity's iBeaconState and lets showState redraw the screen. On success, the server's data
 * integer is stored and also saved to preferences under applyibeacon. On error or no network, the
 * state is set to 4 and not saved.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class BeaconCallback implements NetworkUtil.RequestCallback {

    final WeChatShakeaShakeActivity activity;
    BeaconCallback(WeChatShakeaShakeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFinish() {
        // Runs after an automatic re-login: the request is sent again.
        activity.requestBeaconStatus();
    }

    @Override
    public void onError(int errorCode, String message) {
        activity.iBeaconState = 4;
        activity.showState();
    }

    @Override
    public void onSuccess(JSONObject result) {
        LogUtil.debug("WeChatShakeaShakeActivity", "myBeaconShate:" + result.toString());
        // optInt gives 0 when data is missing or not a number, so a malformed reply is stored and
        // saved as state 0.
        activity.iBeaconState = result.optInt("data");
        activity.preferences.edit().putInt("applyibeacon", activity.iBeaconState).commit();
        activity.showState();
    }

    @Override
    public void onNoNetwork() {
        activity.iBeaconState = 4;
        activity.showState();
        ToastUtil.showShort(activity.context,"服务器繁忙!");
    }
}
