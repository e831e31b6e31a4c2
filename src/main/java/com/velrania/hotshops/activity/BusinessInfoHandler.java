/*
 * Turns a business-info reply into screen content for whichever activity it was built with:
 * exactly one of homeActivity and registerActivity is set, chosen by the constructor. For the home
 * screen the reply's "data" is read as an array and only its first shop is shown; for the register
 * screen "data" is read as an object whose trade levels and shop fields prefill the form. Only the
 * home path calls back into its activity in onFinish.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.bean.CategoryB;
import com.velrania.hotshops.bean.CategoryC;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Business info for two screens: the home screen shows the shop's name, address and logo; the
 * register form is prefilled from the saved shop details.
 */
class BusinessInfoHandler implements NetworkUtil.RequestCallback {
	private HomeActivity homeActivity;
	private RegisterActivity registerActivity;

	BusinessInfoHandler(HomeActivity activity) {
		this.homeActivity = activity;
	}

	BusinessInfoHandler(RegisterActivity activity) {
		this.registerActivity = activity;
	}

	@Override
	public void onFinish() {
		if (homeActivity != null)
			homeActivity.loadBusinessInfo();
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug("BusinessInfoHandler", response.toString());
		if (homeActivity != null) {
			JSONArray shops = response.optJSONArray("data");
			// An absent or empty array leaves the name, address and logo views as they were.
			if (shops != null && shops.length() > 0) {
				JSONObject shop = shops.optJSONObject(0);
				homeActivity.tvShopName.setText(shop.optString("shopname"));
				homeActivity.tvShopAddr.setText(shop.optString("shopaddress"));
				String logo = shop.optString("shoplogo");
				// An empty logo URL skips the image load, so the logo view keeps its current
				// image.
				if (!TextUtils.isEmpty(logo))
					ImageLoader.getInstance().displayImage(logo, homeActivity.ivShopLogo);
			}
		} else {
			fillRegisterForm(response);
		}
	}

	private void fillRegisterForm(JSONObject response) {
		try {
			// getJSONObject throws when "data" is absent or not an object; the catch below then
			// leaves the whole form unfilled.
			JSONObject data = response.getJSONObject("data");
			String vocationOne = data.optString("vocationOne");
			String vocationTwo = data.optString("vocationTwo");
			String vocationThree = data.optString("vocationThree");
			String vocationOneName = data.optString("vocationOne_name");
			String vocationTwoName = data.optString("vocationTwo_name");
			String vocationThreeName = data.optString("vocationThree_name");
			// "0" as third level means the trade has only two levels
			if ("0".equals(vocationThree)) {
				// Two-level trade: the category is built from level two with level one as parent,
				// and the label joins the two names, e.g. "Food" and "Cafe" give "Food-Cafe";
				// selectedCategoryC is left as it was.
				registerActivity.selectedCategoryB = new CategoryB(vocationTwo, vocationTwoName, vocationOne, vocationOneName);
				registerActivity.tradeView.setText(vocationOneName + "-" + vocationTwoName);
			} else {
				// Three-level trade keeps all three ids and names and joins the names as e.g.
				// "Food-Cafe-Tea"; selectedCategoryB is left as it was.
				registerActivity.selectedCategoryC = new CategoryC(vocationThree, vocationThreeName, vocationOne, vocationOneName, vocationTwo, vocationTwoName);
				registerActivity.tradeView.setText(vocationOneName + "-" + vocationTwoName + "-" + vocationThreeName);
			}
			registerActivity.nameEdit.setText(data.optString("shopname"));
			registerActivity.phoneEdit.setText(data.optString("phone"));
			registerActivity.addressEdit.setText(data.optString("address"));
			registerActivity.consumeAvgEdit.setText(data.optString("averageSpend"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onError(int errorCode, String message) {
	}
}
