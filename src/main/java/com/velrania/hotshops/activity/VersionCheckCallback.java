/*
 * Callback for the version check request that, on success, logs the reply and saves the version
 * name given at construction under curVerName. Error and no-network replies leave preferences
 * untouched, and onFinish calls checkVersion again.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil.RequestCallback;
import com.velrania.hotshops.util.LogUtil;

import org.json.JSONObject;

class VersionCheckCallback implements RequestCallback {
    final MainActivity activity;
    private final String versionName;

    VersionCheckCallback(MainActivity mainActivity, String versionName) {
        this.activity = mainActivity;
        this.versionName = versionName;
    }

    @Override
    public void onFinish() {
        this.activity.checkVersion();
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("MainActivity", response.toString());
        this.activity.prefs.edit().putString("curVerName", this.versionName).commit();
    }

    @Override
    public void onNoNetwork() {
    }
}
