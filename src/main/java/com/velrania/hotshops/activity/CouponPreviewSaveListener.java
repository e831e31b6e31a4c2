/*
 * Handles the reply to CouponPreviewActivity's coupon save. A "data" value of 1 opens CouponSaveOk
 * with the new coupon id, the chosen coupon and the share link from the reply, then closes the
 * preview. Any other value shows a failure toast. After a re-login the save is sent again; errors
 * and no-network replies do nothing.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * 保存回调
 */
class CouponPreviewSaveListener implements RequestCallback {
	
	final CouponPreviewActivity couponPreviewActivity;

	CouponPreviewSaveListener(CouponPreviewActivity couponPreviewActivity) {
		this.couponPreviewActivity = couponPreviewActivity;
	}

	@Override
	public void onNoNetwork() {

	}

	@Override
	public void onFinish() {
		// Sends the save again after an automatic re-login.
		couponPreviewActivity.saveCoupon();
	}

	@Override
	public void onError(int errorCode, String msg) {

	}

	@Override
	public void onSuccess(JSONObject object) {
		LogUtil.debug("CouponPreviewActivity", object.toString());
		// optInt turns a missing or non-numeric "data" into 0, which counts as a failure.
		if (object.optInt("data") == 1) {
			ToastUtil.showShort(couponPreviewActivity.context, "保存成功");
			String couponId = object.optString("id");
			String shareUrl = object.optString("shareurl");
			Intent intent = new Intent(couponPreviewActivity.context,CouponSaveOk.class);
			intent.putExtra("couponid", couponId);
			intent.putExtra("selectcoupon", couponPreviewActivity.selectCoupon);
			intent.putExtra("shareurl", shareUrl);
			couponPreviewActivity.startActivity(intent);
			// Finishing after starting the next screen takes the preview off the back stack, so
			// pressing back from the success screen does not return here.
			couponPreviewActivity.finish();
		} else {
			ToastUtil.showShort(couponPreviewActivity.context, "保存失败");
		}
	}
}
