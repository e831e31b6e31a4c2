/*
 * Reply handler for a product edit request. On success it shows a toast and closes the add/edit
 * activity; onFinish calls updateProduct again with the same upload data.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class EditProductCallback implements NetworkUtil.RequestCallback {
    final ProductAddActivity activity;
    private final com.qiniu.utils.InputStreamAt uploadTask;

    EditProductCallback(ProductAddActivity productAddActivity, com.qiniu.utils.InputStreamAt cVar) {
        this.activity = productAddActivity;
        this.uploadTask = cVar;
    }

    public void onFinish() {
        // Passes back the same object stored at construction, so the repeat reuses the upload data
        // captured when this callback was created.
        this.activity.updateProduct(this.uploadTask);
    }

    public void onNoNetwork() {
    }

    public void onSuccess(JSONObject object) {
        ToastUtil.showShort(this.activity.getApplicationContext(), "修改成功");
        this.activity.finish();
    }

    public void onError(int i, String msg) {
    }
}
