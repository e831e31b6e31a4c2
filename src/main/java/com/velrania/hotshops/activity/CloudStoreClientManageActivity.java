/*
 * Shows the cloud store's client list as a pull-to-refresh list backed by clients through
 * ClientManageAdapter. initView wires the list and its listeners; initData must follow it because
 * it attaches the adapter to that list, then shows the loading dialog and fetches the page held in
 * page. The refresh listener, item listener and callback are handed this activity and can reach
 * its package-visible page, clients, alertText and adapter fields.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.ClientManageAdapter;
import com.velrania.hotshops.bean.ClientManageBean;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户管理：云店客户列表，每页20条
 */
public class CloudStoreClientManageActivity extends BaseActivity {

	/**
	 * Page number sent to client_List, starting at 1; requestClientList always sends its current
	 * value, so callers change it before calling.
	 */
	int page = 1;
	List<ClientManageBean> clients = new ArrayList<ClientManageBean>();
	TextView alertText;					// 暂无客户提示
	PullToRefreshListView clientListView;
	ClientManageAdapter clientAdapter;

	@Override
	void initView() {
		setContentView(R.layout.activity_cloud_store_client_manage);
		TextView titleBackView = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleBackView.setText("客户管理");
		titleBackView.setOnClickListener(this);
		alertText = (TextView) findViewById(R.id.tv_cloud_store_client_manage_hint);
		clientListView = (PullToRefreshListView) findViewById(R.id.ptrlv_cloud_store_client_manage);
		clientListView.setOnRefreshListener(new ClientListRefreshListener(this));
		clientListView.setOnItemClickListener(new ClientItemClickListener(this));
	}

	@Override
	void initData() {
		clientAdapter = new ClientManageAdapter(this, clients);
		clientListView.setAdapter(clientAdapter);
		loadingDialog.show();
		requestClientList();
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

	/** 获取客户列表 */
	final void requestClientList() {
		RequestParams params = new RequestParams();
		params.put("page", page + "");
		NetworkUtil.sendRequest(this, "http://api.shopserver.example/Bapp2_5/client_List", params,
				new ClientListCallback(this));
	}
}
