/*
 * Makes a tapped row of BindingWifiSaveActivity's bound-network list the current choice. It
 * unticks the default icon and the previously chosen row, stores the tapped row as
 * placeholderView, ticks it and sets collectType to "1". Together with
 * BindingWifiSaveClickListener this keeps at most one tick among the rows and the icon.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.velrania.hotshops.R;

class BindingWifiSaveItemClickListener implements AdapterView.OnItemClickListener {
	
	final BindingWifiSaveActivity activity;
	
	BindingWifiSaveItemClickListener(final BindingWifiSaveActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View placeholderView, final int n,final long id) {
		activity.ivIcon.setBackgroundResource(R.drawable.noselected);
		if (activity.placeholderView != null) {
			((ImageView)activity.placeholderView.findViewById(R.id.iv_item_list_child_im2)).setBackgroundResource(R.drawable.noselected);
		}
		activity.placeholderView = placeholderView;
		((ImageView)placeholderView.findViewById(R.id.iv_item_list_child_im2)).setBackgroundResource(R.drawable.selected);
		activity.collectType="1";
	}
}
