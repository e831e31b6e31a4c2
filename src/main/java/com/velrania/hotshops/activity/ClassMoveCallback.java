/*
 * Applies a successful move of goods out of the activity's currentClass into the class chosen at
 * selectedIndex. It does this by adjusting product counts in the shared
 * ApiConstants.productClasses list, then asks the activity to delete currentClass using the same
 * dialog. onFinish passes that dialog back to moveGoods.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;

import com.velrania.hotshops.bean.ProductClass;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class ClassMoveCallback implements NetworkUtil.RequestCallback {
    final ClassManageMoveActivity activity;
    private final Dialog dialog;

    ClassMoveCallback(ClassManageMoveActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject response) {
        for (int j = 0; j < ApiConstants.productClasses.size(); j++) {
            ProductClass productClass = ApiConstants.productClasses.get(j);
            // Both checks run on every entry. If the source and target ids were equal, the count
            // would first be set to "0" and then to position.
            if (activity.currentClass.getId().equals(productClass.getId())) {
                productClass.setProductNum("0");
            }
            if (activity.classes.get(activity.selectedIndex).getId().equals(productClass.getId())) {
                // Counts are held as strings, so the target's count is parsed, increased by
                // activity.position and turned back into text. For example, a count of "3" with
                // position 5 becomes "8". A count that is not numeric makes parseInt throw.
                productClass.setProductNum((activity.position + Integer.parseInt(productClass.getProductNum())) + "");
            }
        }
        ToastUtil.showShort(activity.getApplicationContext(), "移动成功");
        activity.deleteClass(activity.currentClass, dialog);
    }

    @Override
    public void onError(int errorCode, String message) {

    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onFinish() {
        activity.moveGoods(dialog);
    }
}
