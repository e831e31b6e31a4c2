/*
 * Fills DataStatisticSalesListActivity's paged sales list from a reply. It shows the running
 * total, resets the list on page 1, appends the page's rows and sets the pull-to-refresh mode by
 * page size. Every other outcome ends with onRefreshComplete so the refresh indicator stops.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.SalesDetail;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class SalesListCallback implements NetworkUtil.RequestCallback {
    final DataStatisticSalesListActivity activity;

    SalesListCallback(DataStatisticSalesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The retry after a re-login shows the list refreshing again and re-sends the request; the
        // other outcomes only end the refresh.
        activity.listView.onRefreshComplete();
        activity.listView.setRefreshing();
        activity.loadSalesList();
    }

    @Override
    public void onError(int errorType, String text) {
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(JSONObject data) {
        try {
            String salessummoney = data.optString("salessummoney");
            // When StringUtil.isEmpty reports the total as empty, the previous total text stays.
            if (!StringUtil.isEmpty(salessummoney)) {
                activity.totalView.setText("累计销售：￥" + salessummoney);
            }

            // getJSONArray throws when "data" is missing, so the catch below skips the rest, and
            // onRefreshComplete() still runs after it.
            JSONArray array = data.getJSONArray("data");
            // On page 1 the old rows are cleared and the adapter is told at once, so a refresh
            // shows no stale rows; the empty-state view appears only when the first page has no
            // rows.
            if (activity.page == 1) {
                activity.salesList.clear();
                activity.adapter.notifyDataSetChanged();
                if (array.length() == 0) {
                    activity.alertView.setVisibility(View.VISIBLE);
                } else {
                    activity.alertView.setVisibility(View.GONE);
                }
            }

            // Fewer than 15 rows is treated as the last page, so pull-up loading is turned off and
            // only pull-down refresh remains. For example, 15 rows keep both directions open and
            // 14 do not.
            if (array.length() < 15) {
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // 开启上拉刷新和下拉刷新
                activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
                // 修改上拉加载的文字内容
                activity.listView.getLoadingLayoutProxy(false, true).setPullLabel(activity.getString(R.string.more));
                activity.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(activity.getString(R.string.load));
                activity.listView.getLoadingLayoutProxy(false, true).setReleaseLabel(activity.getString(R.string.release));
            }

            // Rows are appended after any already in the list, so later pages extend earlier ones.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                String buyername = obj.optString("buyername");
                String orderid = obj.optString("orderid");
                String downordertime = obj.optString("downordertime");
                String lastpay = obj.optString("lastpay");
                String particularstatus = obj.optString("particularstatus");

                SalesDetail detail = new SalesDetail(buyername, orderid, downordertime, lastpay, particularstatus);

                activity.salesList.add(detail);
            }

            if (array.length() > 0) {
                activity.adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShort(activity.getApplicationContext(), "没有更多数据");
                // An empty reply lowers page by one; for example, an empty page 3 leaves page at
                // 2.
                activity.page = activity.page - 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.listView.onRefreshComplete();
    }

    @Override
    public void onNoNetwork() {
        activity.listView.onRefreshComplete();
    }
}
