/*
 * Click handler that only closes the activity's shared linkDialog, leaving the link field,
 * storeUrl and the short link view as they were.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 取消按钮
 * 
 */
class ShopPromotionCancelListener implements OnClickListener {
	final ShopPromotionActivity activity;
	
	ShopPromotionCancelListener(ShopPromotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.linkDialog.dismiss();
	}

}
