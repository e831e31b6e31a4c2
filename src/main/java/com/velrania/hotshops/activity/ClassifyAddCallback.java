/*
 * Handles the server reply to adding a classify name. A data value of 1 shows success and any
 * other value shows failure; in both cases the classify list is reloaded and the given dialog is
 * closed. onFinish calls submitClassifyName again with the same name, dialog and mode.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * 增加分类
 */
class ClassifyAddCallback implements NetworkUtil.RequestCallback {
    final GoodsManagerClassifyUnClassifiedActivity activity;
    private final String classifyName;
    private final Dialog dialog;
    private final int mode;

    ClassifyAddCallback(GoodsManagerClassifyUnClassifiedActivity goodsClassifyUnClassifiedActivity, String className, Dialog loadingDialog, int mode2) {
        activity = goodsClassifyUnClassifiedActivity;
        classifyName = className;
        dialog = loadingDialog;
        mode = mode2;
    }

    @Override
    public void onFinish() {
        // Passes the same three values as the first submission, so the repeated request matches
        // the original one.
        activity.submitClassifyName(classifyName, dialog, mode);
    }

    @Override
    public void onError(int i, String msg) {
    }

    @Override
    public void onSuccess(JSONObject object) {
        try {
            // optInt gives 0 when data is missing or not numeric, and 0 goes to the failure
            // branch.
            int state = object.optInt("data");
            if (1 == state) {
                ToastUtil.showShort(activity.context, "成功");
            } else {
                ToastUtil.showShort(activity.context, "失败");
            }
            activity.loadClassifyList();
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
