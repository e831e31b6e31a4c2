/*
 * Acts as the completion callback for a license image upload to the storage SDK. On success it
 * reads the stored image's "hash" and posts it to the server, passing the same file on to
 * UploadLicenseSubmitCallback. On failure it only closes the upload dialog.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import java.io.File;

import org.json.JSONObject;

class UploadLicenseUploadHandler extends com.qiniu.auth.JSONObjectRet {
    private final File file;
    final UploadLicenseActivity activity;

    /**
     * The file is kept only so it can be passed to the submit callback for a later retry.
     */
    UploadLicenseUploadHandler(UploadLicenseActivity activity, File file) {

        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onFailure(Exception e) {
        //七牛上传失败
        activity.uploadDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            // getString throws if the upload reply has no "hash". That exception is caught below,
            // and no request is sent.
            String imageHash = json.getString("hash");
            LogUtil.info("UploadLicenseActivity", "新建hash: " + imageHash);
            // An empty hash also sends nothing, so the server is contacted only with a non-empty
            // hash.
            if (!TextUtils.isEmpty(imageHash)) {
                //将七牛生成的哈希值传给后台
                RequestParams params = new RequestParams();
                params.put("hash", imageHash);
                // The callback receives this handler, which gives it the activity, and the file
                // for a retry.
                NetworkUtil.sendRequest(activity.getApplicationContext(), "http://mapp.example/Bapp2_4/Uploadlicense",
                        params, new UploadLicenseSubmitCallback(this, file));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
