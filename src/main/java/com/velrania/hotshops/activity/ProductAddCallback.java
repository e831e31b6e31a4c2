/*
 * Stores the upload key returned in the reply's data field on ProductAddActivity.uploadKey, read
 * as a string.
 */
package com.velrania.hotshops.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.velrania.hotshops.util.NetworkUtil;

class ProductAddCallback implements NetworkUtil.RequestCallback {

	final ProductAddActivity owner;

	ProductAddCallback(ProductAddActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			// getString throws when data is absent; the key then keeps its previous value.
			owner.uploadKey = response.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onFinish() {
		owner.fetchUploadKeys();
	}
}
