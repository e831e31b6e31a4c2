/*
 * Shows the type "1" order list in a pull-to-refresh list using OrderManageAdapter over orders.
 * Every resume shows the loading dialog and requests page 1. The loading dialog belongs to the
 * host OrderManageActivity and is shared rather than created here. OrderListCallback, the refresh
 * listener and the item click listener all receive this fragment and work with its page and orders
 * fields.
 */
package com.velrania.hotshops.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.OrderManageActivity;
import com.velrania.hotshops.adapter.OrderManageAdapter;
import com.velrania.hotshops.bean.Order;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderManage1Fragment extends Fragment {
	private static final String tag = "OrderManage1Fragment";

	PullToRefreshListView listView;
	protected static final int pageSize = 10;

	Dialog loadingDialog;
	List<Order> orders = new ArrayList<Order>();
	OrderManageAdapter adapter;
	TextView alertView;
	int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_manage_1,
				container, false);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.ptrlv_order_manage_1);
		adapter = new OrderManageAdapter(this.getActivity(), orders);
		listView.setAdapter(adapter);
		alertView = (TextView) view.findViewById(R.id.tv_order_manage_1_alert);

		setListeners();
		// The host must be OrderManageActivity, and its loadingDialog must already be set, because
		// onResume calls show on it.
		loadingDialog = ((OrderManageActivity) this.getActivity()).loadingDialog;
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.debug(tag, "1");
		// Every resume shows the dialog and restarts from page 1, so the list is reloaded from the
		// start each time the fragment returns.
		loadingDialog.show();
		page = 1;
		loadOrders();
	}

	void loadOrders() {
		RequestParams params = new RequestParams();
		params.put("type", "1");
		// The page is sent as an int here, while the goods fragments send it as a string.
		params.put("page", page);
		NetworkUtil
				.sendRequest(this.getActivity(),
						"https://api.shopapp.example/BappOrders/order_ManageList",
						params, new OrderListCallback(this));

	}

	private void setListeners() {

		listView.setOnRefreshListener(new OrderListRefreshListener(this));

		listView.setOnItemClickListener(new OrderManage1ItemClickListener(this));
	}

}
