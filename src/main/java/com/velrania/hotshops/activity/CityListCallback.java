/*
 * Receives the city list for one province and turns each entry of the data array into a CityModel.
 * It then shows a single-choice dialog of their names, whose taps CityChoiceClickListener handles
 * by reaching the activity through this callback. onSuccess, onNoNetwork and onError each dismiss
 * the activity's loading dialog; onFinish does nothing.
 */
package com.velrania.hotshops.activity;

import android.app.AlertDialog;

import com.velrania.hotshops.bean.CityModel;
import com.velrania.hotshops.bean.CityModelA;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取城市列表回调
 */
class CityListCallback implements NetworkUtil.RequestCallback {
    /**
     * Package-visible so that CityChoiceClickListener can set the result on the activity and
     * finish it.
     */
    final ProvinceCityActivity activity;
    private final CityModelA provinceModel;

    CityListCallback(ProvinceCityActivity activity, CityModelA provinceModel) {
        this.activity = activity;
        this.provinceModel = provinceModel;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.loadingDialog.dismiss();
        JSONArray array = response.optJSONArray("data");
        // A missing or empty data array returns before any dialog is built, so the user stays on
        // the province list.
        if (array == null || array.length() <= 0) {
            return;
        }
        final ArrayList<CityModel> cityList = new ArrayList<CityModel>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject cityObj = array.optJSONObject(i);
            String cityId = cityObj.optString("c_id");
            String cityName = cityObj.optString("name");
            CityModel city = new CityModel(cityName, cityId);
            cityList.add(city);
        }
        String[] items = new String[cityList.size()];
        // items[i] and cityList.get(i) stay index-aligned, which CityChoiceClickListener relies on
        // when it maps a tapped row back to its city.
        for (int i = 0; i < items.length; i++) {
            CityModel cityItem = cityList.get(i);
            items[i] = cityItem.getCityName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请选择二级分类");
        // Row 0 starts checked, but nothing is returned until the user taps a row.
        builder.setSingleChoiceItems(items, 0, new CityChoiceClickListener(this, cityList, provinceModel));
        final AlertDialog alert = builder.create();
        alert.show();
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
