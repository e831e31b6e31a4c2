/*
 * Long-press handler for the link field: it reads the clipboard text through StringUtil and copies
 * it into linkEditText, or shows a toast when the clipboard has nothing in it.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * EditText控件长按监听器
 * 
 */
class ShopPromotionPasteListener implements OnLongClickListener {
	final ShopPromotionActivity activity;
	
	ShopPromotionPasteListener(ShopPromotionActivity activity) {
		this.activity = activity;
	}


	@Override
	public boolean onLongClick(View v) {
		String paste = StringUtil.getClipboardText(activity.context);
		LogUtil.debug("ShopPromotionActivity", "paste="+paste);
		if (StringUtil.isEmpty(paste)) {
			ToastUtil.showShort(activity.context, "剪贴板无数据");
		} else {
			activity.linkEditText.setText(paste);
		}
		// Returning false leaves the long press unconsumed, so the view's own long-click handling
		// still runs after the paste.
		return false;
	}

}
