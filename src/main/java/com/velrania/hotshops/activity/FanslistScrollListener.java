/*
 * Requests the next fans page when scrolling stops at the last loaded row and the server total
 * says more rows exist.
 */
package com.velrania.hotshops.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/*
 * 操作：粉丝列表滚动
 * 类：   FanslistScrollListener    
 * 功能：   下拉加载
 */
class FanslistScrollListener implements OnScrollListener {

    final FanslistActivity activity;
    
    FanslistScrollListener(FanslistActivity fanslistActivity) {
        activity=fanslistActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            int lastVisiblePosition = activity.listView.getLastVisiblePosition();//在界面中定义最后显示位置
            // Example: with 20 rows loaded and cachedText 45, last visible 19 equals 19 and 19 <
            // 44, so page is raised and fetched. With cachedText 20, 19 < 19 fails and loading
            // stops. cachedText must hold a number by then, or parseInt throws.
            if(lastVisiblePosition == activity.fansList.size() - 1 && lastVisiblePosition < Integer.parseInt(activity.cachedText) - 1 ) {
                activity. requestFans(activity.sortMode, ++activity.page, false);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        
    }
}
