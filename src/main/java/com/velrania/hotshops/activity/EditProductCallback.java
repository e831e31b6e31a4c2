package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * Request listener for saving an edited product. It holds the upload task so the same update can
 * be issued again.
 */
class EditProductCallback implements NetworkUtil.RequestCallback {
    final ProductAddActivity activity;
    private final com.qiniu.e.c uploadTask;

    EditProductCallback(ProductAddActivity productAddActivity, com.qiniu.e.c cVar) {
        this.activity = productAddActivity;
        this.uploadTask = cVar;
    }

    public void a() {
        // Re-issues the update with the same task.
        this.activity.updateProduct(this.uploadTask);
    }

    public void b() {
    }

    /**
     * Closes the edit screen only after the server reports success.
     */
    public void a(JSONObject object) {
        ToastUtil.showShort(this.activity.getApplicationContext(), "修改成功");
        this.activity.finish();
    }

    public void a(int i, String msg) {
    }
}
