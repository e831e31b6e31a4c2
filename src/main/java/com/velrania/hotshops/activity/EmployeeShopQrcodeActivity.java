/*
 * Shows the shop's QR code screen. initView binds the shop name, content text and QR image views
 * and shows a progress dialog. initData then requests the QR code data with no parameters, and the
 * EmployeeShopQrcodeCallback, given the activity, receives the response. The back label is handled
 * in onClick, which closes the activity.
 */
package com.velrania.hotshops.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;

public class EmployeeShopQrcodeActivity extends BaseActivity {

	protected static final String TAG = "EmployeeShopQrcodeActivity";

	/**
	 * These views are null until initView runs, so anything filling them must run after it.
	 */
	SmartImageView qrcodeImage;
	ProgressDialog progressDialog;
	TextView shopNameView;
	TextView contentView;

	@Override
	void initData() {
		loadShopQrcode();
	}

	final void loadShopQrcode() {
		// Passing null sends the request without any parameters.
		NetworkUtil.sendRequest(this, "http://server.example/BusinessData/GetQrcode", null,
				new EmployeeShopQrcodeCallback(this));
	}

	@Override
	void initView() {
		setContentView(R.layout.activity_employee_shopqrcode);
		contentView = (TextView) findViewById(R.id.tv_employee_shopqrcode_content);
		shopNameView = (TextView) findViewById(R.id.tv_employee_shopqrcode_shopname);
		qrcodeImage = (SmartImageView) findViewById(R.id.siv_employee_shopqrcode);
		findViewById(R.id.tv_employee_shopqrcode_back).setOnClickListener(this);
		showProgressDialog();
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
		case R.id.tv_employee_shopqrcode_back:
			finish();
			break;
		default:
			break;
		}
	}
}
