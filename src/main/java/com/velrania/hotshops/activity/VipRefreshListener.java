/*
 * Maps a pull gesture on the member list to a page. Pulling from the start sets page to 1, and
 * pulling from the end increments it. loadVipList runs in every case, so any other mode reloads
 * the current page.
 */
package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class VipRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{

    final VipManagerActivity activity;

    VipRefreshListener(VipManagerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        if(activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
            activity.page = 1;
        }else if(activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END){
            activity.page ++;
        }
        activity.loadVipList();
    }
}
