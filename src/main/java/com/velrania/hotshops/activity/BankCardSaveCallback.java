/*
 * Handles the reply to the default-card save sent by EditorBankCradActivity: loadingDialog closes
 * on success, error or no network, and a success toasts the result.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class BankCardSaveCallback implements NetworkUtil.RequestCallback {
    final EditorBankCradActivity activity;

    BankCardSaveCallback(EditorBankCradActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // onFinish re-sends the save through saveDefaultCard, so the repeat uses whatever setValue
        // the activity holds at that moment.
        activity.saveDefaultCard();
    }

    @Override
    public void onError(int errorType, String text) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject data) {
        activity.loadingDialog.dismiss();

        // optInt gives 0 when "data" is missing or not a number, so such a reply toasts failure;
        // any code other than 0 or 1 shows nothing.
        int result = data.optInt("data");
        switch (result) {
            case 0:
                ToastUtil.showShort(activity.context, "设置失败");
                break;
            case 1:
                ToastUtil.showShort(activity.context, "设置成功");
                break;
            default:
                break;
        }
    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
    }
}
