/*
 * Handles a tap in the city picker dialog. It looks up the tapped city and, if the city has a
 * name, hands that city and its province back as the result of ProvinceCityActivity, then closes
 * that activity.
 */
package com.velrania.hotshops.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.velrania.hotshops.bean.CityModel;
import com.velrania.hotshops.bean.CityModelA;
import com.velrania.hotshops.util.StringUtil;

import java.util.ArrayList;

class CityChoiceClickListener implements DialogInterface.OnClickListener {
    final CityListCallback parent;
    private final ArrayList cityList;
    private final CityModelA province;

    CityChoiceClickListener(CityListCallback parent, ArrayList cityList, CityModelA province) {
        this.parent = parent;
        this.cityList = cityList;
        this.province = province;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the row index. It lines up with cityList because the dialog items were built
        // from that list in the same order, so tapping row 2 picks cityList.get(2).
        CityModel city = (CityModel) cityList.get(which);
        // A city with an empty name is ignored and the dialog stays open.
        if (!StringUtil.isEmpty(city.getCityName())) {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("cityname", city.getCityName());
            intent.putExtra("provincename", province.getProvinceName());
            // The caller receives result code 2, with both names as extras.
            parent.activity.setResult(2, intent);
            parent.activity.finish();
        }
    }
}
