/*
 * Stores the upload token returned by the server on the activity, so a later image upload can use
 * it.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UploadLicenseHashCallback implements NetworkUtil.RequestCallback {
    final UploadLicenseActivity activity;

    UploadLicenseHashCallback(UploadLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {

        try {
            // getString throws if "data" is absent. The exception is caught, so uploadToken keeps
            // its previous value.
            activity.uploadToken = json.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onFinish() {
        // Runs after an automatic re-login: the request is sent again.
        activity.fetchUploadToken();
    }

    @Override
    public void onNoNetwork() {

    }
}
