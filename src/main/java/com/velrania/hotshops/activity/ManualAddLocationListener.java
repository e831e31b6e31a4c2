/*
 * Receives a location fix for ImproveDataManualAddActivity and keeps its extras, latitude and
 * longitude on the activity, also as a JSON string in location. When the extras carry a non-empty
 * desc, that text fills the address field. Either way a toast reports the result and the loading
 * dialog is closed.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.MyApplication;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ManualAddLocationListener implements MyApplication.LocationCallback {
	private final ImproveDataManualAddActivity activity;

	ManualAddLocationListener(ImproveDataManualAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		String desc = "";
		activity.extras = amapLocation.getExtras();
		activity.lat = amapLocation.getLatitude();
		activity.lng = amapLocation.getLongitude();
		try {
			JSONObject object = new JSONObject();
			object.put("latitude", activity.lat);
			object.put("longitude", activity.lng);
			activity.location = object.toString();
			LogUtil.debug("ImproveDataActivity", activity.location);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (activity.extras != null)
			desc = activity.extras.getString("desc");
		if (!TextUtils.isEmpty(desc)) {
			// All spaces are removed before the text is shown, e.g. "A Road 5" becomes "ARoad5".
			activity.addressEdit.setText(desc.replace(" ", ""));
			ToastUtil.showShort(activity.context, "定位成功");
		} else {
			ToastUtil.showShort(activity.context, "定位失败");
		}
		// The dialog is dismissed on both branches, unlike ImproveDataLocationListener, which
		// leaves it open while shops load.
		activity.loadingDialog.dismiss();
	}
}
