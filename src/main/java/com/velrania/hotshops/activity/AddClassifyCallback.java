/*
 * Handles the reply to an add-category request built for one name and one dialog. On success it
 * reports the result from the data field, reloads the category list through the activity and
 * dismisses the dialog. Errors and no-network are ignored.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * 添加商品分类的请求回调，提示结果后重新加载分类列表并关闭对话框
 */
class AddClassifyCallback implements NetworkUtil.RequestCallback{
    final ShopGoodsManagerAddGoodsActivity activity;
    private final String classifyName;
    private final Dialog dialog;

    AddClassifyCallback(ShopGoodsManagerAddGoodsActivity activity, String classifyName, Dialog dialog){
        this.activity = activity;
        this.classifyName = classifyName;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        activity. addClassify(classifyName, dialog);
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            // optInt gives 0 when data is missing or not a number, so those replies show the
            // failure toast; only 1 counts as success.
            int s = json.optInt("data");
            if (s == 1) {
                ToastUtil.showShort(activity, "添加成功");
            } else {
                ToastUtil.showShort(activity, "添加失败");
            }
            // The list is reloaded on both outcomes, not only after a successful add.
            activity.loadClassifyList();
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onNoNetwork() {

    }
}
