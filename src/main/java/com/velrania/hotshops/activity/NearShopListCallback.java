/*
 * Fills ImproveDataActivity's nearby-shop list from the server reply. On success the old entries
 * are cleared and each object in the data array becomes a NearShopBean built from ten string
 * fields. The adapter and the pull-to-refresh view are then updated. No network or an error only
 * closes the dialog and ends the refresh, and onFinish reloads through loadNearbyShops.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.NearShopBean;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class NearShopListCallback implements NetworkUtil.RequestCallback {
	private final ImproveDataActivity activity;

	NearShopListCallback(ImproveDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		this.activity.loadNearbyShops();
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug("ImproveDataActivity", response.toString());
		this.activity.loadingDialog.dismiss();
		// Clearing first makes a refresh replace the entries rather than append to them; the size
		// check only skips clearing a list that is already empty.
		if (this.activity.shopList.size() != 0)
			this.activity.shopList.clear();
		JSONArray array = response.optJSONArray("data");
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			// optString gives "" for a missing field, so a shop without, say, telephone still gets
			// a bean with an empty telephone.
			String name = item.optString("name");
			String address = item.optString("address");
			String telephone = item.optString("telephone");
			String city = item.optString("city");
			String regions = item.optString("regions");
			String categories = item.optString("categories");
			String categoryA = item.optString("category_a");
			String categoryB = item.optString("category_b");
			String categoryC = item.optString("category_c");
			String avgPrice = item.optString("avg_price");
			this.activity.shopList.add(new NearShopBean(name, address, telephone, city, regions, categories, categoryA, categoryB, categoryC, avgPrice));
		}
		// The list is redrawn once after all shops are added, and then the pull-to-refresh spinner
		// is stopped.
		this.activity.adapter.notifyDataSetChanged();
		this.activity.lv.onRefreshComplete();
	}

	@Override
	public void onNoNetwork() {
		this.activity.loadingDialog.dismiss();
		this.activity.lv.onRefreshComplete();
	}

	@Override
	public void onError(int errorCode, String message) {
		this.activity.lv.onRefreshComplete();
		this.activity.loadingDialog.dismiss();
	}
}
