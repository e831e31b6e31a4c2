/*
 * Callback for the upload-token request: success stores the response's data string in uploadToken,
 * a JSON failure only prints the stack trace, error and no-network do nothing, and onFinish calls
 * fetchUploadToken.
 */
package com.velrania.hotshops.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.velrania.hotshops.util.NetworkUtil;

class SetAdvertisingResultCallback implements NetworkUtil.RequestCallback {

    final SetAdvertisingActivity setAdvertisingActivity;

    SetAdvertisingResultCallback(SetAdvertisingActivity activity) {
        this.setAdvertisingActivity = activity;
    }

    @Override
    public void onError(int errCode, String errInfo) {

    }

    @Override
    public void onFinish() {
        setAdvertisingActivity.fetchUploadToken();

    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onSuccess(JSONObject data) {
        try {
            setAdvertisingActivity.uploadToken = data.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
