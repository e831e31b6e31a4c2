/*
 * Submit callback for the shake page: error and no-network dismiss the loading dialog, onFinish
 * calls submitShakeView, and success dismisses the dialog and then branches on the data code. Code
 * 1 records the directory flag in preferences and opens WeiEmporiumDetailsActivity with the
 * returned id and the activity's titles, logo, notes, creation time and editor before finishing;
 * any other code shows a failure toast.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;

import org.json.JSONObject;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

class ShakeWeiEmporiumSubmitCallback implements NetworkUtil.RequestCallback {

    final ShakeWeiEmporiumActivity shakeWeiEmporiumActivity;

    ShakeWeiEmporiumSubmitCallback(ShakeWeiEmporiumActivity activity) {
        this.shakeWeiEmporiumActivity = activity;
    }

    @Override
    public void onError(int errCode, String errInfo) {
        shakeWeiEmporiumActivity.loadingDialog.dismiss();
    }

    @Override
    public void onFinish() {
        shakeWeiEmporiumActivity.submitShakeView();
    }

    @Override
    public void onNoNetwork() {
        shakeWeiEmporiumActivity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject data) {
        // optInt returns 0 when data is absent, which lands in the default failure branch.
        int code = data.optInt("data");
        // Dismissed ahead of the switch so both branches leave the dialog closed.
        shakeWeiEmporiumActivity.loadingDialog.dismiss();
        switch (code) {
            case 1:
                // The flag is committed synchronously before the next screen starts.
                shakeWeiEmporiumActivity.preferences
                        .edit()
                        .putBoolean("directory",
                                true).commit();
                String id = data.optString("wxshakeid");
                Intent intent = new Intent(shakeWeiEmporiumActivity.context,
                        WeiEmporiumDetailsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("primarytitle", shakeWeiEmporiumActivity.primaryTitle);
                intent.putExtra("secondtitle", shakeWeiEmporiumActivity.secondTitle);
                intent.putExtra("shoplogo", shakeWeiEmporiumActivity.shopLogo);
                intent.putExtra("notes", shakeWeiEmporiumActivity.notes);
                intent.putExtra("creattime", shakeWeiEmporiumActivity.createTime);
                intent.putExtra("editor", shakeWeiEmporiumActivity.editor);
                shakeWeiEmporiumActivity.startActivity(intent);
                shakeWeiEmporiumActivity.finish();
                break;
            default:
                ToastUtil.showShort(shakeWeiEmporiumActivity.context, "提交失败");
                break;
        }
    }

}
