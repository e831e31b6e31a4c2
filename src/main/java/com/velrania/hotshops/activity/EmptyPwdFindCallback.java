/*
 * Request callback for PwdFindActivity in which all four handlers are empty. It suits requests
 * whose result, failure or lack of network needs no reaction on screen.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

/**
 * 空回调
 */
class EmptyPwdFindCallback implements NetworkUtil.RequestCallback {
    final PwdFindActivity activity;

    EmptyPwdFindCallback(PwdFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(JSONObject response) {
    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
