/*
 * Asks EmployeeWithdrawActivity for the next page of withdrawal records when scrolling stops with
 * the last position on screen.
 */
package com.velrania.hotshops.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.velrania.hotshops.util.LogUtil;

/*
 * 操作 ：提现记录滚动操作
 * 类：   EmployeeWithdrawScrollListener     
 * 功能：  滚动监听
 */
class EmployeeWithdrawScrollListener implements OnScrollListener {
    
    private final EmployeeWithdrawActivity activity;
    
    EmployeeWithdrawScrollListener ( EmployeeWithdrawActivity employeeWithdrawActivity) {
        activity = employeeWithdrawActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the moment a scroll stops is considered, not each scroll step.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            int lastVisiblePosition = view.getLastVisiblePosition();
            // Compares with records.size(), one past the last record index: with 10 records it
            // fires when position 10 is the last visible one. This differs from the size() - 1
            // check in FundRecordScrollListener.
            if (lastVisiblePosition == activity.records.size()) { //当最后一个可见Item是最新条目时
                LogUtil.debug("WYL", "加载提现记录: " + activity.page);
                activity.loadWithdrawRecords(); //加载下一页
            } else {
                LogUtil.debug("WYL", "最后一条：" + lastVisiblePosition + ", 当前总条目：" + activity.records.size());
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
