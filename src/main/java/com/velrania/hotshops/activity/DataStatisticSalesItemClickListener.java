/*
 * Opens OrderManageDetailsActivity for the tapped sale in DataStatisticSalesListActivity and
 * passes that sale's order id under "orderId".
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.bean.SalesDetail;

class DataStatisticSalesItemClickListener implements
		AdapterView.OnItemClickListener {

	final DataStatisticSalesListActivity salesListActivity;
	
	DataStatisticSalesItemClickListener(DataStatisticSalesListActivity salesListActivity) {
		this.salesListActivity = salesListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions run one ahead of salesList indexes, so tapped position 1 reads index 0.
		// The element is cast to SalesDetail.
		SalesDetail sales = (SalesDetail) salesListActivity.salesList.get(position-1);
		Intent intent = new Intent(salesListActivity.getApplication(),
				OrderManageDetailsActivity.class);
		intent.putExtra("orderId", sales.getOrederId());
		salesListActivity.startActivity(intent);
	}

}
