/*
 * Handles a tap on the message entry of VipActivity's title popup. It closes the popup, copies the
 * tapped label into the title, hides the coupon layout and shows the message list.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Title menu: show the released messages.
 */
class TitleMessageClickListener implements View.OnClickListener {
	final VipActivity activity;
	private final PopupWindow window;

	TitleMessageClickListener(VipActivity activity, PopupWindow window) {
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
		// v must be a TextView, or the cast throws.
		activity.titleText.setText(((TextView) v).getText());
		activity.couponLayout.setVisibility(View.GONE);
		activity.messageList.setVisibility(View.VISIBLE);
	}
}
