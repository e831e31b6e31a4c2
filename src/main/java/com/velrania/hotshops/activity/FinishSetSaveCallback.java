/*
 * Applies the server's answer to switching the shake status between "1" and "2". A data value of 0
 * shows failure and flips shakeStatus back. A data value of 1 shows success, records "directory"
 * as true in preferences and sets the button image for the current status. Error, no network and
 * success all close the loading dialog.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * 保存设置
 */
class FinishSetSaveCallback implements NetworkUtil.RequestCallback {
    final FinishSetActivity activity;

    FinishSetSaveCallback(FinishSetActivity finishSetActivity) {
        activity = finishSetActivity;
    }

    @Override
    public void onFinish() {
        // toggleShake flips the status again: flipped back first, the retry sends what was chosen
        activity.shakeStatus = activity.shakeStatus.equals("1") ? "2" : "1";
        activity.toggleShake();
    }

    @Override
    public void onError(int code, String msg) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject object) {
        activity.loadingDialog.dismiss();

        LogUtil.debug("FinishSetActivity", object.toString());
        int state = object.optInt("data");
        if (0 == state) {
            ToastUtil.showShort(activity.context, "设置失败");

            // toggleShake switches shakeStatus before the request is sent, so flipping it back
            // here restores the value still in effect. For example, a failed change to "2" returns
            // it to "1".
            if (activity.shakeStatus.equals("1")) {
                activity.shakeStatus = "2";
            } else {
                activity.shakeStatus = "1";
            }
        } else if (1 == state) {
            ToastUtil.showShort(activity.context, "设置成功");

            activity.preferences.edit().putBoolean("directory", true).commit();
            if (activity.shakeStatus.equals("1")) {
                activity.typeButton.setImageResource(R.drawable.selector_bt_stop);
            } else if (activity.shakeStatus.equals("2")) {
                activity.typeButton.setImageResource(R.drawable.selector_bt_apply);
            }
        }
    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
    }

}
