/*
 * Shows the latest coupon event as an alert line on the operating-data screen. The line reads
 * either "user claimed a coupon" or "user redeemed a coupon", with the phone number and time.
 * Other event types hide it.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

class OperationDataCallback implements NetworkUtil.RequestCallback {
    final OperationDataActivity activity;

    OperationDataCallback(OperationDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(org.json.JSONObject data) {
        try {
            LogUtil.debug("OperationDataActivity", data.toString());
            // getJSONObject throws when "data" is missing or not an object. The catch below then
            // leaves the alert as it was.
            org.json.JSONObject jsonObject = data.getJSONObject("data");

            if (jsonObject == null) {
                activity.alertLayout.setVisibility(View.GONE);
            } else {
                String receivetime = jsonObject.optString("receivetime");
                String phone = jsonObject.optString("phone");
                int type = jsonObject.optInt("type");
                // The time is set before the type is checked, so it is written even when the type
                // then hides the alert.
                activity.alertTimeView.setText(receivetime);
                // Type 1 is a coupon claimed, and type 2 is a coupon redeemed. Any other value
                // hides the alert.
                switch (type) {
                    case 1:
                        activity.alertMsgView.setText("手机号为 " + phone + " 的用户领取了一张优惠券");
                        activity.alertLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        activity.alertMsgView.setText("手机号为 " + phone + " 的用户核销了一张优惠券");
                        activity.alertLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        activity.alertLayout.setVisibility(View.GONE);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // Runs after an automatic re-login: the request is sent again.
        activity.loadCouponMessage();
    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }
}
