/*
 * Click handler that empties the activity's linkEditText; the dialog stays open and storeUrl keeps
 * its previous value.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 清除按钮
 * 
 */
class ShopPromotionClearListener implements OnClickListener {
	final ShopPromotionActivity activity;
	
	ShopPromotionClearListener(ShopPromotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.linkEditText.setText("");
	}

}
