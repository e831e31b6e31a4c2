/*
 * Applies the router type from a server reply to BindingWifiSaveActivity. The router object's type
 * is stored in selectedPosition. Type 2 gives btnApplications the pressed background, and any
 * other value the normal selector. Errors and no network are ignored, and onFinish calls
 * requestServiceStatus.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RouterTypeCallback implements NetworkUtil.RequestCallback {
	
	final BindingWifiSaveActivity activity;
	
	RouterTypeCallback(final BindingWifiSaveActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onError(final int n, final String s) {
	}
	
	@Override
	public void onFinish() {
		activity.requestServiceStatus();
	}
	
	@Override
	public void onNoNetwork() {
	}
	
	@Override
	public void onSuccess(final JSONObject jsonObject) {
		LogUtil.debug("BindingWifiSaveActivity", jsonObject.toString());
		try {
			// getJSONObject throws when router is missing, which leaves selectedPosition and the
			// button unchanged. A router object with no type field reads as 0.
			final JSONObject jsonObject2 = jsonObject.getJSONObject("router");
			activity.selectedPosition = jsonObject2.optInt("type");
			if (activity.selectedPosition == 2) {
				activity.btnApplications.setBackgroundResource(R.drawable.vip_manager_menu_back_pressed);
			}
			else {
				activity.btnApplications.setBackgroundResource(R.drawable.selector_bt_ok);
			}
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
	}
}
