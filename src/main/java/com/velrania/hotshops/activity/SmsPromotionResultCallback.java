/*
 * Callback for the add-VIP request: success branches on the integer data code, onFinish calls
 * addVip, and error and no-network do nothing.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class SmsPromotionResultCallback implements NetworkUtil.RequestCallback {

    final SMSPromotionActivity smsPromotionActivity;

    SmsPromotionResultCallback(SMSPromotionActivity menuSmspromotionActivity) {
        this.smsPromotionActivity = menuSmspromotionActivity;
    }

    @Override
    public void onError(int errCode, String errInfo) {

    }

    @Override
    public void onFinish() {
        smsPromotionActivity.addVip();
    }

    @Override
    public void onSuccess(JSONObject data) {
        LogUtil.debug("SMSPromotionActivity", data.toString());
        int code = data.optInt("data");
        // Code 1 opens VipManagerActivity and shows the added toast for vipType "1" or the updated
        // toast for "2"; other types get no toast, and the activity is not finished.
        if (code == 1) {
            Intent intent = new Intent(smsPromotionActivity, VipManagerActivity.class);
            smsPromotionActivity.startActivity(intent);
            if (smsPromotionActivity.vipType.equals("1")) {
                ToastUtil.showShort(smsPromotionActivity, "添加成功");
            } else if (smsPromotionActivity.vipType.equals("2")) {
                ToastUtil.showShort(smsPromotionActivity, "更新成功");
            }

        } else if (code == 2) {
            // Code 2 stores the returned nickname in oldNickname before showRepeatVipDialog runs;
            // any other code does nothing.
            smsPromotionActivity.oldNickname = data.optString("nickname");
            smsPromotionActivity.showRepeatVipDialog();
        }
    }

    @Override
    public void onNoNetwork() {

    }

}
