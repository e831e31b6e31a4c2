/*
 * Completes the request that stores a shop logo for BusinessDataActivity. Success, error and
 * no-network each dismiss loadingDialog. onFinish calls submitShopLogo again with the imagePath
 * captured at construction.
 */
package com.velrania.hotshops.activity;

import android.net.Uri;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class ImageUploadCallback implements NetworkUtil.RequestCallback {
    final BusinessDataActivity activity;
    private final String imagePath;

    ImageUploadCallback(BusinessDataActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onFinish() {
        activity.submitShopLogo(imagePath);
    }

    @Override
    public void onError(int code, String message) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.loadingDialog.dismiss();
        // Only a numeric data value of 1 counts as success, and then the local cropped file is
        // shown in civShopLogo. Any other or missing value shows the failure toast.
        if (response.optInt("data") == 1) {
            ToastUtil.showShort(activity.getApplicationContext(), "上传成功");
            activity.civShopLogo.setImageURI(Uri.fromFile(activity.cropFile));
        } else {
            ToastUtil.showShort(activity.getApplicationContext(), "上传失败");
        }
    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
    }
}
