/*
 * Turns a pull gesture on the sold-out list into a page change and a silent reload. Pulling from
 * the start resets to page 1, and pulling from the end moves to the next page unless hasMore marks
 * the last page.
 */
package com.velrania.hotshops.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velrania.hotshops.util.ToastUtil;

class SoldOutRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final GoodsManagerSoldOutFragment fragment;

	SoldOutRefreshListener(GoodsManagerSoldOutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(
			PullToRefreshBase<ListView> refreshView) {
		if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			// 下拉刷新，从第一页重新加载
			fragment.page = 1;
		} else if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
			// 上拉加载下一页
			if (fragment.hasMore) {
				ToastUtil.showShort(fragment.getActivity(), "没有更多数据了");
				// On the last page no request is sent, and the refresh animation is ended 100 ms
				// later by the posted runnable.
				fragment.listView.postDelayed(
						new SoldOutCompleteRefreshRunnable(this), 100L);
				return;
			}
			fragment.page += 1;
		}
		fragment.silentLoad = true;
		fragment.loadGoods();
	}

}
