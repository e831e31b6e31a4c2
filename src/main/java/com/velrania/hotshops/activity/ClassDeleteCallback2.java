/*
 * Handles the server reply to deleting a product class for ClassManageMoveActivity. On success it
 * shows a toast, removes the class from the shared ApiConstants.productClasses list, closes the
 * dialog and finishes the activity. Errors and no-network replies do nothing here. onFinish passes
 * the same class and dialog back to the activity's deleteClass.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;

import com.velrania.hotshops.bean.ProductClass;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class ClassDeleteCallback2 implements NetworkUtil.RequestCallback {
    final ClassManageMoveActivity activity;
    private final ProductClass productClass;
    private final Dialog dialog;
    ClassDeleteCallback2(ClassManageMoveActivity activity, ProductClass productClass, Dialog dialog) {
        this.activity = activity;
        this.productClass = productClass;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject response) {
        ToastUtil.showShort(activity.getApplicationContext(), "删除成功");
        ApiConstants.productClasses.remove(productClass);
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onError(int errorCode, String message) {

    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onFinish() {
        activity.deleteClass(productClass, dialog);
    }
}
