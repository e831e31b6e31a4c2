/*
 * Submit handler for the link dialog: an empty field clears the stored link and short link view
 * and closes the dialog, text with no URL is rejected, and anything else goes to changeLink.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 提交按钮
 * 
 */
class ShopPromotionSubmitListener implements OnClickListener {
	final ShopPromotionActivity activity;
	
	ShopPromotionSubmitListener(ShopPromotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String urlStr = activity.linkEditText.getText().toString();
		if (StringUtil.isEmpty(urlStr)) {
			activity.shortLinkText.setText("");
			activity.shortLinkText.setVisibility(View.GONE);
			activity.storeUrl = "";
			activity.linkDialog.dismiss();
			return;
		}
		// extractUrl must find a URL in the text; otherwise a toast is shown and the dialog stays
		// open with the input intact.
		if (StringUtil.isEmpty(StringUtil.extractUrl(urlStr))) {
			ToastUtil.showShort(activity.context, "网址格式不正确");
			return;
		}
		activity.urlShared = true;
		activity.changeLink(urlStr);
	}

}
