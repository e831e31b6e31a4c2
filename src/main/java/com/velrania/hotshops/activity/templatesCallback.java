/*
 * Network callback that appends the server's usage-text templates, in array order, to
 * ReleaseCoupon.descItems.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求说明模板回调: "data" is an array of usage texts.
 */
class templatesCallback implements NetworkUtil.RequestCallback {
    final ReleaseCoupon activity;

    templatesCallback(ReleaseCoupon activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.loadTemplates();
    }

    @Override
    public void onSuccess(JSONObject response) {
        // optJSONArray returns null when "data" is absent or not an array; the method then leaves
        // descItems untouched.
        JSONArray data = response.optJSONArray("data");
        if (data == null)
            return;
        for (int i = 0; i < data.length(); i++) {
            // Items are added after whatever descItems already holds; non-string elements are
            // stored as their text form.
            activity.descItems.add(data.optString(i));
        }
    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onError(int errorCode, String message) {
    }
}
