/*
 * Request callback for AlterPhoneActivity whose four handlers are all empty, so finish, error,
 * success and no-network outcomes change nothing.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil.RequestCallback;

import org.json.JSONObject;

class AlterPhoneCallback2 implements RequestCallback {
    /**
     * Stored at construction but never read.
     */
    final AlterPhoneActivity activity;

    AlterPhoneCallback2(AlterPhoneActivity alterPhoneActivity) {
        this.activity = alterPhoneActivity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onSuccess(JSONObject response) {
    }

    @Override
    public void onNoNetwork() {
    }
}
