/*
 * On a pull from the start of the feedback list, raises the activity's page and fetches that page
 * of advices. Pulls in any other mode do nothing.
 */
package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.velrania.hotshops.util.LogUtil;

/*
 * 操作:意见反馈刷新监听
 * 类：  FeedbackRefreshListener        
 * 功能：  上拉加载数据
 */
class FeedbackRefreshListener implements OnRefreshListener<ListView> {

    final FeedbackAdviceActivity activity;
    
    FeedbackRefreshListener(FeedbackAdviceActivity feedbackAdviceActivity) {
        activity=feedbackAdviceActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) { //上拉刷新
            LogUtil.debug("FeedbackAdviceActivity", "加载更多");
            activity.page++;
            activity.fetchAdvices();
        }
    }
    
}
