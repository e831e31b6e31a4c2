/*
 * Receives the server's answer after the uploaded image's hash is reported. The outcome closes the
 * upload dialog, and success moves the user to MainActivity.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.io.File;

import org.json.JSONObject;

class UploadLicenseSubmitCallback implements NetworkUtil.RequestCallback {
    final UploadLicenseUploadHandler parent;
    /**
     * Same file the upload handler sent, kept so onFinish can start the upload again from it.
     */
    private final File file;

    UploadLicenseSubmitCallback(UploadLicenseUploadHandler handler, File file) {
        this.parent = handler;
        this.file = file;
    }

    @Override
    public void onError(int code, String msg) {
        parent.activity.uploadDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        parent.activity.uploadDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject json) {
        // optInt gives 0 for a missing "data", which shows the failure toast.
        int hash = json.optInt("data");
        //解析
        parent.activity.uploadDialog.dismiss();
        if (hash == 1) {
            ToastUtil.showShort(parent.activity.getApplicationContext(), "上传成功");
            //跳转到Mainactivity显示界面
            Intent intent2 = new Intent(parent.activity.getApplicationContext(), MainActivity.class);
            parent.activity.startActivity(intent2);
            parent.activity.finish();
        } else {
            ToastUtil.showShort(parent.activity.getApplicationContext(), "上传失败");

        }

    }

    @Override
    public void onFinish() {
        //上传图片
        parent.activity.uploadImage(file);
    }
}
