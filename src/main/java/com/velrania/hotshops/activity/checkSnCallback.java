/*
 * Network callback for SNActivity's serial lookup. On success it hands the raw reply text,
 * together with the trimmed serial, to showResult.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

/**
 * Reply of the serial check typed in on SNActivity: opens the result screen with the reply.
 */
class checkSnCallback implements NetworkUtil.RequestCallback {
    final SNActivity activity;

    checkSnCallback(SNActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.submitSn();
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The serial is read from snInput when the reply arrives, not when the request was sent.
        // Any edit made while waiting therefore reaches the result screen.
        activity.showResult(response.toString(), activity.snInput.getText().toString().trim());
    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onError(int errorCode, String message) {
    }
}
