/*
 * Completes a delete-class request. On success it removes the captured ProductClass from the
 * shared ApiConstants.productClasses list, refreshes the adapter and count text, and shows a
 * toast. onFinish calls deleteClass again with the same class, and error and no-network do
 * nothing.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.ProductClass;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class ClassDeleteCallback implements NetworkUtil.RequestCallback {
    final ClassManageActivity activity;
    private final ProductClass product;

    ClassDeleteCallback(ClassManageActivity activity, ProductClass product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onFinish() {
        activity.deleteClass(product);
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ToastUtil.showShort(activity.getApplicationContext(), "删除成功");
        // List.remove(Object) drops the first entry equal to product. If none matches, the list is
        // unchanged, but the adapter and count still refresh.
        ApiConstants.productClasses.remove(product);
        activity.adapter.notifyDataSetChanged();
        activity.updateCountText();
    }

    @Override
    public void onNoNetwork() {

    }
}
