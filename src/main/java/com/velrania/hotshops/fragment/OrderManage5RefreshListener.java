/*
 * Pages OrderManage5Fragment: a pull down sets page to 1 so the handler replaces orders, and a
 * pull up raises page, e.g. from 1 to 2, so the next batch is appended; each then calls
 * loadOrders.
 */
package com.velrania.hotshops.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderManage5RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OrderManage5Fragment fragment;

    OrderManage5RefreshListener(OrderManage5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 1;
        fragment.loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page++;
        fragment.loadOrders();
    }
}
