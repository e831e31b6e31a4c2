/*
 * Opens a dialog with the date and full text of the tapped message. The row position indexes
 * activity.messages directly, so the list must show messages in the same order as that list.
 */
package com.velrania.hotshops.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.bean.VipMessage;

/**
 * Shows a released message in full.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final VipActivity activity;

	MessageItemClickListener(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VipMessage message = activity.messages.get(position);
		// The button has no listener of its own, and AlertDialog closes the dialog when it is
		// tapped.
		new AlertDialog.Builder(activity).setTitle("发布日：" + message.getDate()).setMessage(message.getContent())
				.setPositiveButton("我知道了", null).create().show();
	}
}
