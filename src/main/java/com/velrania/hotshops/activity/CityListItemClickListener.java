/*
 * Turns a tap on a city row into a selectCity call on CityListActivity.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.util.LogUtil;

class CityListItemClickListener implements AdapterView.OnItemClickListener {

    final CityListActivity activity;

    CityListItemClickListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The name is the toString of the adapter's item at the tapped position, not text read
        // from the row view.
        String cityName = parent.getAdapter().getItem(position).toString();
        LogUtil.debug("HYY", cityName);
        activity.selectCity(cityName);
    }

}
