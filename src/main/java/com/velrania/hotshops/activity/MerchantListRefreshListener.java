/*
 * Refresh listener that turns the pull direction into a page number and reloads the merchant list:
 * a pull from the top resets page to 1, a pull from the bottom advances it, e.g. 2 to 3.
 */
package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MerchantListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MerchantsInformationListActivity activity;

    MerchantListRefreshListener(MerchantsInformationListActivity merchantsInformationListActivity) {
        this.activity = merchantsInformationListActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (this.activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            this.activity.page = 1;
        } else if (this.activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            MerchantsInformationListActivity merchantsInformationListActivity = this.activity;
            merchantsInformationListActivity.page = merchantsInformationListActivity.page + 1;
        }
        // Any other mode leaves page unchanged, yet the reload still runs with the current value.
        this.activity.loadMerchantList();
    }
}
