/*
 * Lists an employee's fund records, one page per server request. initView shows a progress dialog,
 * binds FundRecordAdapter to the shared records list and attaches a scroll listener. initData then
 * asks for the current page. The back label is routed through onClick, which closes the activity.
 * FundRecordCallback receives the activity and handles the server's answer, while the adapter
 * renders records as money and time rows.
 */
package com.velrania.hotshops.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.EmployeeFundRecord;
import com.velrania.hotshops.bean.EmployeePromoterInfo;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ViewFinder;

import java.util.ArrayList;

public class EmployeeFundRecordActivity extends BaseActivity {

	ProgressDialog progressDialog;
	FundRecordAdapter adapter;

	/**
	 * Shared between FundRecordAdapter and whatever appends results; the adapter never copies it.
	 */
	ArrayList<EmployeeFundRecord> records = new ArrayList<>();
	/**
	 * Read by loadFundRecords on every call, so the next page must be stored here before loading
	 * it.
	 */
	int page = 1;
	private EmployeePromoterInfo promoterInfo;

	@Override
	void initData() {
		loadFundRecords();
	}

	/**
	 * Unlike a per-page argument, this sends whatever page currently holds, starting at 1.
	 */
	final void loadFundRecords() {
		RequestParams params = new RequestParams();
		params.put("page", page + "");
		NetworkUtil.sendRequest(this, "http://server.example/BusinessData/GetFundRecords", params,
				new FundRecordCallback(this));
	}

	@Override
	void initView() {
		setContentView(R.layout.activity_fundrecord);
		showProgressDialog();
		// The activity itself is the listener; onClick matches this view's id.
		findViewById(R.id.tv_fundrecord_back).setOnClickListener(this);
		ListView lvFundRecord = (ListView) findViewById(R.id.lv_fundrecord);
		adapter = new FundRecordAdapter();
		lvFundRecord.setAdapter(adapter);
		lvFundRecord.setOnScrollListener(new FundRecordScrollListener(this));
	}

	private void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("加载中...");
		progressDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_fundrecord_back:
			finish();
			break;
		default:
			break;
		}
	}

	class FundRecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EmployeeFundRecord record = records.get(position);
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_employee_fundrecord, parent, false);
			}
			TextView tvMoney = ViewFinder.findViewCached(convertView,
					R.id.tv_item_employeem_fundrecord_content);
			TextView tvTime = ViewFinder.findViewCached(convertView,
					R.id.tv_item_employee_fundrecord_time);
			// Money is passed straight to setText, so getMoney must yield text rather than a
			// numeric resource id.
			tvMoney.setText(record.getMoney());
			tvTime.setText(record.getTime());
			return convertView;
		}
	}
}
