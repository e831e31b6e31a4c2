// Stand-in for the AMap location SDK (the served jars lack the old LocationManagerProxy API):
// it asks the platform's LocationManager for fixes and hands each on as an AMapLocation, with
// the city that the platform's Geocoder names for it (null where it names none) and the address
// lines it gives, joined by spaces, as the extra "desc" (absent where it gives none).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

public class LocationManagerProxy {
	private final Context context;
	private final LocationManager manager;

	private LocationManagerProxy(Context context) {
		this.context = context;
		this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context.getApplicationContext());
	}

	/** "lbs" asks the network provider; the last known fix, if any, is handed on at once. */
	public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		String name = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
		android.location.LocationListener platform = new android.location.LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(wrap(location));
			}
		};
		try {
			manager.requestLocationUpdates(name, minTime, minDistance, platform, Looper.getMainLooper());
			Location last = manager.getLastKnownLocation(name);
			if (last != null) {
				listener.onLocationChanged(wrap(last));
			}
		} catch (SecurityException | IllegalArgumentException e) {
			listener.onLocationChanged(null);
		}
	}

	AMapLocation wrap(Location location) {
		String city = null;
		StringBuilder desc = new StringBuilder();
		try {
			List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (found != null && !found.isEmpty()) {
				city = found.get(0).getLocality();
				for (int i = 0; i <= found.get(0).getMaxAddressLineIndex(); i++) {
					desc.append(i > 0 ? " " : "").append(found.get(0).getAddressLine(i));
				}
			}
		} catch (Exception e) {
			city = null;
		}
		AMapLocation result = new AMapLocation(location, city);
		if (desc.length() > 0) {
			Bundle extras = result.getExtras() == null ? new Bundle() : result.getExtras();
			extras.putString("desc", desc.toString());
			result.setExtras(extras);
		}
		return result;
	}
}
