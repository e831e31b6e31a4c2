/*
 * Rebuilds the static ApiConstants category list from a server reply, then refreshes the
 * fragment's adapter and the unclassified count label. Click listeners index that shared list by
 * row position, so it is cleared and refilled in reply order before the adapter is notified. The
 * loading dialog is dismissed on success, and on error or no network only if it is showing.
 */
package com.velrania.hotshops.fragment;

import com.velrania.hotshops.bean.GoodsManagerClassifyBean;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadClassifyCallback implements NetworkUtil.RequestCallback {
	
	final GoodsManagerClassifyFragment fragment;
	
	LoadClassifyCallback(GoodsManagerClassifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject response) {
		if (ApiConstants.goodsClassifyList.size() > 0) {
			ApiConstants.goodsClassifyList.clear();
		}
		// Kept as the raw string from noclassifynum and shown in the label as "共N件商品".
		fragment.classifyAll = response
				.optString("noclassifynum");
		JSONArray array = response.optJSONArray("data");
		for (int i = 0; i < array.length(); i++) {
			JSONObject classifyObject = array.optJSONObject(i);
			String name = classifyObject.optString("classifyname");
			String number = classifyObject.optString("number");
			String sort = classifyObject.optString("sort");
			String classifyid = classifyObject.optString("classifyid");
			// The constructor takes name, number, classifyid, sort, which is not the order the
			// fields are read in.
			GoodsManagerClassifyBean bean = 
					new GoodsManagerClassifyBean(
							name, number, classifyid, sort);
			ApiConstants.goodsClassifyList.add(bean);
		}
		fragment.unclassifiedCount.setText("共"
				+ fragment.classifyAll
				+ "件商品");
		fragment.adapter .notifyDataSetChanged();
		fragment.loadingDialog.dismiss();
	}

	@Override
	public void onNoNetwork() {
		// isShowing avoids dismissing a dialog that is not on screen.
		if (fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		if (fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}
	}

	@Override
	public void onFinish() {
		fragment.loadClassifies();
	}

}
