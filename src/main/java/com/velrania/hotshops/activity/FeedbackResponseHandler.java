/*
 * Handles the reply to a feedback submit. On success it logs the response, increments the
 * activity's submitCount and shows a short toast. No-network and error replies do nothing here.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * Result of the feedback submit; each accepted submit counts towards the limit of five.
 */
class FeedbackResponseHandler implements NetworkUtil.RequestCallback {
	final FeedbackActivity activity;

	FeedbackResponseHandler(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.submitFeedback();
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug("FeedbackActivity", response.toString());
		activity.submitCount++;
		ToastUtil.showShort(activity, "提交成功");
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onError(int errorCode, String message) {
	}
}
