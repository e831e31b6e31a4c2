// Stand-in for the AMap location SDK (the served jars lack the old LocationManagerProxy API):
// a platform Location with the city that the platform's Geocoder names for it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private String city;

	public AMapLocation(Location location, String city) {
		super(location);
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}
