/*
 * Network callback for publishing a shop promotion. Every outcome except onFinish dismisses
 * loadingDialog; onFinish calls back into submitPromotion, and success shows a toast chosen by the
 * server's data field.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * 发布
 * 
 */
class ShopPromotionPublishCallback implements RequestCallback {
	final ShopPromotionActivity activity;
	
	ShopPromotionPublishCallback(ShopPromotionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		activity.submitPromotion();
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		activity.loadingDialog.dismiss();
//		{"data":1}
		LogUtil.debug("ShopPromotionActivity", jsonObject.toString());
		// optInt yields 0 when data is missing or not numeric, so only exactly 1 is reported as
		// published and anything else as a failure.
		int resultNumber = jsonObject.optInt("data");
		if (resultNumber == 1) {
			ToastUtil.showShort(activity.context, "发布成功");
		} else {
			ToastUtil.showShort(activity.context, "发布失败");
		}
	}

	@Override
	public void onError(int code, String message) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onNoNetwork() {
		activity.loadingDialog.dismiss();
	}

}
