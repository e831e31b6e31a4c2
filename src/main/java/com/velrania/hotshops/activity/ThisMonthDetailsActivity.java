/*
 * Loads account detail records from the server into a pull-to-refresh list, and makes the title
 * text a button to the summary screen. initView wires the title bar and the list, and initData
 * then binds an adapter over the details list and sends the first request. The response goes to
 * ThisMonthDetailsCallback, and pull-to-refresh goes to ThisMonthDetailsRefreshListener; each is
 * given this activity.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.AccountDetailAdapter;
import com.velrania.hotshops.bean.AccountDetailBean;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 本月明细Activity
 * 
 */
public class ThisMonthDetailsActivity extends BaseActivity{

	private TextView titleBackView;	// 标题栏返回
	private TextView titleTextView;	//标题栏文字
	private Context context = this;
	
	TextView hintView;			//提示TextView
	PullToRefreshListView listView;
	/**
	 * Shared with the adapter built in initData, which reads its rows from this list.
	 */
	List<AccountDetailBean> details = new ArrayList<AccountDetailBean>();
	AccountDetailAdapter adapter;				//明细Adapter
	private String detType = "1";				//明细类型，1是本月明细	
	/**
	 * Read by loadDetails to decide whether the loading dialog appears; initData sets it to true,
	 * so the first load always shows the dialog.
	 */
	boolean showLoading = true;					//显示对话框标志

	@Override
	void initView() {
		setContentView(R.layout.activity_thismonthdetails);
		titleBackView = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleTextView = (TextView) findViewById(R.id.tv_include_public_title_text);
		hintView = (TextView) findViewById(R.id.tv_thismonthdetails_hint);
		
		// The back label carries the screen title and the title text carries the summary link;
		// both send their clicks to onClick.
		titleBackView.setText("本月明细");
		titleTextView.setText("汇总");
		titleBackView.setOnClickListener(this);
		titleTextView.setOnClickListener(this);
		listView = (PullToRefreshListView)findViewById(R.id.ptrlv_thismonthdetails_list);
		listView.setOnRefreshListener(new ThisMonthDetailsRefreshListener(this));
	}

	@Override
	void initData() {
		// Uses listView, so initView must already have run; the adapter is built over the details
		// field.
		adapter = new AccountDetailAdapter(details, context);
		listView.setAdapter(adapter);
		showLoading = true;
		loadDetails();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		case R.id.tv_include_public_title_text:
			StringUtil.startActivity(context, StatisticsBillActivity.class);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 向服务器获取明细集合
	 */
	final void loadDetails() {
		// When showLoading is false the request goes out with no modal dialog.
		if (showLoading) {
			loadingDialog.show();
		}
		RequestParams params = new RequestParams();
		params.put("detype", detType); 
		NetworkUtil.sendRequest(
				context, 
				"http://mapp.shop.example/Bapp2_5/account_Detail", 
				params, 
				new ThisMonthDetailsCallback(this));
	}
}
