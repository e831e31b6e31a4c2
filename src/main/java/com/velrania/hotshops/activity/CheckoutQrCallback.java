/*
 * Shows the checkout QR image from a reply's "qrcode_url". loadingDialog3 closes on success, error
 * or no network, and onFinish does nothing.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

class CheckoutQrCallback implements NetworkUtil.RequestCallback {
    final EmployeeCheckout checkout;

    CheckoutQrCallback(EmployeeCheckout checkout) {
        this.checkout = checkout;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(int errorType, String text) {
        checkout.loadingDialog3.dismiss();
    }

    @Override
    public void onSuccess(JSONObject data) {
        String qrCodeUrl = data.optString("qrcode_url");
        // An empty or missing URL leaves the current image in place rather than clearing it.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            checkout.qrcodeImage.setImageUrl(qrCodeUrl);
        }
        checkout.loadingDialog3.dismiss();
    }

    @Override
    public void onNoNetwork() {
        checkout.loadingDialog3.dismiss();
    }
}
