/*
 * On a long press of a card row, shows a small delete popup just above that row. Tapping the popup
 * hands the card to DeleteBankCardClickListener, which closes the popup and asks the activity to
 * delete that card.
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
import com.velrania.hotshops.bean.MyBankCradBean;
import com.velrania.hotshops.util.DensityUtil;

class BankCardLongClickListener implements AdapterView.OnItemLongClickListener {

	final MyBankCradListActivity activity;
	
	BankCardLongClickListener(MyBankCradListActivity act){
		activity = act;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final MyBankCradBean bean = activity.cards.get(position);
		// The popup is raised by this many pixels above the row's window position. If it yields
		// 60, a row at y=400 puts the popup at y=340.
		int height = DensityUtil.dpToPx(activity.getApplicationContext(), 30.0F);
		View popup = LayoutInflater.from(activity.context).inflate(R.layout.mpopup_dialog_deleted, null);
		// The window is focusable; the transparent background set below lets touches outside it
		// close it.
		final PopupWindow mPopupWindow = new PopupWindow(popup, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popup.setOnClickListener(new DeleteBankCardClickListener(this,mPopupWindow,bean));
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		mPopupWindow.setOutsideTouchable(true);
		int[] location = new int[2];
		view.getLocationInWindow(location);
		mPopupWindow.showAtLocation(parent, Gravity.TOP|Gravity.CENTER_HORIZONTAL, location[0], location[1] - height);
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
	
}
