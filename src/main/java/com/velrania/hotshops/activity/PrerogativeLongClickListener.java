/*
 * On a long press in the rule list, shows a small popup just above the pressed row; tapping it
 * deletes that rule through PrerogativeDeleteClickListener.
 */
package com.velrania.hotshops.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.UserPrerogative;
import com.velrania.hotshops.util.DensityUtil;

class PrerogativeLongClickListener implements AdapterView.OnItemLongClickListener {

	final PrivilegedSetupActivity owner;

	PrerogativeLongClickListener(PrivilegedSetupActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// position counts one extra leading row, so the row at position 1 is rules[0]; position 0
		// would read index -1 and throw.
		UserPrerogative prerogative = owner.rules.get(position - 1);
		// 30dp in pixels; the popup's y offset is the row's top minus this, so it sits above the
		// row.
		int marginTop = DensityUtil.dpToPx(owner.getApplicationContext(), 30.0F);
		View popView = LayoutInflater.from(owner.context).inflate(R.layout.mpopup_dialog_deleted, null);
		// 创建一个PopupWindow 参数可以是View, 宽，高
		PopupWindow popupWindow = new PopupWindow(popView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// The whole popup view is the click target, so a tap anywhere on it deletes.
		popView.setOnClickListener(new PrerogativeDeleteClickListener(this, popupWindow, prerogative));
		// 让popupWindow可以取消
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		// 设置外部可点击
		popupWindow.setOutsideTouchable(true);
		// 获得view的x和y坐标 [0]-->x 的坐标，[1]--> 的y的坐标
		int[] location = new int[2];
		view.getLocationInWindow(location);
		popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, location[0], location[1] - marginTop);
		// Returning true consumes the long press so no item click follows.
		return true;
	}
}
