/*
 * Fills the shop settings screen from the shop information response. The name, header image key,
 * WeChat name, phone, background photo and notice are copied onto ShopManageShopSettingActivity,
 * and each text shows "未填写" when its value is empty. The shop name is also saved to preferences,
 * and images are loaded through Universal Image Loader. While uploading is true, the loading
 * dialog is left open.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import org.json.JSONObject;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

class ShopInfoLoadCallback implements NetworkUtil.RequestCallback {
    final ShopManageShopSettingActivity activity;

    ShopInfoLoadCallback(ShopManageShopSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(int code, String message) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("ShopManageShopSettingActivity", "获取云店信息：" + response.toString());
        // The response must carry a "data" object, because optJSONObject returns null otherwise.
        JSONObject data = response.optJSONObject("data");
        activity.shopName = data.optString("microshop_name");
        activity.shopIconKey = data.optString("header_url");
        activity.wechatName = data.optString("wechatname");
        activity.phone = data.optString("contactnumber");
        activity.shopIconUrl = data.optString("backgroundphoto");
        activity.shopNotice = data.optString("shopnotice");
        if (!StringUtil.isEmpty(activity.shopIconKey)) {
            // The header image is loaded only when its URL is longer than the bare 20-character
            // prefix, so a value equal to the prefix alone is skipped.
            if (activity.shopIconKey.length() > "http://imgs.example/".length()) {
                ImageLoader.getInstance().displayImage(activity.shopIconKey, activity.shopIconView);
            }
        }
        boolean isEmpty = StringUtil.isEmpty(activity.shopIconUrl);
        // The non-short-circuit & tests both sides. The background is hidden only when the URL is
        // empty, so any non-empty value, even a bare prefix, goes to displayImage.
        if (activity.shopIconUrl.length() <= "http://imgs.example/".length() & isEmpty) {
            activity.shopBackgroundView.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(activity.shopIconUrl, activity.shopBackgroundView);
            activity.shopBackgroundView.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isEmpty(activity.shopName)) {
            activity.shopNameText.setText("未填写");
        } else {
            // Names longer than 15 characters are cut to their first 10. A 16-character name keeps
            // 10 characters; a 15-character name is kept whole.
            if (activity.shopName.length() > 15) {
                activity.shopName = activity.shopName.substring(0, 10);
            }
            activity.shopNameText.setText(activity.shopName);
        }
        // The possibly shortened name is what gets stored, and commit writes it synchronously.
        activity.preferences.edit().putString("microshop_name", activity.shopName).commit();
        if (StringUtil.isEmpty(activity.wechatName)) {
            activity.weixinNumberText.setText("未填写");
        } else {
            activity.weixinNumberText.setText(activity.wechatName);
        }
        if (StringUtil.isEmpty(activity.shopNotice)) {
            activity.bulletinText.setText("未填写");
        } else {
            activity.bulletinText.setText(activity.shopNotice);
        }
        // A value that fails isPhoneNumber is set to null, so later code sees no phone.
        if (StringUtil.isPhoneNumber(activity.phone)) {
            activity.shopPhoneText.setText(activity.phone);
        } else {
            activity.phone = null;
            activity.shopPhoneText.setText("未注册的手机号");
        }
        // During an upload the dialog stays open for the save callback to close.
        if (!activity.uploading) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onNoNetwork() {
        if (!activity.uploading) {
            activity.loadingDialog.dismiss();
        }
    }
}
