/*
 * Handles the server reply to the phone verification-code check. On success it resets the shared
 * open-activity list and opens the completion screen with the new number. On any other reply it
 * shows a failure toast.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;

import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

class AlterPhoneCallback3 implements NetworkUtil.RequestCallback {
    final AlterPhoneActivity activity;

    AlterPhoneCallback3(AlterPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(org.json.JSONObject data) {

        try {
            LogUtil.debug("AlterPhoneActivity", data.toString());
            // A reply of 1 means the code was accepted. Any other value, including a missing
            // "data" field (read as 0), falls to the failure toast.
            int code = data.optInt("data");
            switch (code) {
                case 1:
                    // The shared list is cleared before this activity is added back, so afterwards
                    // it holds just this activity.
                    ApiConstants.openActivities.clear();
                    Intent i = new Intent(activity, AlterPhoneCompleteActivity.class);
                    i.putExtra("newphone", activity.newPhone);
                    activity.startActivity(i);
                    ApiConstants.openActivities.add(activity);
                    break;
                default:
                    ToastUtil.showShort(activity.getApplicationContext(), "验证码失败!");
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinish() {
        // Runs after an automatic re-login: the request is sent again.
        activity.verifyPhoneCode();
    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }
}
