/*
 * Checkout screen for an employee that shows a payment QR code and a list of checkout records.
 * initData shows loadingDialog3 and requests the QR code, then requests page 1 of the records.
 * Each CheckoutRecordCallback is created with the page it asked for. RecordAdapter renders the
 * records list with the employee-message item layout, and the full history opens in
 * EmployeeCheckoutRecordActivity.
 */
package com.velrania.hotshops.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.image.SmartImageView;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.EmployeeCheckoutRecord;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/** 收款：收款二维码和最近的收款记录 */
public class EmployeeCheckout extends BaseActivity {

	ProgressDialog loadingDialog3;
	SmartImageView qrcodeImage;
	List<EmployeeCheckoutRecord> records = new ArrayList<EmployeeCheckoutRecord>();
	RecordAdapter recordAdapter;
	/** 收款记录总数 */
	int currentPage;

	@Override
	void initView() {
		setContentView(R.layout.activity_employee_checkout);
		findViewById(R.id.tv_employee_checkout_back).setOnClickListener(this);
		findViewById(R.id.tv_employee_checkout_records).setOnClickListener(this);
		qrcodeImage = (SmartImageView) findViewById(R.id.siv_employee_checkout_qrcode);
		ListView recordList = (ListView) findViewById(R.id.lv_employee_checkout);
		recordAdapter = new RecordAdapter();
		recordList.setAdapter(recordAdapter);
		loadingDialog3 = new ProgressDialog(this);
		loadingDialog3.setTitle("提示");
		loadingDialog3.setMessage("加载中...");
	}

	@Override
	void initData() {
		loadingDialog3.show();
		NetworkUtil.sendRequest(this, "http://server.example/BusinessData/GetCheckoutQrcode", null,
				new CheckoutQrCallback(this));
		// The records request goes out right after the QR request and does not wait for its reply.
		loadRecords(1);
	}

	final void loadRecords(int page) {
		RequestParams params = new RequestParams();
		// The page is sent as a decimal string, and the first load uses 1.
		params.put("page", page + "");
		NetworkUtil.sendRequest(this, "http://server.example/BusinessData/GetCheckoutRecord", params,
				new CheckoutRecordCallback(this, page));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_employee_checkout_back:
			finish();
			break;
		case R.id.tv_employee_checkout_records:
			startActivity(new Intent(this, EmployeeCheckoutRecordActivity.class));
			break;
		default:
			break;
		}
	}

	class RecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the position, not the record, so callers must index into records
			// themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EmployeeCheckoutRecord record = records.get(position);
			if (convertView == null) {
				// Rows reuse the employee-message item layout and fill its content and time text
				// views from the record.
				convertView = getLayoutInflater().inflate(R.layout.item_employeemessage, parent, false);
			}
			TextView tvContent = ViewFinder.findViewCached(convertView, R.id.tv_item_employeemessage_content);
			TextView tvTime = ViewFinder.findViewCached(convertView, R.id.tv_item_employeemessage_time);
			tvContent.setText(record.getContent());
			tvTime.setText(record.getTime());
			return convertView;
		}
	}
}
