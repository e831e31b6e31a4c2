/*
 * Handles the reply to a white-list add request from NeedAddWhiteListActivity. A data value of 1
 * clears selectedIds and closes the activity, and 0 clears selectedIds and shows a failure toast.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class AddWhiteListCallback implements NetworkUtil.RequestCallback {

	final NeedAddWhiteListActivity activity;
	AddWhiteListCallback(NeedAddWhiteListActivity act){
		activity = act;
	}
	
	@Override
	public void onFinish() {
		
	}

	@Override
	public void onError(int statusCode, String content) {
		
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug("NeedAddWhiteListActivity", response.toString());
		// A missing data field reads as 0 and takes the failure branch. Any other value leaves
		// selectedIds and the screen as they are.
		int result = response.optInt("data");
		if (result == 1) {
			LogUtil.debug("NeedAddWhiteListActivity", "添加成功");
			activity.selectedIds = "";
			activity.finish();
		} else if (result == 0) {
			LogUtil.debug("NeedAddWhiteListActivity", "添加失败");
			activity.selectedIds = "";
			ToastUtil.showShort(activity.context, "添加失败");
		}
	}

	@Override
	public void onNoNetwork() {
	}
}
