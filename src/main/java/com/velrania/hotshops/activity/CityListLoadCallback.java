/*
 * Handles the city list response for CityActivity. It replaces the activity's cities list with
 * entries from the "data" array, then builds a new CityAdapter over that list and installs it on
 * cityListView. Error and no-network dismiss loadingDialog and end the pull-to-refresh, while
 * onFinish does nothing.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.CityModel;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class CityListLoadCallback implements NetworkUtil.RequestCallback {
    final CityActivity activity;

    CityListLoadCallback(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
        activity.cityListView.onRefreshComplete();
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            activity.loadingDialog.dismiss();
            // Clearing first makes a refresh replace the list instead of appending to it.
            if (activity.cities.size() > 0) {
                activity.cities.clear();
            }

            JSONArray jsonArray = response.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // firstchar is read with getString, which throws when it is absent and abandons
                // the parse. The remaining fields default to empty strings.
                String firstChar = jsonObject.getString("firstchar");
                String name = jsonObject.optString("name");
                String burl = jsonObject.optString("burl");
                String pinyin = jsonObject.optString("pinyin");
                String wurl = jsonObject.optString("wurl");
                activity.cities.add(new CityModel(name, firstChar, pinyin, burl, wurl));
            }

            // sectionLetters gets one slot per city, and each successful load installs a fresh
            // adapter rather than notifying the old one.
            activity.sectionLetters = new String[activity.cities.size()];
            // The activity.new syntax is required because CityAdapter is an inner class of
            // CityActivity and needs an enclosing instance.
            activity.cityAdapter = activity.new CityAdapter(activity, activity.cities);
            activity.cityListView.setAdapter(activity.cityAdapter);

            activity.cityListView.onRefreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String message) {
        activity.loadingDialog.dismiss();
        activity.cityListView.onRefreshComplete();
    }
}
