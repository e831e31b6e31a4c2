/*
 * Receives a location fix for ImproveDataActivity and stores its extras and coordinates on the
 * activity, along with a small JSON string with latitude and longitude keys in the location field.
 * It then either loads nearby shops or ends the refresh with a failure toast.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.MyApplication;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ImproveDataLocationListener implements MyApplication.LocationCallback {
	private final ImproveDataActivity activity;

	ImproveDataLocationListener(ImproveDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		String desc = "";
		this.activity.savedState = amapLocation.getExtras();
		this.activity.longitude = amapLocation.getLatitude();
		this.activity.latitude = amapLocation.getLongitude();
		try {
			JSONObject object = new JSONObject();
			object.put("latitude", this.activity.longitude);
			object.put("longitude", this.activity.latitude);
			this.activity.location = object.toString();
			LogUtil.debug("ImproveDataActivity", this.activity.location);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A fix counts as usable only when its extras hold a non-empty "desc"; null extras leave
		// desc as "" and take the failure branch.
		if (this.activity.savedState != null)
			desc = this.activity.savedState.getString("desc");
		if (!TextUtils.isEmpty(desc)) {
			this.activity.loadNearbyShops();
		} else {
			ToastUtil.showShort(this.activity.getApplicationContext(), "定位失败");
			// Both the pull-to-refresh spinner and the loading dialog are closed here because
			// loadNearbyShops, whose NearShopListCallback would close them, is not called.
			this.activity.lv.onRefreshComplete();
			this.activity.loadingDialog.dismiss();
		}
	}
}
