/*
 * Opens the share panel for CouponSaveOk with the coupon's share link. When the save reply gave no
 * link, it builds a shop link from saved preferences.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.velrania.hotshops.util.StringUtil;

/**
 * 分享按钮处理
 */
class CouponSaveOkShareListener implements View.OnClickListener {

	private final Dialog dialog;
	final CouponSaveOk couponSaveOkActivity;

	CouponSaveOkShareListener(CouponSaveOk couponSaveOkActivity,
			Dialog dialog) {
		this.couponSaveOkActivity = couponSaveOkActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

		if (TextUtils.isEmpty(couponSaveOkActivity.shareUrl)) {
			// If the "wswitchurl" preference is set, it is used as the base and the saved "shopId"
			// is appended after a slash. Otherwise a fixed base is used. The built link is kept in
			// shareUrl, so later taps reuse it.
			String wireless = couponSaveOkActivity.preferences.getString("wswitchurl", "");
			if (StringUtil.isEmpty(wireless)) {
				couponSaveOkActivity.shareUrl = "http://p.storefront.example/"+ couponSaveOkActivity.preferences.getString("shopId", "");
			} else {
				couponSaveOkActivity.shareUrl = wireless + "/"+ couponSaveOkActivity.preferences.getString("shopId", "");
			}
		}
		couponSaveOkActivity.shareService.setShareContent(couponSaveOkActivity.shareUrl);
		couponSaveOkActivity.shareService.openShare(couponSaveOkActivity, false);
	}
}
