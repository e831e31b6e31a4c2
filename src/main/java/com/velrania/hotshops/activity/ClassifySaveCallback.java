/*
 * Handles the reply to saving goods into a classify. A data value of 1 shows a done message and
 * finishes the activity; any other value shows failure and leaves the activity open. Every
 * callback closes the loading dialog if it is showing.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

//保存商品分类结果的回调
class ClassifySaveCallback implements NetworkUtil.RequestCallback {
    final GoodsManagerClassifyUnClassifiedActivity activity;

    ClassifySaveCallback(GoodsManagerClassifyUnClassifiedActivity goodsClassifyUnClassifiedActivity) {
        activity = goodsClassifyUnClassifiedActivity;
    }

    @Override
    public void onFinish() {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onNoNetwork() {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(JSONObject object) {
        // A missing data field reads as 0 and is treated as failure.
        int state = object.optInt("data");
        if (1 == state) {
            //成功关闭当前界面跳回上一界面,并销毁当前
            ToastUtil.showShort(activity.context, "完成");
            activity.finish();
        } else {
            ToastUtil.showShort(activity.context, "失败");
        }
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
