/*
 * Shows a paged list of employee checkout records fetched from the server. initView builds the
 * list, binds RecordAdapter to the shared records list, attaches a scroll listener and opens a
 * progress dialog. initData then requests page 1 through loadPage. Each request carries its own
 * CheckoutRecordPageCallback, which is given the activity and the page number it answers.
 * RecordAdapter only reads records, so whatever fills that list must also notify the adapter for
 * new rows to show.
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
import com.velrania.hotshops.bean.EmployeeCheckoutRecord;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ViewFinder;

import java.util.ArrayList;

public class EmployeeCheckoutRecordActivity extends BaseActivity {

	RecordAdapter adapter;
	ProgressDialog progressDialog;
	/**
	 * Backing list for RecordAdapter; getCount and getView read it directly, so it must stay in
	 * step with the adapter's notifications.
	 */
	ArrayList<EmployeeCheckoutRecord> records = new ArrayList<>();
	int page = 1;

	int pageOffset = 0;

	@Override
	void initData() {
		loadPage(page);
	}

	/**
	 * The page is sent as a string parameter and also handed to the callback, so each response can
	 * be matched to the page that was requested even if several requests overlap.
	 */
	final void loadPage(final int page) {
		RequestParams params = new RequestParams();
		params.put("page", page + "");
		LogUtil.debug("WYL", "page: " + page);
		NetworkUtil.sendRequest(this, "http://server.example/BusinessData/GetCheckoutRecord", params,
				new CheckoutRecordPageCallback(this, page));
	}
	
	@Override
	void initView() {
		setContentView(R.layout.activity_employee_checkout_record);
		findViewById(R.id.tv_employee_checkout_record_back)
				.setOnClickListener(new CloseActivityListener(this));
		ListView lvCheckoutRecord = (ListView) findViewById(R.id.lv_employee_checkout_record);
		adapter = new RecordAdapter();
		lvCheckoutRecord.setAdapter(adapter);
		// The scroll listener receives both the activity and the list view.
		lvCheckoutRecord
				.setOnScrollListener(new RecordScrollListener(this, lvCheckoutRecord));
		// The dialog is kept in progressDialog so it can be dismissed once a response arrives.
		showProgressDialog();
	}

	private void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("加载中...");
		progressDialog.show();
	}

	class RecordAdapter extends BaseAdapter {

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
			// Rows are looked up by position in records, so position must be below records.size(),
			// which getCount guarantees.
			EmployeeCheckoutRecord record = records.get(position);
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_employeemessage, parent, false);
			}
			// Recycled row views keep their looked-up children cached by ViewFinder, so scrolling
			// does not repeat findViewById.
			TextView tvContent = ViewFinder.findViewCached(convertView,
					R.id.tv_item_employeemessage_content);
			TextView tvTime = ViewFinder.findViewCached(convertView,
					R.id.tv_item_employeemessage_time);
			tvContent.setText(record.getContent());
			tvTime.setText(record.getTime());
			return convertView;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
