/*
 * Handles the reply to deleting a discount rule: a data value of 1 reloads the rule list so the
 * removed entry disappears, and any other value shows a short failure toast.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class DeletePrerogativeCallback implements NetworkUtil.RequestCallback {

	final PrivilegedSetupActivity owner;

	DeletePrerogativeCallback(PrivilegedSetupActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug(owner.TAG, response.toString());
		// A missing or non-numeric data field reads as 0 and so counts as failure.
		int result = response.optInt("data");
		if (result == 1) {
			owner.loadPrivileges();
		} else {
			ToastUtil.showShort(owner.context, "删除失败");
		}
	}

	@Override
	public void onNoNetwork() {
		
	}

	@Override
	public void onFinish() {
		
	}
}
