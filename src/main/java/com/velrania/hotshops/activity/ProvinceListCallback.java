/*
 * Fills ProvinceCityActivity's list with provinces from the response's data array, one CityModelA
 * per entry, and then refreshes its adapter. No network or an error only dismisses the loading
 * dialog.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.CityModelA;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 省/直辖市列表请求回调
 */
class ProvinceListCallback implements NetworkUtil.RequestCallback {
    final ProvinceCityActivity activity;

    ProvinceListCallback(ProvinceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            activity.loadingDialog.dismiss();
            // Strict getters are used, so a missing data array, p_id or name throws and is caught
            // below. Rows added before the failing entry stay in the list, and the adapter is not
            // refreshed.
            JSONArray jsonArray = response.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemData = jsonArray.getJSONObject(i);
                String provinceId = itemData.getString("p_id");
                String provinceName = itemData.getString("name");
                // Rows are appended without clearing cities first, so any earlier contents stay in
                // front of them.
                activity.cities.add(new CityModelA(provinceName, provinceId));
            }
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.loadingDialog.dismiss();
    }
}
