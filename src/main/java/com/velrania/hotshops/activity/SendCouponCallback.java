/*
 * Handles the reply to a mass push send from MessagePromotionActivity. data 1 shows a success
 * toast with the next allowed send time from the reply, clears the message box and closes the
 * activity. Any other value reports that today's sends are used up.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class SendCouponCallback implements NetworkUtil.RequestCallback {

	final MessagePromotionActivity activity;
	
	SendCouponCallback(MessagePromotionActivity act){
		activity = act;
	}
	
	@Override
	public void onFinish() {
		// onFinish calls sendPushMessage again on the activity.
		activity.sendPushMessage();
	}

	@Override
	public void onNoNetwork() {
		// The no-network and error paths only dismiss the loading dialog, and the typed message
		// stays.
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.loadingDialog.dismiss();
		LogUtil.debug("MessagePromotionActivity", "发布优惠券:" + response.toString());
		if(response.optInt("data")==1){
			ToastUtil.showLong(activity.getApplicationContext(), "发布消息成功，下次可发布时间:"+response.optString("time"));
			activity.messageEdit.setText("");
			activity.finish();
		}else{
			ToastUtil.showLong(activity.getApplicationContext(), "今日群发次数已用完");
		}
	}

	@Override
	public void onError(int statusCode, String content) {
		activity.loadingDialog.dismiss();
	}

}
