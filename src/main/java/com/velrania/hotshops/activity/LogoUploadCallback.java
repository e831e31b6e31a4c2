/*
 * Result handler for a Qiniu upload of the shop logo. It reads the "hash" of the stored file and
 * passes it to submitShopLogo on BusinessDataActivity. onFailure does nothing.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;

import com.qiniu.auth.JSONObjectRet;
import com.velrania.hotshops.util.LogUtil;

import org.json.JSONObject;

class LogoUploadCallback extends JSONObjectRet {

    final BusinessDataActivity activity;

    LogoUploadCallback(BusinessDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            String hash = response.getString("hash");
            LogUtil.info("BusinessDataActivity", "新建hash: " + hash);// 新生成的图片标识hash，需要后续提交到服务器保存
            // A missing hash throws into the catch and an empty one is skipped, so submitShopLogo
            // only receives a non-empty hash.
            if (!TextUtils.isEmpty(hash)) {
                activity.submitShopLogo(hash);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception ex) {
    }
}
