/*
 * Handles the checkSn reply for two callers, told apart by which constructor ran: the scanner
 * constructor keeps the decoded Result and barcode bitmap, the result-screen constructor keeps
 * only the ValidateResultActivity. On success the scanner path opens the result screen with the
 * raw reply text, while the result-screen path swaps the use button for the used image and starts
 * its animation.
 */
package com.velrania.hotshops.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.google.zxing.Result;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

/**
 * Reply of businessData/checkSn. From the scanner it opens the result screen with the reply and
 * the serial (first and last five characters of the scanned text); on the result screen (the
 * "use" request) it marks the coupon as used.
 */
class CheckSnResponseHandler implements NetworkUtil.RequestCallback {
	private QrcodeActivity qrcodeActivity;
	private Result result;
	private Bitmap barcode;
	private ValidateResultActivity validateResultActivity;

	CheckSnResponseHandler(QrcodeActivity activity, Result result, Bitmap barcode) {
		this.qrcodeActivity = activity;
		this.result = result;
		this.barcode = barcode;
	}

	CheckSnResponseHandler(ValidateResultActivity activity) {
		this.validateResultActivity = activity;
	}

	@Override
	public void onFinish() {
		if (validateResultActivity != null)
			validateResultActivity.validateCoupon();
		else
			qrcodeActivity.handleDecode(result, barcode);
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug("CheckSnResponseHandler", response.toString());
		if (qrcodeActivity != null) {
			String text = result.getText();
			// The scanned text needs at least five characters or substring throws; with ten or
			// more the halves don't overlap, e.g. "ABCDEFGHIJKL" gives "ABCDE" + "HIJKL", while a
			// seven-character text reuses its middle characters.
			String sn = text.substring(0, 5) + text.substring(text.length() - 5);
			qrcodeActivity.openResultActivity(response.toString(), sn);
		} else {
			validateResultActivity.useButton.setVisibility(View.GONE);
			validateResultActivity.usedImage.setVisibility(View.VISIBLE);
			validateResultActivity.startUsedAnimation();
		}
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onError(int errorCode, String message) {
	}
}
