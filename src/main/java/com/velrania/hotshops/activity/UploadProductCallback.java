/*
 * Reply handler for the create-product request: success shows a toast, finishes the activity and
 * closes the progress dialog, while an error only closes the dialog.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * Listener for the create-product request. It calls createProduct again from onFinish().
 */
class UploadProductCallback implements NetworkUtil.RequestCallback {
    final ProductAddActivity activity;

    UploadProductCallback(ProductAddActivity productAddActivity) {
        this.activity = productAddActivity;
    }

    public void onFinish() {
        this.activity.createProduct();
    }

    public void onNoNetwork() {
    }

    public void onSuccess(JSONObject object) {
        ToastUtil.showShort(this.activity.getApplicationContext(), "上传成功");
        // finish() does not destroy the activity at once, so progressDialog is still reachable and
        // is dismissed right after.
        this.activity.finish();
        this.activity.progressDialog.dismiss();
    }

    public void onError(int i, String msg) {
        this.activity.progressDialog.dismiss();
    }
}
