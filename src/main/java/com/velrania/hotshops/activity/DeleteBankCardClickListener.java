/*
 * Click handler for the delete popup. It closes the popup first, then passes the stored card to
 * the activity reached through the long-click listener.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.velrania.hotshops.bean.MyBankCradBean;

class DeleteBankCardClickListener implements View.OnClickListener {

	final BankCardLongClickListener listener;
	private final PopupWindow window;
	private final MyBankCradBean bean;
	DeleteBankCardClickListener(BankCardLongClickListener longClickListener,PopupWindow popup,MyBankCradBean bankCradBean){
		listener = longClickListener;
		window = popup;
		bean = bankCradBean;
	}
	
	@Override
	public void onClick(View v) {
		window.dismiss();
		listener.activity.deleteBankCard(bean);
	}

}
