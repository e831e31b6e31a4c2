package com.velrania.hotshops.activity;

class DataStatisticSalesRefreshRunnable implements Runnable {

	final DataStatisticSalesListActivity salesListActivity;
	
	DataStatisticSalesRefreshRunnable(DataStatisticSalesListActivity salesListActivity) {
		this.salesListActivity = salesListActivity;
	}

	@Override
	public void run() {
		// Shows the list refreshing and loads the current page.
		salesListActivity.listView.setRefreshing();
		salesListActivity.loadSalesList();
	}

}
