/*
 * Receives the result of a feedback image upload through JSONObjectRet. A failure shows a toast; a
 * success records the file's hash as adviceImageUrl and submits the feedback.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/*
 * 操作：意见反馈图片上传回调
 * 类：  FeedbackUploadHandler        
 * 功能    ： 上传成功后提交，失败提示
 */
class FeedbackUploadHandler extends com.qiniu.auth.JSONObjectRet {
    
    final FeedbackAdviceActivity activity;
    
    FeedbackUploadHandler(FeedbackAdviceActivity feedbackAdviceActivity) {
        activity=feedbackAdviceActivity;
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtil.showShort(activity.context, "发送失败!");
    }

    @Override
    public void onSuccess(JSONObject json) {
        // Set before submitAdvice is called, and cleared again by FeedbackSubmitCallback after a
        // successful submit.
        activity.adviceImageUrl = json.optString("hash"); //上传文件的hash
        activity.submitAdvice();
        LogUtil.debug("FeedbackAdviceActivity",activity.adviceImageUrl);
    }

}
