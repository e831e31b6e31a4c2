/*
 * Shows one client's details and orders. The client comes from the "clientId" extra read in
 * initView; initData, which needs the list built in initView, attaches OrderAdapter to orders,
 * shows the loading dialog and asks client_Details for the current page. One request carries both
 * clientid and page, and the refresh listener, item listener and callback are handed this activity
 * so they can reach page, orders, the four text views and the adapter.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.OrderAdapter;
import com.velrania.hotshops.bean.Order;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情：昵称、手机号、地址、成交金额和该客户的订单，每页15条
 */
public class CloudStoreClientManageDetailsActivity extends BaseActivity {

	/**
	 * Read once in initView and sent with every page request.
	 */
	private String clientId;
	/**
	 * Page number starting at 1; each request sends its current value, so callers change it before
	 * calling.
	 */
	int page = 1;
	List<Order> orders = new ArrayList<Order>();
	TextView nameText, addressText, totalMoneyText, phoneText;
	OrderAdapter orderAdapter;
	PullToRefreshListView orderListView;

	@Override
	void initView() {
		setContentView(R.layout.activity_cloud_store_client_manage_details);
		TextView titleBackView = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleBackView.setText("客户详情");
		titleBackView.setOnClickListener(this);
		clientId = getIntent().getStringExtra("clientId");
		nameText = (TextView) findViewById(R.id.tv_cloud_store_client_manage_details_name);
		phoneText = (TextView) findViewById(R.id.tv_cloud_store_client_manage_details_phone);
		addressText = (TextView) findViewById(R.id.tv_cloud_store_client_manage_details_address);
		totalMoneyText = (TextView) findViewById(R.id.tv_cloud_store_client_manage_details_total);
		orderListView = (PullToRefreshListView) findViewById(R.id.ptrlv_cloud_store_client_manage_details);
		orderListView.setOnRefreshListener(new ClientDetailsRefreshListener(this));
		orderListView.setOnItemClickListener(new ClientOrderClickListener(this));
	}

	@Override
	void initData() {
		orderAdapter = new OrderAdapter(this, orders);
		orderListView.setAdapter(orderAdapter);
		loadingDialog.show();
		requestClientDetails();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		default:
			break;
		}
	}

	/** 获取客户信息和订单 */
	final void requestClientDetails() {
		RequestParams params = new RequestParams();
		params.put("clientid", clientId);
		params.put("page", page + "");
		NetworkUtil.sendRequest(this, "http://api.shopserver.example/Bapp2_5/client_Details", params,
				new ClientDetailsCallback(this));
	}
}
