/*
 * Handles the short-link response started by ShopPromotionActivity.changeLink. The returned "data"
 * string becomes storeUrl and is shown in shortLinkText. When urlShared is set, the link dialog is
 * closed; otherwise disableInput is called. The url given at construction is kept so that onFinish
 * can call changeLink with the same value.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import org.json.JSONObject;

import com.velrania.hotshops.util.NetworkUtil;

class PromotionWifiCallback implements NetworkUtil.RequestCallback {
    private final String url;
    final ShopPromotionActivity activity;

    PromotionWifiCallback(ShopPromotionActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onFinish() {
        activity.changeLink(url);
    }

    @Override
    public void onError(int code, String message) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Every outcome except onFinish closes the loading dialog.
        activity.loadingDialog.dismiss();
        String result = response.optString("data");
        activity.storeUrl = result;
        if (activity.urlShared) {
            activity.shortLinkText.setVisibility(View.VISIBLE);
            activity.shortLinkText.setText(result);
            activity.linkDialog.dismiss();
        } else {
            activity.disableInput();
            activity.shortLinkText.setVisibility(View.VISIBLE);
            activity.shortLinkText.setText(result);
        }
    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
    }
}
