/*
 * Logs each upload progress report from Qiniu with the reported fraction, without updating any
 * view or any state on the activity.
 */
package com.velrania.hotshops.activity;

import android.util.Log;

import com.qiniu.android.storage.UpProgressHandler;

/**
 * 图片上传进度监听
 */
class UploadProgressListener implements UpProgressHandler {
    final ShopGoodsManagerAddGoodsActivity activity;

    UploadProgressListener(ShopGoodsManagerAddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void progress(String key, double percent) {
        Log.d("ShopGoodsManagerAddGoodsActivity", percent + "----进度");
    }
}
