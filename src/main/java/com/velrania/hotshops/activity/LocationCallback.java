/*
 * Receives location updates for RegisterActivity. Each update writes the latitude and longitude as
 * a JSON string into activity.location. It then fills addressEdit from the "desc" extra with all
 * spaces removed and shows a success or failure toast.
 */
package com.velrania.hotshops.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.MyApplication;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Location callback for the register form. It keeps the location for the submit and fills the
 * address field with the location description.
 */
class LocationCallback implements MyApplication.LocationCallback {
	private final RegisterActivity activity;

	LocationCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		String desc = "";
		try {
			JSONObject object = new JSONObject();
			object.put("latitude", amapLocation.getLatitude());
			object.put("longitude", amapLocation.getLongitude());
			// location is overwritten on every update with an object of the form
			// {"latitude":…,"longitude":…}.
			activity.location = object.toString();
			LogUtil.debug(RegisterActivity.TAG, activity.location);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Bundle extras = amapLocation.getExtras();
		if (extras != null)
			desc = extras.getString("desc");
		// Null extras, or a missing or empty desc, show the failure toast even though the
		// coordinates were already stored.
		if (!TextUtils.isEmpty(desc)) {
			activity.addressEdit.setText(desc.replace(" ", ""));
			ToastUtil.showShort(activity, "定位成功");
		} else {
			ToastUtil.showShort(activity, "定位失败");
		}
	}
}
