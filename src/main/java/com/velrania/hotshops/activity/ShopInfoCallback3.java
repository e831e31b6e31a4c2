/*
 * Applies the shop information reply to ShopManageActivity. It copies the name, URL, header image
 * URL, authentication status, failure message, freight and refund flag into activity fields, then
 * sets the matching labels. A header URL longer than 21 characters is loaded into shopLogoView,
 * and that load's listener later builds the QR code. Otherwise the QR code is built at once and
 * the cached header URL is cleared.
 */
package com.velrania.hotshops.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

import org.json.JSONObject;

class ShopInfoCallback3 implements NetworkUtil.RequestCallback {
	final ShopManageActivity activity;

	ShopInfoCallback3(ShopManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onError(int statusCode, String errorMsg) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject result) {
		int collectionNum;
		LogUtil.debug("ShopManageActivity", "获取云店信息：" + result.toString());
		JSONObject jsonObject = result.optJSONObject("data");
		try {
			activity.shopName = jsonObject.optString("microshop_name");
			activity.url = jsonObject.optString("microshop_url");
			activity.noticeText = jsonObject.optString("header_url");
			// parseInt throws NumberFormatException on an empty or non-numeric value. The catch
			// then skips every later assignment and label update, but the dialog is still closed
			// below.
			collectionNum = Integer.parseInt((jsonObject.optString("collectionnum")));
			activity.authStatus = Integer.parseInt((jsonObject.optString("nameauthentication")));
			activity.loseMsg = jsonObject.optString("losemsg");
			activity.freightCharges = jsonObject.optString("charges");
			activity.defaultFlag = Integer.parseInt((jsonObject.optString("sevendays_refund")));

			if (!StringUtil.isEmpty(activity.noticeText) && activity.noticeText.length() > 21) {
				ImageLoader.getInstance().displayImage(activity.noticeText, activity.shopLogoView, new ShopHeaderImageListener(this));
			} else {
				activity.createQrCode();
				//clear shop logo image url cache
				activity.preferences.edit().putString("header_url", "").commit();
			}

			// A negative count is shown as 0.
			int collection = collectionNum < 0 ? 0 : collectionNum;
			activity.collectView.setText("收藏  " + collection);

			// Status values other than 1 to 4 leave the label's previous text in place.
			if (activity.authStatus == 1) {
				activity.nameAuthView.setText("已认证");
			} else if (activity.authStatus == 2) {
				activity.nameAuthView.setText("认证中");
			} else if (activity.authStatus == 3) {
				activity.nameAuthView.setText("认证失败");
			}else if (activity.authStatus == 4) {
				activity.nameAuthView.setText("未认证");
			}

			if (activity.defaultFlag == 1) {
				activity.returnGoodsView.setText("已开通");
			} else if (activity.defaultFlag == 2) {
				activity.returnGoodsView.setText("未开通");
			}

			if (StringUtil.isEmpty(activity.shopName)) {
				activity.shopNameView.setText("未设置");
			} else {
				// Names over 15 characters are cut to their first 10. Example: a 16-character name
				// keeps 10 characters, and that shortened name is what gets cached under
				// "microshop_name".
				if (activity.shopName.length() > 15) {
					activity.shopName = activity.shopName.substring(0, 10);
				}
				activity.preferences.edit().putString("microshop_name", activity.shopName).commit();
				activity.shopNameView.setText(activity.shopName);
			}
			// Both "0.00" and "0" show the default freight label; any other string, including an
			// empty one, is shown after a currency sign.
			if (activity.freightCharges.equals("0.00") || activity.freightCharges.equals("0")) {
				activity.freightView.setText("默认运费");
			} else {
				activity.freightView.setText("￥ " + activity.freightCharges);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onNoNetwork() {
		activity.loadingDialog.dismiss();
	}
}
