/*
 * Handles the reply to a service application made from HomeActivity. The type string it was built
 * with decides whether a successful reply also updates the router state and opens the follow-up
 * dialog.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * Result of a service application from the home screen: "data" 1 applied, 2 applied before,
 * anything else failed. A router application (type 1) then shows the waiting-for-install dialog.
 */
class SubapplyResponseHandler implements NetworkUtil.RequestCallback {
	final HomeActivity activity;
	private final String type;

	SubapplyResponseHandler(HomeActivity activity, String type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onFinish() {
		activity.subscribeApply(type);
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug(HomeActivity.TAG, response.toString());
		// A missing or non-numeric "data" reads as 0 and is treated as a failure.
		int data = response.optInt("data");
		if (data == 1) {
			ToastUtil.showShort(activity, "申请成功");
			// type is compared as a string, so it must be passed as "1", as RouterApplyOkListener
			// does.
			if ("1".equals(type)) {
				// currentStatus is set to 1 before the dialog is shown, matching the dialog's
				// argument.
				activity.currentStatus = 1;
				HomeActivity.showXifenDialogFor(activity, 1);
			}
		} else if (data == 2) {
			ToastUtil.showShort(activity, "您已申请过");
		} else {
			ToastUtil.showShort(activity, "申请失败，请稍后重试");
		}
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onError(int errorCode, String message) {
	}
}
