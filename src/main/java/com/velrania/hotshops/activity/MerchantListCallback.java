/*
 * Response handler for the merchant list request, driven by the activity's page counter. A
 * successful reply clears the list on page 1, appends one bean per entry of the data array,
 * redraws the adapter and picks the pull-to-refresh mode from the row count. Success, error and
 * no-network all end the refresh animation and hide the loading dialog if it is showing; onFinish
 * calls loadMerchantList again.
 */
package com.velrania.hotshops.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.MerchantsInformationListBean;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;
import com.velrania.hotshops.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class MerchantListCallback implements RequestCallback {
    final MerchantsInformationListActivity activity;

    MerchantListCallback(MerchantsInformationListActivity merchantsInformationListActivity) {
        this.activity = merchantsInformationListActivity;
    }

    @Override
    public void onFinish() {
        this.activity.loadMerchantList();
    }

    @Override
    public void onError(int errorCode, String msg) {
        this.activity.listView.onRefreshComplete();
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug(this.activity.TAG, response.toString());
        this.activity.listView.onRefreshComplete();
        // Only page 1 replaces the list; later pages append, so page 3 adds its rows after those
        // of pages 1 and 2.
        if (this.activity.page == 1 && this.activity.items.size() > 0) {
            this.activity.items.clear();
        }
        JSONArray array = response.optJSONArray("data");
        // Fewer than 10 rows leaves pull-down only, so no further page can be pulled; e.g. 7 rows
        // disables loading more, while 10 enables both directions and sets the pull-up labels from
        // string resources.
        if (array.length() < 10) {
            this.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            this.activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
            this.activity.listView.getLoadingLayoutProxy(false, true).setPullLabel(this.activity.getString(R.string.more));
            this.activity.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(this.activity.getString(R.string.load));
            this.activity.listView.getLoadingLayoutProxy(false, true).setReleaseLabel(this.activity.getString(R.string.release));
        }
        // optString gives an empty string for any missing key, so entries with absent fields still
        // become beans.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            String commodityid = object.optString("commodityid");
            String commodityimg = object.optString("commodityimg");
            String commodityname = object.optString("commodityname");
            String shopname = object.optString("shopname");
            String commoditysources = object.optString("commoditysources");
            String price = object.optString("price");
            String commoditytype = object.optString("commoditytype");
            String commoditytagimg = object.optString("commoditytagimg");
            String goods_unit = object.optString("goods_unit");
            String link = object.optString("link");
            this.activity.items.add(new MerchantsInformationListBean(commodityimg, commodityname, commodityid, shopname, commoditysources, price, commoditytype, commoditytagimg, goods_unit, link));
        }
        // Notifying once after the loop redraws the list a single time for the whole batch.
        this.activity.adapter.notifyDataSetChanged();
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onNoNetwork() {
        this.activity.listView.onRefreshComplete();
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
