/*
 * Fills BindingWifiSaveActivity's list of bound networks from a server reply. Each element of the
 * data array is read for shopname, id, r_ssid, r_mac and r_pwd, turned into a BindingWifi and
 * appended to bindingWifiList. The title is shown and the adapter refreshed only when that list is
 * non-empty, and onFinish calls requestCollectWifi.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.bean.BindingWifi;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class BindingWifiListCallback implements NetworkUtil.RequestCallback {
	
	final BindingWifiSaveActivity activity;
	
	BindingWifiListCallback(final BindingWifiSaveActivity activity) {
		this.activity=activity ;
	}
	
	@Override
	public void onError(final int n, final String s) {
	}
	
	@Override
	public void onFinish() {
		activity.requestCollectWifi();
	}
	
	@Override
	public void onNoNetwork() {
	}
	
	@Override
	public void onSuccess(final JSONObject jsonObject) {
		LogUtil.debug("BindingWifiSaveActivity", jsonObject.toString());
		final JSONArray optJSONArray = jsonObject.optJSONArray("data");
		// Items are appended, not replacing earlier ones, so a reply that arrives twice leaves
		// each network in the list twice.
		for (int i = 0; i < optJSONArray.length(); ++i) {
			final JSONObject optJSONObject = optJSONArray.optJSONObject(i);
			final String optString = optJSONObject.optString("id");
			final String optString2 = optJSONObject.optString("r_ssid");
			final String optString3 = optJSONObject.optString("r_mac");
			final String optString4 = optJSONObject.optString("shopname");
			final String optString5 = optJSONObject.optString("r_pwd");
			// The constructor order differs from the read order: shopname, id, ssid, mac, then
			// password.
			activity.bindingWifiList.add(new BindingWifi(optString4, optString, optString2, optString3, optString5));
		}
		// The size counts the whole list, including entries from earlier replies. When the list is
		// empty the adapter is not notified and the title is hidden.
		if (activity.bindingWifiList.size() > 0) {
			activity.tvTitle.setVisibility(View.VISIBLE);
			activity.adapter.notifyDataSetChanged();
			LogUtil.debug("BindingWifiSaveActivity", "进来了刷新啊！！！");
		}
		else {
			activity.tvTitle.setVisibility(View.GONE);
		}
	}
}
