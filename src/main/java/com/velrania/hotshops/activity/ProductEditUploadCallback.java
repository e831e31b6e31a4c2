/*
 * Receives the result of the cover image upload when a product is edited. On success it stores the
 * returned hash as the cover, posts the product's edited fields to the update endpoint and leaves
 * the reply to UpdateProductCallback. On failure it closes the progress dialog and shows a toast.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class ProductEditUploadCallback extends com.qiniu.auth.JSONObjectRet {
    final ProductAddActivity activity;

    ProductEditUploadCallback(ProductAddActivity productAddActivity) {
        this.activity = productAddActivity;
    }

    public void onFailure(Exception exp) {
        this.activity.progressDialog.dismiss();
        LogUtil.info("ProductAddActivity", "上传失败 " + exp.getMessage());
        ToastUtil.showShort(this.activity.getApplicationContext(), "上传失败");
    }

    public void onSuccess(JSONObject object) {
        LogUtil.info("ProductAddActivity", "上传成功 " + object.toString());
        try {
            // The hash field of the upload reply becomes coverUrl; a missing field throws and is
            // only printed, so nothing is sent and the progress dialog is not dismissed here.
            this.activity.coverUrl = object.getString("hash");
            LogUtil.info("ProductAddActivity", "hash: " + this.activity.coverUrl);
            if (!TextUtils.isEmpty(this.activity.coverUrl)) {
                RequestParams params = new RequestParams();
                params.put("id", this.activity.product.getId());
                params.put("title", this.activity.productName);
                // type is the literal "1" here; the status and recommend flags are taken unchanged
                // from the stored product and turned into strings.
                params.put("type", "1");
                params.put("classes_id", this.activity.joinClassIds());
                params.put("price", this.activity.price);
                params.put("goodsstatus", new StringBuilder(String.valueOf(this.activity.product.getStatus())).toString());
                params.put("is_hottxt", new StringBuilder(String.valueOf(this.activity.product.getIsRecommend())).toString());
                params.put("cover", this.activity.coverUrl);
                NetworkUtil.sendRequest(this.activity.getApplicationContext(), "http://mapp.shopserver.example/businessData/Upgoods", params, new UpdateProductCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
