/*
 * Reuses PickerView1's wheel and touch handling with discount values from 9.5 down to 1 in steps
 * of 0.5, reported through its own listener type.
 */
package com.velrania.hotshops.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 滚动选择器：折扣 9.5～1 折，每档 0.5
 */
public class PickerView2 extends PickerView1 {

	public interface OnValueChangeListener {
		void onDiscountChanged(String discount);
	}

	/**
	 * A separate field from PickerView1's private listener; only the performSelect override below
	 * reads it.
	 */
	private OnValueChangeListener listener;

	public PickerView2(Context context) {
		this(context, null);
	}

	public PickerView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		items.clear();
		for (int i = 19; i >= 2; i--) {
			// Turns 19 down to 2 into halves: 19 gives 9.5, 18 gives 9, 3 gives 1.5 and 2 gives 1,
			// which makes 18 items.
			items.add(i % 2 == 0 ? String.valueOf(i / 2) : (i / 2) + ".5");
		}
		// Replaces the handler made by the parent constructor, so settling goes through
		// PickerView2Handler.
		handler = new PickerView2Handler(this);
	}

	public void setOnSelectListener(OnValueChangeListener listener) {
		this.listener = listener;
	}

	@Override
	void performSelect() {
		if (listener != null) {
			listener.onDiscountChanged(items.get(selectedIndex));
		}
	}
}
