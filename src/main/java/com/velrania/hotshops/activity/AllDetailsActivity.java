/*
 * Lists every account transaction. It reuses the this-month details layout, and detailType "2"
 * selects all records in the request sent by loadAllDetails. The adapter is built over the details
 * list before the first load. Pull-to-refresh goes through AllDetailsRefreshListener, which is
 * given this activity. The title text opens a summary page, and showProgress decides whether a
 * load shows the loading dialog.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.AccountDetailAdapter;
import com.velrania.hotshops.bean.AccountDetailBean;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部明细
 */
public class AllDetailsActivity extends BaseActivity {

	private TextView titleBack;

	private TextView titleText;
	List<AccountDetailBean> details = new ArrayList<AccountDetailBean>();
	/**
	 * 1:本月2所有
	 */
	private String detailType="2";
	PullToRefreshListView listView;
	AccountDetailAdapter adapter;
	/**
	 * When false, a load runs without the loading dialog. initData sets it to true for the first
	 * load.
	 */
	boolean showProgress=true;
	private Context context=this;
	TextView hintView;
	private Context hostContext = this;

	@Override
	void initView() {
		setContentView(R.layout.activity_thismonthdetails);
		titleBack = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleText = (TextView) findViewById(R.id.tv_include_public_title_text);
		hintView = (TextView) findViewById(R.id.tv_thismonthdetails_hint);
		titleBack.setText("全部明细");
		titleText.setText("汇总");
		titleBack.setOnClickListener(this);
		titleText.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.ptrlv_thismonthdetails_list);
		listView.setOnRefreshListener(new AllDetailsRefreshListener(this));
	}

	@Override
	void initData() {
		// The adapter is given the details list and is attached before loadAllDetails runs.
		adapter = new AccountDetailAdapter(details, context);
		listView.setAdapter(adapter);
		showProgress=true;
		
		loadAllDetails();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		case R.id.tv_include_public_title_text:
			// 汇总(显示)
			Intent intent= new Intent(this, StatisticsBillActivity.class);
			// The extra "all" set to "1" is passed to the statistics page.
			intent.putExtra("all", "1");
			startActivity(intent);
			break;

		default:
			break;
		}

	}
	
	final void loadAllDetails() {
		if(showProgress)
		    loadingDialog.show();
		RequestParams param = new RequestParams();
		
		// "detype" carries detailType and is the only parameter of the request.
		param.put("detype", detailType);
		NetworkUtil.sendRequest(this.context, "http://mobile.example/Bapp2_5/account_Detail",
				param, new AllDetailsCallback(this));
	}

}
