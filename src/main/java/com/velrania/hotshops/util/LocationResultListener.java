/*
 * Passes each AMap location update, unchanged, to the MyApplication.LocationCallback given at
 * construction. The callback must not be null, because it is called without a check.
 */
package com.velrania.hotshops.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Hands each location fix to the screen's LocationCallback.
 */
class LocationResultListener implements AMapLocationListener {
	private final MyApplication.LocationCallback callback;

	LocationResultListener(Context context, MyApplication.LocationCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		callback.onLocationChanged(location);
	}
}
