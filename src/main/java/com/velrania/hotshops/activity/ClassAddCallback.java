/*
 * Completes a create-class request for ClassManageActivity. On success it shows a toast and
 * inserts the new class at the top of the shared ApiConstants.productClasses list. It then
 * refreshes the adapter, closes the input dialog and updates the count text. onFinish calls
 * createClass again with the name and dialog captured at construction, and error and no-network do
 * nothing.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;

import com.velrania.hotshops.bean.ProductClass;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class ClassAddCallback implements NetworkUtil.RequestCallback {
    final ClassManageActivity activity;
    private final String className;
    private final Dialog dialog;

    ClassAddCallback(ClassManageActivity activity, String className, Dialog dialog) {
        this.activity = activity;
        this.className = className;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        activity.createClass(className, dialog);
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            ToastUtil.showShort(activity.getApplicationContext(), "添加成功");
            // "data" holds the new class id, and the new class starts with a product count of "0".
            // If the field is missing, the catch skips the insert and the dialog stays open.
            String classId = response.getString("data");
            ApiConstants.productClasses.add(0, new ProductClass(className, classId, "0"));
            activity.adapter.notifyDataSetChanged();
            dialog.dismiss();
            activity.updateCountText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoNetwork() {

    }
}
