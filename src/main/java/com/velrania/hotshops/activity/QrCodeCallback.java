/*
 * Handles the account-info reply for MyQRCodeActivity. Error, no-network and success all dismiss
 * the loading dialog, and onFinish calls loadAccountInfo again.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

/**
 * Stores the QR code URL from data, then calls scheduleShowQrCode.
 */
class QrCodeCallback implements NetworkUtil.RequestCallback {

	final MyQRCodeActivity activity;
	
	QrCodeCallback(MyQRCodeActivity act){
		activity = act;
	}
	
	@Override
	public void onFinish() {
		activity.loadAccountInfo();
	}

	@Override
	public void onError(int statusCode, String content) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.loadingDialog.dismiss();
		JSONObject obj = response.optJSONObject("data");
	    // The URL is set before scheduling so the scheduled step can read it. A missing field
	    // gives an empty string.
	    activity.qrCodeUrl = obj.optString("qrcodeurl");
	    activity.scheduleShowQrCode();
	}

	@Override
	public void onNoNetwork() {
		activity.loadingDialog.dismiss();
	}

}
