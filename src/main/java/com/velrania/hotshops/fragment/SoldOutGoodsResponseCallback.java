/*
 * Merges one page of sold-out goods from a server reply into the fragment's list and updates the
 * pull-to-refresh view. Page 1 replaces the list and later pages append to it. The size of the
 * returned page sets hasMore, which SoldOutRefreshListener reads to decide whether pulling up
 * loads another page. Success, error and no network all end the refresh animation, clear
 * silentLoad and dismiss the loading dialog if it is showing.
 */
package com.velrania.hotshops.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.GoodsManagerGoods;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SoldOutGoodsResponseCallback implements NetworkUtil.RequestCallback {

	final GoodsManagerSoldOutFragment fragment;

	SoldOutGoodsResponseCallback(GoodsManagerSoldOutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject response) {
		fragment.listView.onRefreshComplete();
		fragment.silentLoad = false;
		LogUtil.debug("GoodsManagerSoldOutFragment", response.toString());
		int num = response.optInt("num");
		// 判断page值
		if (fragment.page == 1) {
			// 当前page==1 说明是第一次加载或者重新加载
			if (fragment.goodsList.size() > 0) {
				fragment.goodsList.clear();
			}
			// 同时清空Adapter里面的数据
			if (fragment.adapter.getGoodsList().size() > 0) {
				fragment.adapter.getGoodsList().clear();
			}
		}
		// 判断是否有更多的数据
		if (num > 0) {
			// The total in num is compared with the items held before this page is added. For
			// example, num 20 with two pages of 10 already loaded means a third request has come
			// back, so the toast appears.
			if (num == fragment.goodsList.size()) {
				ToastUtil.showShort(fragment.getActivity(), "没有更多数据了");
				// 结束刷新动画
				fragment.listView.onRefreshComplete();
				fragment.silentLoad = false;
			}
		}
		// 将value解析到jsonArray
		JSONArray array = response.optJSONArray("data");
		// A true hasMore marks the last page here: 7 rows set it true, and pulling up then only
		// shows the no-more toast; 10 rows keep paging open.
		if (array.length() < 10) {
			// 数据小于10个，没有更多数据
			fragment.hasMore = true;
		} else {
			fragment.hasMore = false;
			// Pulling from the end is enabled only after a full page of 10 arrives; a short page
			// leaves the current mode unchanged.
			fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
			fragment.listView.getLoadingLayoutProxy(false, true).setPullLabel(
					fragment.getString(R.string.more));
			fragment.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
					fragment.getString(R.string.load));
			fragment.listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
					fragment.getString(R.string.release));
		}
		try {
			// 解析json返回一个集合
			fragment.goodsList.addAll(GoodsManagerGoods.parseJsonArray2List(array));
			// The adapter gets the whole accumulated list, not just the new page, before it is
			// notified.
			fragment.adapter.setGoodsList(fragment.goodsList);
			fragment.adapter.notifyDataSetChanged();
			// 判断data数据
			if (fragment.adapter.getGoodsList().size() > 0) {
				fragment.emptyView.setVisibility(View.GONE);
			} else {
				// 显示没有数据
				fragment.emptyView.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 关闭动画
		if (fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}
	}

	@Override
	public void onFinish() {
		fragment.loadGoods();
	}

	@Override
	public void onError(int errorCode, String message) {
		fragment.listView.onRefreshComplete();
		fragment.silentLoad = false;
		// 关闭动画
		if (fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}
	}

	@Override
	public void onNoNetwork() {
		fragment.listView.onRefreshComplete();
		fragment.silentLoad = false;
		// 关闭动画
		if (fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}
	}

}
