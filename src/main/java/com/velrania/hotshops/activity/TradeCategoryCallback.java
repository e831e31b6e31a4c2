/*
 * Fills the activity's top-level category list from the server reply and refreshes its adapter.
 * Every outcome dismisses the loading dialog.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.CategoryA;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class TradeCategoryCallback implements NetworkUtil.RequestCallback {
    final TradeActivity activity;

    TradeCategoryCallback(TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            activity.loadingDialog.dismiss();
            // The strict getters throw on a missing key. The throw is caught below, so a bad row
            // stops the loop and items added before it stay without an adapter refresh.
            JSONArray categoryArray = json.getJSONArray("data");
            for (int i = 0; i < categoryArray.length(); i++) {
                JSONObject item = categoryArray.getJSONObject(i);
                String id = item.getString("vocationid");
                String name = item.getString("vocationname");
                // Rows are appended without clearing, so each successful call adds to whatever the
                // list already holds.
                activity.categories.add(new CategoryA(id, name));
            }
            // The adapter is notified once, after the whole array has been read.
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String msg) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onFinish() {

    }
}
