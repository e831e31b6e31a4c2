/*
 * Turns a pull gesture on the shake list into a page request. Pulling from the start resets page
 * to 1 for a full reload. Pulling from the end moves to the next page. Both cases then call
 * loadShakeList, and any other mode sends no request.
 */
package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShakeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final WeChatShakeaShakeActivity activity;
    ShakeRefreshListener(WeChatShakeaShakeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        if(activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){

            activity.page = 1;
            activity.loadShakeList();

        }else if(activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END){
            activity.page++;
            activity.loadShakeList();
        }
    }

}
