// Stand-in for the AMap location SDK: hears each fix that LocationManagerProxy gives.
package com.amap.api.location;

public interface AMapLocationListener {
	void onLocationChanged(AMapLocation location);
}
