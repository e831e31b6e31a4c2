/*
 * Updates CityListActivity's location header when a location result arrives. The locating spinner
 * is hidden first. A non-empty city name is shown with the success icon, while a null result or an
 * empty city shows the failure view. After either branch the progress animation is stopped if it
 * is still running.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.velrania.hotshops.util.MyApplication;

class LocationListener implements MyApplication.LocationCallback {
    final CityListActivity activity;

    LocationListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        activity.locatingProgress.setVisibility(View.GONE);
        if (amapLocation != null) {
            // An empty city string is treated as a failure, the same as a null location.
            if (amapLocation.getCity() != null
                    && !amapLocation.getCity().equals("")) {
                // 成功
                activity.locateFailedView.setVisibility(View.GONE);
                activity.locateStateText.setVisibility(View.VISIBLE);
                activity.locateSuccessImg.setVisibility(View.VISIBLE);
                // This branch leaves locatingState's visibility unchanged, whereas both failure
                // branches hide it.
                activity.locateStateText.setText(amapLocation.getCity());

            } else {
                // 获取定位信息失败
                activity.locatingState.setVisibility(View.GONE);
                activity.locateFailedView.setVisibility(View.VISIBLE);
            }
        } else {
            // 获取定位信息失败
            activity.locatingState.setVisibility(View.GONE);
            activity.locateFailedView.setVisibility(View.VISIBLE);
        }
        // This check runs after both branches, so the animation stops whether or not a city was
        // found.
        if (activity.progressAnimation.isRunning()) {
            activity.progressAnimation.stop();
        }
    }

}
