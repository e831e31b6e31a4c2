/*
 * Callback for the phone-bind status request: onFinish calls loadPhoneBindState, error and
 * no-network do nothing, and success stores the status and updates the phone label and icon.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import org.json.JSONObject;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

class SettingPhoneBindCallback implements NetworkUtil.RequestCallback {

    final SettingActivity settingActivity;

    SettingPhoneBindCallback(SettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public void onError(int errCode, String errInfo) {

    }

    @Override
    public void onFinish() {
        settingActivity.loadPhoneBindState();
    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onSuccess(JSONObject data) {
        LogUtil.debug("SettingActivity", "商户手机绑定状态:" + data.toString());
        settingActivity.phoneBindState = data.optInt("data");
        // Status 1 is the bound case: the label shows the first and last three characters with
        // five asterisks between, e.g. 13812345678 becomes 138*****678.
        if (settingActivity.phoneBindState == 1) {
            settingActivity.noPhoneIcon.setVisibility(View.VISIBLE);
            settingActivity.phoneNumber = data.optString("phone");
            // Both substrings need at least three characters; a shorter phone string makes
            // substring throw.
            settingActivity.phoneNumberView.setText("已绑定手机号"
                    + settingActivity.phoneNumber.substring(0, 3)
                    + "*****"
                    + settingActivity.phoneNumber.substring(
                    settingActivity.phoneNumber.length() - 3,
                    settingActivity.phoneNumber.length()));
        } else {
            settingActivity.phoneNumberView.setText("未绑定手机号");
            settingActivity.noPhoneIcon.setVisibility(View.GONE);
        }
    }

}
