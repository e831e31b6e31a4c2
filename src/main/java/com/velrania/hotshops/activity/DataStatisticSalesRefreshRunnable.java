package com.velrania.hotshops.activity;

class DataStatisticSalesRefreshRunnable implements Runnable {

	final DataStatisticSalesListActivity salesListActivity;
	
	DataStatisticSalesRefreshRunnable(DataStatisticSalesListActivity salesListActivity) {
		this.salesListActivity = salesListActivity;
	}

	@Override
	public void run() {
		// Calls the list view's g() on whichever thread runs this runnable.
		salesListActivity.listView.g();
	}

}
