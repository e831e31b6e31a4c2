/*
 * Maps the pull direction of the list to a page number and then requests data. Pulling from the
 * top resets pageNo to 1, and pulling from the bottom advances it by one, for example from 2 to 3.
 * Any other mode keeps pageNo as it is.
 */
package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 未分类页PULL刷新
 */
class GoodsClassifyRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final GoodsManagerClassifyUnClassifiedActivity activity;

    GoodsClassifyRefreshListener(GoodsManagerClassifyUnClassifiedActivity goodsClassifyUnClassifiedActivity) {
        activity = goodsClassifyUnClassifiedActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // pull刷新事件回调，请求刷新，加载更多
        if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.pageNo = 1;
        } else if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            activity.pageNo++;
        }
        activity.requestClassifyList();
    }
}
