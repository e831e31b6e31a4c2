/*
 * Loads an existing shop's details into ImproveDataManualAddActivity's form. The reply's data
 * object supplies the name, phone, address, average spend and up to three trade levels. The levels
 * become either a CategoryB or a CategoryC selection plus a dash-joined label in the trade field.
 * A text field is filled only when its reply value is non-empty, so otherwise it keeps what it
 * held. The loading dialog is closed after parsing on every path, and onFinish does nothing.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;

import com.velrania.hotshops.bean.CategoryB;
import com.velrania.hotshops.bean.CategoryC;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ShopDetailCallback implements NetworkUtil.RequestCallback {
	private final ImproveDataManualAddActivity activity;

	ShopDetailCallback(ImproveDataManualAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			LogUtil.debug("ImproveDataActivity", response.toString());
			// getJSONObject throws when data is missing or not an object. The catch then skips all
			// form filling, but the dialog is still closed below.
			JSONObject data = response.getJSONObject("data");
			String shopName = data.optString("shopname");
			String phone = data.optString("phone");
			String address = data.optString("address");
			String averageSpend = data.optString("averageSpend");
			String vocationOne = data.optString("vocationOne");
			String vocationTwo = data.optString("vocationTwo");
			String vocationThree = data.optString("vocationThree");
			String vocationOneName = data.optString("vocationOne_name");
			String vocationTwoName = data.optString("vocationTwo_name");
			String vocationThreeName = data.optString("vocationThree_name");

			// "0" as third level means the trade has only two levels
			if ("0".equals(vocationThree)) {
				// For example, the names "Food" and "Cafe" give the label "Food-Cafe";
				// selectedCategoryC is not touched on this path.
				activity.tradeEdit.setText(new StringBuilder().append(vocationOneName).append("-").append(vocationTwoName).toString());
				activity.selectedCategoryB = new CategoryB(vocationTwo, vocationTwoName, vocationOne, vocationOneName);
			} else {
				// With three levels the label reads like "Food-Cafe-Tea", and selectedCategoryB is
				// left as it was.
				activity.selectedCategoryC = new CategoryC(vocationThree, vocationThreeName, vocationOne, vocationOneName, vocationTwo, vocationTwoName);
				activity.tradeEdit.setText(new StringBuilder().append(vocationOneName).append("-").append(vocationTwoName).append("-").append(vocationThreeName).toString());
			}

			// Empty values are skipped, so an earlier entry in a field is not wiped by a blank
			// reply.
			if (!TextUtils.isEmpty(shopName))
				activity.shopNameEdit.setText(shopName);
			if (!TextUtils.isEmpty(phone))
				activity.phoneEdit.setText(phone);
			if (!TextUtils.isEmpty(address))
				activity.addressEdit.setText(address);
			if (!TextUtils.isEmpty(averageSpend))
				activity.averageSpendEdit.setText(averageSpend);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onError(int errorCode, String message) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onNoNetwork() {
		activity.loadingDialog.dismiss();
	}
}
