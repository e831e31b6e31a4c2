/*
 * Lets the touched view keep a gesture inside ProductAddActivity's scroll view: on press the
 * scroll view is told not to intercept touches, and on release interception is allowed again.
 */
package com.velrania.hotshops.activity;

import android.view.MotionEvent;
import android.view.View;

import com.velrania.hotshops.util.LogUtil;

class ProductAddTouchListener implements View.OnTouchListener {

	final ProductAddActivity owner;

	ProductAddTouchListener(ProductAddActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			LogUtil.info("TouchDebug", "ACTION_DOWN");
			owner.scrollView.requestDisallowInterceptTouchEvent(true);
			break;

		case MotionEvent.ACTION_UP:
			owner.scrollView.requestDisallowInterceptTouchEvent(false);
			break;
		}
		// Returning false leaves the event to the view's own handling.
		return false;
	}
}
