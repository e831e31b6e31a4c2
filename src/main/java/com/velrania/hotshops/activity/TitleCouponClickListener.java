/*
 * Handles a tap on the coupon entry of VipActivity's title popup. It closes the popup, puts the
 * tapped entry's label in the title and shows the coupon layout in place of the message list.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Title menu: show the coupon list.
 */
class TitleCouponClickListener implements View.OnClickListener {
	final VipActivity activity;
	private final PopupWindow window;

	TitleCouponClickListener(VipActivity activity, PopupWindow window) {
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
		// v must be a TextView, or the cast throws.
		activity.titleText.setText(((TextView) v).getText());
		activity.couponLayout.setVisibility(View.VISIBLE);
		activity.messageList.setVisibility(View.GONE);
	}
}
