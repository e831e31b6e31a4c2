/*
 * Turns the list's pull gestures into page requests on the fragment. Pulling down reloads from
 * page 1, which the order callback treats as a replacement. Pulling up asks for the next page (for
 * example, page 2 becomes 3), which is appended.
 */
package com.velrania.hotshops.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final OrderManage1Fragment fragment;

	OrderListRefreshListener(OrderManage1Fragment orderManage1Fragment) {
		fragment = orderManage1Fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
		fragment.page = 1;
		fragment.loadOrders();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
		fragment.page = 1 + fragment.page;
		fragment.loadOrders();
	}
}
