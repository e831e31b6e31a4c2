/*
 * Fills PrivilegedSetupActivity's rule list from the server's data array, then ends the
 * pull-to-refresh and dismisses the loading dialog. A non-empty list shows the list view and hides
 * the scroll view; an empty one does the reverse.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.bean.UserPrerogative;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class PrerogativeListCallback implements NetworkUtil.RequestCallback {

	final PrivilegedSetupActivity owner;

	PrerogativeListCallback(PrivilegedSetupActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		// Errors and a missing network still end the refresh gesture and dismiss the loading
		// dialog.
		owner.pullListView.onRefreshComplete();
		owner.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug(owner.TAG, response.toString());
		// The old rules are cleared first so a refresh replaces the list rather than appending to
		// it.
		if (owner.rules.size() > 0) {
			owner.rules.clear();
		}
		// optJSONArray returns null when data is absent or not an array, and array.length() then
		// throws.
		JSONArray array = response.optJSONArray("data");
		for(int i = 0; i < array.length(); i++) {
			JSONObject info = array.optJSONObject(i);
			String count = info.optString("count");
			String discount = info.optString("discount");
			String id = info.optString("id");
			owner.rules.add(new UserPrerogative(count, discount, id));
		}
		if (array.length() > 0) {
			owner.pullListView.setVisibility(View.VISIBLE);
			owner.scrollView.setVisibility(View.GONE);
		} else {
			owner.pullListView.setVisibility(View.GONE);
			owner.scrollView.setVisibility(View.VISIBLE);
		}
		owner.adapter.notifyDataSetChanged();
		owner.pullListView.onRefreshComplete();
		owner.loadingDialog.dismiss();
	}

	@Override
	public void onNoNetwork() {
		owner.pullListView.onRefreshComplete();
		owner.loadingDialog.dismiss();
	}

	@Override
	public void onFinish() {
		owner.loadPrivileges();
	}
}
