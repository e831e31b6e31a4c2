/*
 * Handles a click on BindingWifiSaveActivity's default icon. If any bound networks exist, it
 * unticks the previously chosen list row, ticks ivIcon and sets collectType to "0".
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.ImageView;

import com.velrania.hotshops.R;

class BindingWifiSaveClickListener implements View.OnClickListener {
	
	final BindingWifiSaveActivity activity;
	
	BindingWifiSaveClickListener(final BindingWifiSaveActivity activity) {
		this.activity=activity;
	}
	
	public void onClick(final View view) {
		// With an empty bound list the click does nothing, and collectType keeps its value.
		if (activity.bindingWifiList.size() > 0) {
			if (activity.placeholderView != null) {
				((ImageView)activity.placeholderView.findViewById(R.id.iv_item_list_child_im2)).setBackgroundResource(R.drawable.noselected);
			}
			activity.ivIcon.setBackgroundResource(R.drawable.selected);
			activity.collectType="0";
		}
	}
}
