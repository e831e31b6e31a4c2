/*
 * Upload result handler: failure dismisses the upload dialog and shows a toast, and success stores
 * the response's hash in bgImage and then calls submitEdit, so bgImage is already set when
 * submitEdit runs.
 */
package com.velrania.hotshops.activity;

import org.json.JSONObject;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.ToastUtil;

class SetAdvertisingUploadCallback extends com.qiniu.auth.JSONObjectRet {

    final SetAdvertisingActivity setAdvertisingActivity;

    SetAdvertisingUploadCallback(SetAdvertisingActivity activity) {
        super();
        this.setAdvertisingActivity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        setAdvertisingActivity.uploadDialog.dismiss();
        ToastUtil.showShort(setAdvertisingActivity.context, "上传失败!");
    }

    @Override
    public void onSuccess(JSONObject response) {
        setAdvertisingActivity.bgImage = response.optString("hash");
        LogUtil.debug("SetAdvertisingActivity", setAdvertisingActivity.bgImage);
        setAdvertisingActivity.submitEdit();
    }
}
