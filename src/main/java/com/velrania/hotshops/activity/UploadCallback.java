/*
 * Receives the result of the cover upload for a new product. Progress is logged. A failure closes
 * the progress dialog with a toast, and success stores the returned hash as coverUrl and calls
 * createProduct.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class UploadCallback extends com.qiniu.auth.JSONObjectRet {
    final ProductAddActivity activity;

    UploadCallback(ProductAddActivity productAddActivity) {
        this.activity = productAddActivity;
    }

    public void onProcess(long j, long j2) {
        super.onProcess(j, j2);
        LogUtil.info("ProductAddActivity", "进度： " + j);
    }

    public void onFailure(Exception exp) {
        this.activity.progressDialog.dismiss();
        exp.printStackTrace();
        ToastUtil.showShort(this.activity.getApplicationContext(), "上传失败");
    }

    public void onSuccess(JSONObject object) {
        LogUtil.info("ProductAddActivity", "上传成功 " + object.toString());
        try {
            this.activity.coverUrl = object.getString("hash");
            LogUtil.info("ProductAddActivity", "新建hash: " + this.activity.coverUrl);
            // createProduct runs only for a non-empty hash; an empty hash, or a missing key that
            // throws, creates nothing and does not dismiss the progress dialog here.
            if (!TextUtils.isEmpty(this.activity.coverUrl)) {
                this.activity.createProduct();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
