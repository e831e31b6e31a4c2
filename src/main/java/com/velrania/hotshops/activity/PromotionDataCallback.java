/*
 * Callback for the third-party list request that shows the activity's third-party view when the
 * data array has entries and hides it with GONE when the array is empty. Error and no-network
 * replies leave the view as it is, and onFinish calls loadThirdPartyList again.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.util.NetworkUtil.RequestCallback;
import com.velrania.hotshops.util.LogUtil;

import org.json.JSONObject;

class PromotionDataCallback implements RequestCallback {
    final MessagePromotionActivity activity;

    PromotionDataCallback(MessagePromotionActivity messagePromotionActivity) {
        this.activity = messagePromotionActivity;
    }

    @Override
    public void onFinish() {
        this.activity.loadThirdPartyList();
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("MessagePromotionActivity", response.toString());
        if (response.optJSONArray("data").length() == 0) {
            this.activity.thirdPartyView.setVisibility(View.GONE);
        } else {
            this.activity.thirdPartyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
