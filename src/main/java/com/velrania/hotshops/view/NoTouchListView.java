/*
 * A ListView for use inside list rows; it takes no focus and rejects every touch, so taps go to
 * the row that contains it.
 */
package com.velrania.hotshops.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 嵌在列表项里的列表：不接收触摸，点击交给外层的列表项
 */
public class NoTouchListView extends ListView {

	public NoTouchListView(Context context) {
		this(context, null);
	}

	public NoTouchListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public NoTouchListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFocusable(false);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning false on the down event means no later event of the gesture is sent here, so
		// the rows of this list never get touches.
		return false;
	}
}
