/*
 * Fills the whitelist screen from one page of server results. Page size decides whether pull-up
 * loading stays on. Page 1 replaces the list, and later pages append to it. The callback then
 * refreshes the adapter, toggles the empty view and closes the loading dialog. Network and server
 * errors only stop the refresh spinner and close the dialog.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.WhiteListBean;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class NeedAddWhiteListCallback implements NetworkUtil.RequestCallback {
    final NeedAddWhiteListActivity activity;

    NeedAddWhiteListCallback(NeedAddWhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(org.json.JSONObject data) {
        LogUtil.debug("NeedAddWhiteListActivity", data.toString());
        // The pull-to-refresh spinner is stopped first, so it ends even when the page is empty.
        activity.refreshListView.onRefreshComplete();

        JSONArray array = data.optJSONArray("data");

        // Pages hold 15 rows. A short page means the last one, so only pull-down stays on: 8 rows
        // gives PULL_FROM_START, and 15 rows gives BOTH with load-more labels.
        if (array.length() < 15) {
            activity.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            activity.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            activity.refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(activity.getString(R.string.more)); //下拉
            activity.refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(activity.getString(R.string.load)); //刷新中
            activity.refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(activity.getString(R.string.release)); //放开
        }

        // 把旧数据清除
        if (activity.pageNumber == 1) {
            if (activity.whiteList.size() > 0) {
                activity.whiteList.clear();
            }
        }
        // 把下拉列表内容添加进来
        for (int i = 0; i < array.length(); i++) {
            // Missing fields become empty strings through optString, so each row still yields a
            // bean.
            JSONObject m = array.optJSONObject(i);
            String phone = m.optString("phone");
            String nickName = m.optString("nickname");
            String userId = m.optString("userid");
            String headImage = m.optString("phonemac");
            activity.whiteList.add(new WhiteListBean(phone, nickName, userId, headImage));
        }
        activity.listAdapter.notifyDataSetChanged();

        // The check uses the whole list, not just this page, so an empty later page does not bring
        // back the empty view.
        if (activity.whiteList.size() == 0) {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            activity.noDataLayout.setVisibility(View.GONE);
        }
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onNoNetwork() {
        activity.refreshListView.onRefreshComplete();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.refreshListView.onRefreshComplete();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
