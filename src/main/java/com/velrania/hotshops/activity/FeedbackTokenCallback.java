/*
 * Stores the key returned by the server in the feedback activity's uploadKey.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 操作：意见反馈界面
 * 类：  FeedbackTokenCallback        
 * 功能  ： 回调加载密钥
 */
class FeedbackTokenCallback implements RequestCallback {

    final FeedbackAdviceActivity activity;
    
    FeedbackTokenCallback(FeedbackAdviceActivity feedbackAdviceActivity) {
        activity=feedbackAdviceActivity;
    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // If data is missing, getString throws and uploadKey keeps its previous value; errors
            // and no network also leave it unchanged.
            activity.uploadKey = response.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onFinish() {
        activity.fetchImageKeys();
    }

}
