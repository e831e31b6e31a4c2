/*
 * Handles the server reply to adding a discount rule on PrivilegedSetupActivity: a data value of 1
 * reloads the rule list, and any other value shows a short failure toast.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class AddPrerogativeCallback implements NetworkUtil.RequestCallback {

	final PrivilegedSetupActivity owner;

	AddPrerogativeCallback(PrivilegedSetupActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug(owner.TAG, response.toString());
		// optInt yields 0 when data is missing or not numeric, so such replies count as failure.
		int result = response.optInt("data");
		if (result == 1) {
			owner.loadPrivileges();
		} else {
			ToastUtil.showShort(owner.context, "添加失败");
		}
	}

	@Override
	public void onNoNetwork() {
		
	}

	@Override
	public void onFinish() {
		owner.saveRule();
	}

}
