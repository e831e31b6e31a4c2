/*
 * Reply handler for the update request sent after an edited cover upload. On success it shows a
 * toast and closes the activity through the upload callback's activity reference. Its onFinish is
 * empty.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class UpdateProductCallback implements NetworkUtil.RequestCallback {
    final ProductEditUploadCallback parent;

    UpdateProductCallback(ProductEditUploadCallback productEditUploadCallback) {
        this.parent = productEditUploadCallback;
    }

    public void onFinish() {
    }

    public void onNoNetwork() {
    }

    public void onSuccess(JSONObject object) {
        ToastUtil.showShort(this.parent.activity.getApplicationContext(), "更新成功");
        this.parent.activity.finish();
    }

    public void onError(int i, String msg) {
    }
}
