/*
 * Fills the promotion screen from the promotion detail response. It copies audit, wifistatus,
 * content and storesurl onto ShopPromotionActivity, then picks the title and explanation from them
 * together with the isPush and promotionType set earlier by PromotionConfigCallback. Success,
 * error and no-network all close the loading dialog if it is showing. The short link is shown only
 * for a store URL that has a host.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

class PromotionLoadCallback implements NetworkUtil.RequestCallback {
    final ShopPromotionActivity activity;

    PromotionLoadCallback(ShopPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.loadPromotion();
    }

    @Override
    public void onError(int code, String message) {
        // The server message is shown under the "说明:" label in place of the normal explanation.
        activity.fontText.setText("说明:\n" + message);
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("ShopPromotionActivity", response.toString());
        try {
            // getJSONObject throws when "data" is missing or is not an object. The catch then
            // shows error_explain, and the dialog and link steps below still run.
            JSONObject data = response.getJSONObject("data");
            activity.pendingType = data.optInt("audit");
            activity.pendingCount = data.optInt("wifistatus");
            activity.explain = data.optString("content");
            activity.storeUrl = data.optString("storesurl");
            activity.quanEditText.setText(activity.explain);
            if (activity.isPush == 1) {
                activity.titleText.setText("发布");
                // For push state 1, the wifi-push text is set first and is then replaced by the
                // approval text when audit is 0. For example, wifistatus 1 with audit 0 ends on
                // shopyiapply_approval.
                if (activity.pendingCount == 1 || activity.promotionType == 2) {
                    activity.fontText.setText(R.string.shopyiapply_wifituisong);
                    if (activity.pendingType == 0) {
                        activity.fontText.setText(R.string.shopyiapply_approval);
                    }
                }
            } else if (activity.isPush == 0) {
                activity.titleText.setText("设置WiFi");
                if (activity.pendingCount == 0 || activity.promotionType == 1) {
                    if (activity.pendingCount == 0) {
                        activity.fontText.setText(R.string.shopyiapply_fontwifi);
                    }
                    // When wifistatus is 0 and type is 1 at the same time, the route text is set
                    // last and wins.
                    if (activity.promotionType == 1) {
                        activity.fontText.setText(R.string.shopyiapply_fontroute);
                    }
                } else if ((activity.pendingCount == 2 || activity.promotionType == 0) && activity.pendingCount != 0 && activity.promotionType != 1) {
                    activity.fontText.setText(R.string.shoppromotion_font);
                }
            } else {
                // Any push state other than 0 or 1 requests the service status instead of changing
                // the texts.
                activity.loadServiceStatus();
            }
        } catch (JSONException e) {
            activity.fontText.setText(R.string.error_explain);
        }
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // Both checks must pass: storeUrl is not empty and StringUtil.getHost returns a non-empty
        // host.
        if (!StringUtil.isEmpty(activity.storeUrl) && !StringUtil.isEmpty(StringUtil.getHost(activity.storeUrl))) {
            activity.shortLinkText.setVisibility(View.VISIBLE);
            activity.shortLinkText.setText(activity.storeUrl);
        }
    }

    @Override
    public void onNoNetwork() {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.fontText.setText(R.string.error_explain);
    }
}
