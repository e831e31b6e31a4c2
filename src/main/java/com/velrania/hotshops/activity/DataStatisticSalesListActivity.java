/*
 * Shows the shop's sales details in a pull-to-refresh list backed by salesList through
 * SalesListAdapter. initView wires the list with refresh and item listeners; initData attaches the
 * adapter and queues the first load on handler instead of requesting directly. loadSalesList sends
 * the current page to sales_List, and the callback, refresh listener and runnable all receive this
 * activity so they can reach page, salesList, adapter and the total and hint views.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.SalesListAdapter;
import com.velrania.hotshops.bean.SalesDetail;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售明细：买家、下单时间、实付金额、状态，每页15条
 */
public class DataStatisticSalesListActivity extends BaseActivity {

	PullToRefreshListView listView;
	List<SalesDetail> salesList = new ArrayList<SalesDetail>();
	int page = 1;
	TextView totalView, alertView;
	SalesListAdapter adapter;

	@Override
	void initView() {
		setContentView(R.layout.activity_data_statistic_sales_list);
		TextView titleBackView = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleBackView.setText("销售明细");
		titleBackView.setOnClickListener(this);
		totalView = (TextView) findViewById(R.id.tv_data_statistic_sales_list_total);
		alertView = (TextView) findViewById(R.id.tv_data_statistic_sales_list_hint);
		listView = (PullToRefreshListView) findViewById(R.id.ptrlv_data_statistic_sales_list);
		listView.setOnRefreshListener(new DataStatisticSalesRefreshListener(this));
		listView.setOnItemClickListener(new DataStatisticSalesItemClickListener(this));
	}

	@Override
	void initData() {
		adapter = new SalesListAdapter(this, salesList);
		listView.setAdapter(adapter);
		// post queues the runnable on the handler's looper, so it runs after initData has returned
		// rather than inside it.
		handler.post(new DataStatisticSalesRefreshRunnable(this));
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

	/** 获取销售明细 */
	final void loadSalesList() {
		RequestParams params = new RequestParams();
		// Sends whatever page holds, starting at 1; callers set it before calling.
		params.put("page", page + "");
		NetworkUtil.sendRequest(this, "http://api.shopserver.example/Bapp2_5/sales_List", params,
				new SalesListCallback(this));
	}
}
