/*
 * Completes a class sort request for ClassManageActivity. Success shows a toast, onFinish calls
 * sortClasses again, and error and no-network are ignored.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class ClassSortCallback implements NetworkUtil.RequestCallback {
    final ClassManageActivity activity;

    ClassSortCallback(ClassManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sortClasses();
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onSuccess(JSONObject response) {
        // The response body is not inspected, so any success callback counts as a successful sort.
        ToastUtil.showShort(activity.getApplicationContext(), "排序成功");
    }

    @Override
    public void onNoNetwork() {

    }

}
