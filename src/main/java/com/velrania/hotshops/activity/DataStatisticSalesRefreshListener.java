/*
 * Drives paging of DataStatisticSalesListActivity from pull gestures. Pulling down resets page to
 * 1 and reloads; pulling up advances page and loads that page. Both depend on loadSalesList
 * reading the activity's page field.
 */
package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DataStatisticSalesRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final DataStatisticSalesListActivity salesListActivity;
	
	DataStatisticSalesRefreshListener(DataStatisticSalesListActivity salesListActivity) {
		 this.salesListActivity = salesListActivity;
	}

	/** 下拉刷新，从第一页重新加载 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		salesListActivity.page = 1;
		salesListActivity.loadSalesList();
	}

	/** 上拉加载下一页 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		salesListActivity.page++;
		salesListActivity.loadSalesList();
	}

}
