/*
 * Handles the server's answer to a feedback submission. On success it logs the response and clears
 * adviceImageUrl, which FeedbackUploadHandler sets before calling submitAdvice. Errors and no
 * network change nothing.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;

import org.json.JSONObject;

/*
 * 操作： 提交后台回调
 * 类：   FeedbackSubmitCallback   
 * 功能 ：   处理提交结果
 */
class FeedbackSubmitCallback implements RequestCallback {

    final FeedbackAdviceActivity activity;
    
    FeedbackSubmitCallback(FeedbackAdviceActivity feedbackAdviceActivity) {
        activity=feedbackAdviceActivity;
    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("FeedbackAdviceActivity", response.toString());
        int data = response.optInt("data");
        activity.adviceImageUrl = null;
        
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onFinish() {
        activity.submitAdvice();
    }

}
