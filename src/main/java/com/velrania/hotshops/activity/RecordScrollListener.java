/*
 * Loads the next page of checkout records when scrolling stops at the end of the list.
 */
package com.velrania.hotshops.activity;

import android.widget.AbsListView;
import android.widget.ListView;

class RecordScrollListener implements AbsListView.OnScrollListener {
    final EmployeeCheckoutRecordActivity activity;
    private final ListView recordList;

    RecordScrollListener(EmployeeCheckoutRecordActivity activity, ListView recordList) {
        this.activity = activity;
        this.recordList = recordList;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            int lastVisibleItem = recordList.getLastVisiblePosition();
            // Both conditions must hold: the last row shown is the last loaded record, and fewer
            // rows are loaded than pageOffset. For example, 20 loaded of 35 with row 19 visible
            // fetches another page, while 35 of 35 does not.
            if (lastVisibleItem == (activity.records.size() - 1) && lastVisibleItem < (activity.pageOffset - 1)) {
                // page is incremented before loadPage receives it, so the activity's counter
                // already names the page being fetched.
                activity.loadPage(++activity.page);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
