/*
 * Receives the result of an image upload through the qiniu SDK's JSONObjectRet and applies it to
 * the shop settings screen. The returned hash becomes the new key for the image chosen by
 * pickTarget: 1 is the shop icon and 2 is the background. The local file is shown at once, and
 * editShopSetting sends the key with field code 1 or 5.
 */
package com.velrania.hotshops.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.velrania.hotshops.util.LogUtil;

class ShopSettingImageUploadHandler extends com.qiniu.auth.JSONObjectRet {
    private final File file;
    final ShopManageShopSettingActivity activity;

    ShopSettingImageUploadHandler(ShopManageShopSettingActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onFailure(Exception e) {
        // A failed upload clears uploading, so the shop info callback can close the loading dialog
        // again.
        activity.uploading = false;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            String hash = response.getString("hash");
            LogUtil.info("ShopManageShopSettingActivity", "新建hash: " + hash);
            // Nothing changes for an empty hash, or for a pickTarget other than 1 or 2, such as
            // the 3 set after a failed save.
            if (!TextUtils.isEmpty(hash)) {
                if (activity.pickTarget == 1) {
                    activity.shopIconKey = hash;
                    // Uri.fromFile shows the picked local file right away instead of loading the
                    // image by its hash.
                    activity.shopIconView.setImageURI(Uri.fromFile(file));
                    activity.editShopSetting(activity.shopIconKey, 1);
                } else if (activity.pickTarget == 2) {
                    activity.shopIconUrl = hash;
                    activity.shopBackgroundView.setVisibility(View.VISIBLE);
                    activity.shopBackgroundText.setVisibility(View.GONE);
                    activity.shopBackgroundView.setImageURI(Uri.fromFile(file));
                    activity.editShopSetting(activity.shopIconUrl, 5);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
