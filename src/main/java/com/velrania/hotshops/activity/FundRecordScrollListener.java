/*
 * Asks EmployeeFundRecordActivity for another page of fund records when scrolling stops with the
 * last loaded record visible.
 */
package com.velrania.hotshops.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.velrania.hotshops.util.LogUtil;

/*
 * 操作：奖金记录
 * 类：   FundRecordScrollListener     
 * 功能：  滚动监听
 */
class FundRecordScrollListener implements OnScrollListener {
    
    private final EmployeeFundRecordActivity activity;
    
    FundRecordScrollListener( EmployeeFundRecordActivity employeeFundRecordActivity) {
        activity = employeeFundRecordActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            int lastVisiblePosition = view.getLastVisiblePosition();
            // Compares with records.size() - 1, the last record's index: with 10 records it fires
            // when position 9 is the last visible one. The check runs only when the scroll becomes
            // idle.
            if (lastVisiblePosition == activity.records.size() - 1) {  //当最后一个可见Item是最新条目时
                LogUtil.debug("WYL", "加载奖金记录: " + activity.page);
                activity.loadFundRecords(); //加载下一页
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }  
}
