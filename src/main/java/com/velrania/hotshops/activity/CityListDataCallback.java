/*
 * Handles the city list response for CityListActivity. It rebuilds the activity's cities and
 * hotCityNames lists from the "data" array and passes both to showCityList. The error and
 * no-network paths dismiss loadingDialog and end the pull-to-refresh, while onFinish does nothing.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.CityModel;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class CityListDataCallback implements NetworkUtil.RequestCallback {
    final CityListActivity activity;

    CityListDataCallback(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
        activity.cityPullListView.onRefreshComplete();
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            activity.loadingDialog.dismiss();
            // Both lists are cleared before parsing, so a refresh replaces the entries instead of
            // appending duplicates.
            if (activity.cities.size() > 0) {
                activity.cities.clear();
            }
            if (activity.hotCityNames.size() > 0) {
                activity.hotCityNames.clear();
            }

            JSONArray jsonArray = response.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString throws if an entry lacks "firstchar", which ends the loop and skips
                // showCityList. The other fields fall back to empty strings.
                String firstChar = jsonObject.getString("firstchar");
                String name = jsonObject.optString("name");
                String burl = jsonObject.optString("burl");
                String wurl = jsonObject.optString("wurl");
                String pinyin = jsonObject.optString("pinyin");
                // A city whose hotcity is 1 goes into both lists, while a missing hotcity reads as
                // 0 and the city is added to cities only.
                if (jsonObject.optInt("hotcity") == 1) {
                    activity.hotCityNames.add(name);
                }
                activity.cities.add(new CityModel(name, firstChar, pinyin, burl, wurl));
            }

            activity.cityPullListView.onRefreshComplete();

            // sectionLetters gets one slot per parsed city before showCityList runs.
            activity.sectionLetters = new String[activity.cities.size()];
            activity.showCityList(activity.cities, activity.hotCityNames);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String message) {
        activity.loadingDialog.dismiss();
        activity.cityPullListView.onRefreshComplete();
    }
}
