/*
 * Records a tapped list row's position as the activity's payment type, marks that row selected in
 * the adapter, and refreshes the list so the highlight moves.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SmsToBuyItemClickListener implements OnItemClickListener {
	final SmsToBuyActivity activity;
	SmsToBuyItemClickListener(SmsToBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.payType = position;
		activity.paytypeAdapter.setSelectedIndex(position);
		// Without this refresh, visible rows keep showing the previous selection.
		activity.paytypeAdapter.notifyDataSetChanged();
		
	}
}
