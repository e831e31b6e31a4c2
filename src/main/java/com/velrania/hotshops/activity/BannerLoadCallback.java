/*
 * Fills the activity's shareInfos array from the "data" array of a banner reply, one
 * BankCardCheckListener per entry built from its "url" and "content", then refreshes
 * sharePagerAdapter. onFinish repeats loadBanners; errors and no network are ignored.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class BannerLoadCallback implements NetworkUtil.RequestCallback {
    final EmployeeActivity activity;

    BannerLoadCallback(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.loadBanners();
    }

    @Override
    public void onError(int errorType, String text) {
    }

    @Override
    public void onSuccess(JSONObject data) {
        try {
            JSONArray array = data.getJSONArray("data");

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String imageLink = obj.optString("url");
                String linkContent = obj.optString("content");

                // Entry i goes to slot i; optString yields an empty string for a missing key.
                activity.shareInfos[i] = activity.new BankCardCheckListener(imageLink, linkContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the catch too, so entries written before a parse failure are still shown.
        activity.sharePagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoNetwork() {
    }
}
