/*
 * Keeps RadioButtons mutually exclusive at any depth of nested layouts, which a plain LinearLayout
 * parent does not do. After inflation the group walks its whole subtree once, records the id of a
 * button that is already checked and attaches one shared listener to every button. That listener
 * unchecks the previous button by id, stores the new id and then notifies the group's listener.
 * Buttons added after inflation are not bound.
 */
package com.velrania.hotshops.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可以嵌套布局的RadioGroup：其下任意层级的RadioButton互斥选中
 */
public class MyRadioGroup extends LinearLayout {

	public interface OnCheckedChangeListener {
		void onCheckedChanged(MyRadioGroup group, int checkedId);
	}

	/**
	 * Id of the checked button, or -1 until one is checked; the listener later looks it up with
	 * findViewById to uncheck it.
	 */
	private int checkedId = -1;
	private OnCheckedChangeListener listener;
	private ButtonCheckedListener buttonListener = new ButtonCheckedListener();

	public MyRadioGroup(Context context) {
		super(context);
	}

	public MyRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bindButtons(this);
	}

	/**
	 * Depth-first walk; if several buttons start out checked, the last one visited becomes
	 * checkedId.
	 */
	private void bindButtons(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RadioButton) {
				RadioButton button = (RadioButton) child;
				if (button.isChecked()) {
					checkedId = button.getId();
				}
				button.setOnCheckedChangeListener(buttonListener);
			} else if (child instanceof ViewGroup) {
				bindButtons((ViewGroup) child);
			}
		}
	}

	public void check(int id) {
		if (id == checkedId) {
			return;
		}
		// checkedId is not set here: setChecked(true) fires ButtonCheckedListener, which updates
		// it and notifies the group listener.
		View button = findViewById(id);
		if (button instanceof RadioButton) {
			((RadioButton) button).setChecked(true);
		}
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	private class ButtonCheckedListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton button, boolean isChecked) {
			// Drops the unchecked callback that the old button's setChecked(false) produces, and
			// any repeat for the button already stored.
			if (!isChecked || button.getId() == checkedId) {
				return;
			}
			View old = findViewById(checkedId);
			// The id is replaced before the old button is unchecked, so by the time that nested
			// callback runs the state is already final.
			checkedId = button.getId();
			if (old instanceof RadioButton) {
				((RadioButton) old).setChecked(false);
			}
			if (listener != null) {
				listener.onCheckedChanged(MyRadioGroup.this, checkedId);
			}
		}
	}
}
