/*
 * Parses one page of the server's order list into the fragment's orders and then updates the
 * fragment's pull-to-refresh list, empty-state view and loading dialog to match. It reads and
 * writes the fragment's page, orders, adapter, listView, alertView and loadingDialog fields
 * directly, so page must still hold the number of the requested page when the response arrives.
 * Success, error and no-network each end by completing the refresh and dismissing the dialog.
 * onFinish instead sends the same request again.
 */
package com.velrania.hotshops.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.Goods;
import com.velrania.hotshops.bean.Order;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderListCallback
		implements NetworkUtil.RequestCallback {
	final OrderManage1Fragment fragment;

	OrderListCallback(OrderManage1Fragment orderManage1Fragment) {
		fragment = orderManage1Fragment;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			// Page 1 is a fresh load or a pull-down, so the old list is replaced; any later page
			// is appended to it.
			if (fragment.page == 1) {
				fragment.orders.clear();
			}

			// A parsing exception anywhere in this loop jumps to the outer catch. Orders added
			// before it stay in the list, and the visibility and dismissal steps after the catch
			// still run.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonItem = jsonArray.getJSONObject(i);
				int status = jsonItem.optInt("orderstatus");
				String buyer = jsonItem.optString("buyer");
				String charges = jsonItem.optString("charges");
				String goodspay = jsonItem.optString("goodspay");
				String lastpay = jsonItem.optString("lastpay");
				String orderid = jsonItem.optString("orderid");
				JSONArray goodsItem = jsonItem.optJSONArray("item");
				List<Goods> goods = new ArrayList<Goods>();
				for (int j = 0; j < goodsItem.length(); j++) {
					JSONObject jsonGoods = goodsItem.getJSONObject(j);
					String goodspicture = jsonGoods
							.optString("goodspicture");
					String goodsname = jsonGoods.optString("goodsname");
					String money = jsonGoods.optString("money");
					String goodsid = jsonGoods.optString("goodsid");
					String buynum = jsonGoods.optString("buynum");
					String specification = jsonGoods
							.optString("specification");
					int tag = jsonGoods.optInt("tag");
					goods.add(new Goods(goodsid, goodspicture, goodsname,
							money, buynum, specification, tag));
				}
				fragment.orders.add(new Order(orderid, status, buyer,
						charges, goodspay, lastpay, goods));
			}
			// An empty page after the first means the end has been reached, so the user is told
			// there is no more data. An empty first page falls through to the empty-state check
			// below.
			if (jsonArray.length() > 0) {
				fragment.adapter.notifyDataSetChanged();
			} else if (fragment.page != 1) {
				ToastUtil.showShort(fragment.getActivity(), "没有更多数据了");
				fragment.listView.onRefreshComplete();
			}

			// Fewer than 10 rows counts as the last page. With 7 rows only pull-down stays
			// enabled, while exactly 10 rows also enables pull-up, labelled for loading more.
			if (jsonArray.length() < 10) {
				fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
				fragment.listView.getLoadingLayoutProxy(false, true).setPullLabel(
						fragment.getString(R.string.more));
				fragment.listView
						.getLoadingLayoutProxy(false, true)
						.setRefreshingLabel(fragment.getString(R.string.load));
				fragment.listView
						.getLoadingLayoutProxy(false, true)
						.setReleaseLabel(fragment.getString(R.string.release));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This sits outside the try, so the empty-state view is updated even when parsing failed
		// part way.
		if (fragment.orders.size() == 0) {
			fragment.listView.setVisibility(View.GONE);
			fragment.alertView.setVisibility(View.VISIBLE);
		} else {
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.alertView.setVisibility(View.GONE);
		}

		fragment.listView.onRefreshComplete();
		fragment.loadingDialog.dismiss();
	}

	@Override
	public void onFinish() {
		// Runs after an automatic re-login: the request is sent again.
		fragment.loadOrders();
	}

	@Override
	public void onError(int i, String s) {
		fragment.listView.onRefreshComplete();
		fragment.loadingDialog.dismiss();
	}

	@Override
	public void onNoNetwork() {
		fragment.listView.onRefreshComplete();
		fragment.loadingDialog.dismiss();
	}
}
