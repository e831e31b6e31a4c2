/*
 * Copies SMS promotion figures from the data object into SMSPromotionActivity fields. Failures are
 * only printed, and no network or errors do nothing.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

/**
 * 获取短信推广信息回调
 */
class SmsPromotionDataCallback implements NetworkUtil.RequestCallback {
    final SMSPromotionActivity activity;

    SmsPromotionDataCallback(SMSPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // onFinish calls loadMemberCount on the activity.
        activity.loadMemberCount();
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            LogUtil.debug("SMSPromotionActivity", response.toString());
            JSONObject data = response.getJSONObject("data");
            // optInt and optString give 0 or empty when a key is missing, but getJSONObject and
            // getInt throw. A missing phone therefore stops the copy after vipCount and
            // coolingEndTime are already set.
            activity.vipCount = data.optInt("surplusimgnum");
            activity.coolingEndTime = data.optString("nexttime");
            data.getString("content");
            activity.memberCount = data.getInt("phone");
            activity.dataLoaded = data.optInt("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
