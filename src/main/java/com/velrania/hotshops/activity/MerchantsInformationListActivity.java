/*
 * Lists third-party goods page by page in a pull-to-refresh list. initData attaches the adapter
 * over items, sets the item-click and refresh listeners, shows the loading dialog and loads the
 * first page. loadMerchantList does not take a page argument; it reads the page field when it is
 * called, so any caller must set page before calling it.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.MerchantsInformationAdapter;
import com.velrania.hotshops.bean.MerchantsInformationListBean;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择第三方商品，返回 "explain"（商品名）和 "shareurl"（商品链接）。
 */
public class MerchantsInformationListActivity extends BaseActivity {
	final String TAG = "MerchantsInformationListActivity";
	PullToRefreshListView listView;
	/**
	 * page starts at 1, the number the first request sends.
	 */
	int page = 1;
	List<MerchantsInformationListBean> items = new ArrayList<MerchantsInformationListBean>();
	MerchantsInformationAdapter adapter;
	MerchantsInformationListBean currentBean;

	@Override
	void initView() {
		setContentView(R.layout.activity_merchantsinformationlist);
		findViewById(R.id.tv_merchantsinformationlist_title).setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.lv_merchantsinformationlist);
	}

	@Override
	void initData() {
		adapter = new MerchantsInformationAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MerchantInfoItemClickListener(this));
		listView.setOnRefreshListener(new MerchantListRefreshListener(this));
		loadingDialog.show();
		loadMerchantList();
	}

	/** 加载一页第三方商品 */
	final void loadMerchantList() {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		// Each reply is handled by MerchantListCallback, which is given the activity.
		NetworkUtil.sendRequest(this, "http://app.shopserver.example/Bapp2_4/getThirdpartyList", params, new MerchantListCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_merchantsinformationlist_title:
			finish();
			break;
		default:
			break;
		}
	}
}
