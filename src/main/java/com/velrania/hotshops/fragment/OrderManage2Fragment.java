/*
 * Lists orders of type "2" page by page in a pull-to-refresh list, and shows a text alert instead
 * when there are none. onCreateView binds an OrderListAdapter to the orders list that the response
 * handler fills, and installs the refresh and item-click listeners. Each loadOrders call sends the
 * type and the current page through NetworkUtil. The refresh listener sets page before calling it,
 * and OrderManage2ResponseHandler decides whether to replace or append.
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
import com.velrania.hotshops.adapter.OrderListAdapter;
import com.velrania.hotshops.bean.Order;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderManage2Fragment extends Fragment {
    protected static final String TAG = "OrderManage2Fragment";
    /**
     * Expected page length; a shorter batch makes the handler turn off pull-up loading.
     */
    protected static final int PAGE_SIZE = 10;
    int page = 1;
    PullToRefreshListView listView;
    OrderListAdapter adapter;
    List<Order> orders = new ArrayList<>();
    TextView alertView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_manage_1, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.ptrlv_order_manage_1);
        adapter = new OrderListAdapter(getActivity(), orders);
        listView.setAdapter(adapter);
        alertView = (TextView) view.findViewById(R.id.tv_order_manage_1_alert);
        setListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug(TAG, "查询");
        // Every resume restarts at page 1, so coming back from the details screen refetches the
        // first page and drops any appended pages.
        page = 1;
        loadOrders();
    }

    void loadOrders() {
        RequestParams params = new RequestParams();
        params.put("type", "2");
        params.put("page", page);
        NetworkUtil.sendRequest(
                getActivity(),
                "http://shop.example/BappOrders/order_ManageList",
                params, new OrderManage2ResponseHandler(this));
    }

    private void setListeners() {
        listView.setOnRefreshListener(new OrderManage2RefreshListener(this));
        listView.setOnItemClickListener(new OrderManage2ItemClickListener(this));
    }
}
