/*
 * Lists orders of type "5" in a paged pull-to-refresh list using ClosedOrderAdapter, reusing the
 * fragment_order_manage_1 layout and its list and alert ids. onResume and the refresh listener set
 * page and call loadOrders, which sends the type and page through NetworkUtil.
 * OrderManage5ResponseHandler fills orders, sets the pull mode, and swaps the list for the alert
 * view when orders is empty.
 */
package com.velrania.hotshops.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.ClosedOrderAdapter;
import com.velrania.hotshops.bean.Order;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderManage5Fragment extends Fragment {
    /**
     * Full page length; the handler treats a batch with fewer results as the last page.
     */
    protected static final int PAGE_SIZE = 10;
    int page = 1;
    PullToRefreshListView listView;
    ClosedOrderAdapter adapter;
    TextView alertView;
    List<Order> orders = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_manage_1, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.ptrlv_order_manage_1);
        adapter = new ClosedOrderAdapter(getActivity(), orders);
        listView.setAdapter(adapter);
        alertView = (TextView) view.findViewById(R.id.tv_order_manage_1_alert);
        setListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on each resume so the handler clears orders and refills them from the first page.
        page = 1;
        loadOrders();
    }

    void loadOrders() {
        RequestParams params = new RequestParams();
        params.put("type", "5");
        params.put("page", page);
        NetworkUtil.sendRequest(
                getActivity(),
                "http://shop.example/BappOrders/order_ManageList",
                params, new OrderManage5ResponseHandler(this));
    }

    private void setListeners() {
        listView.setOnRefreshListener(new OrderManage5RefreshListener(this));
        listView.setOnItemClickListener(new OrderManage5ItemClickListener(this));
    }
}
