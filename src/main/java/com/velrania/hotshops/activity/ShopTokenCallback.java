/*
 * Stores the "data" string of the token response in imageKey on BusinessDataActivity. onFinish
 * calls fetchImageKeys again, and error and no-network are ignored.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ShopTokenCallback implements NetworkUtil.RequestCallback {
    final BusinessDataActivity activity;

    ShopTokenCallback(BusinessDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.fetchImageKeys();
    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // If "data" is missing, getString throws and imageKey keeps its previous value.
            activity.imageKey = response.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}
