/*
 * Fills the promotion setup screen from the shop info reply. Address, business district and shop
 * name go into their edit fields, and the type field picks the device text shown. A reply without
 * a data object shows a failure text and hides the explanation.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

class LoadPromotionCallback implements NetworkUtil.RequestCallback {
    final PromotionSetupActivity activity;

    LoadPromotionCallback(PromotionSetupActivity promotionSetupActivity) {
        this.activity = promotionSetupActivity;
    }

    public void onFinish() {
        // Runs after an automatic re-login: the request is sent again.
        this.activity.loadPromotionInfo();
    }

    public void onError(int i, String msg) {
    }

    public void onSuccess(JSONObject object) {
        LogUtil.debug("PromotionSetupActivity", object.toString());
        // optJSONObject returns null instead of throwing when data is absent or not an object,
        // which selects the failure branch.
        JSONObject data = object.optJSONObject("data");
        if (data != null) {
            String shopAddr = data.optString("shop_address");
            String shopName = data.optString("shopname");
            String shang_quan = data.optString("business_district");
            // optInt yields 0 when type is missing, so a missing type is treated like type 0.
            int type = data.optInt("type");
            this.activity.addressEdit.setText(shopAddr);
            this.activity.shopQuanEdit.setText(shang_quan);
            this.activity.titleEdit.setText(shopName);
            // Only types 0, 1 and 2 are handled; any other value leaves contentText and
            // explainText as they were.
            if (type == 0) {
                this.activity.contentText.setText("还未安装路由");
                this.activity.explainText.setVisibility(View.GONE);
            } else if (type == 1) {
                this.activity.explainText.setVisibility(View.VISIBLE);
                this.activity.contentText.setText("云享智能盒");
            } else if (type == 2) {
                this.activity.explainText.setVisibility(View.VISIBLE);
                this.activity.contentText.setText("路由器");
            }
        } else {
            this.activity.contentText.setText("查询失败");
            this.activity.explainText.setVisibility(View.GONE);
        }
    }

    public void onNoNetwork() {
    }
}
