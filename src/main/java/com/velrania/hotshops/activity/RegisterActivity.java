/*
 * Collects a merchant's registration details and posts them to the backend. initView binds the
 * form fields and click targets. initData then either requests a location fix or loads existing
 * business info, depending on the launch intent. A trade category chosen in TradeActivity comes
 * back through onActivityResult and is held in one of two selection fields. submit validates the
 * form and flattens that selection into three category ids before sending.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.CategoryB;
import com.velrania.hotshops.bean.CategoryC;
import com.velrania.hotshops.util.ActivityStack;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.MyApplication;
import com.velrania.hotshops.util.ToastUtil;

public class RegisterActivity extends BaseActivity {
	public static final String TAG = "RegisterActivity";

	TextView tradeView;
	private TextView nextView;
	EditText nameEdit;
	EditText phoneEdit;

	CategoryB selectedCategoryB;
	CategoryC selectedCategoryC;
	String location;
	EditText consumeAvgEdit;
	EditText addressEdit;

	@Override
	void initView() {
		setContentView(R.layout.activity_register);
		ActivityStack.activityList.add(this);
		consumeAvgEdit = (EditText) findViewById(R.id.et_register_consume_avg);
		addressEdit = (EditText) findViewById(R.id.et_register_addr);
		nameEdit = (EditText) findViewById(R.id.et_register_name);
		phoneEdit = (EditText) findViewById(R.id.et_register_phone);

		tradeView = (TextView) findViewById(R.id.tv_register_trade);

		nextView = (TextView) findViewById(R.id.tv_register_next);
		findViewById(R.id.tv_register_title).setOnClickListener(this);
		findViewById(R.id.iv_register_loc).setOnClickListener(this);
		nextView.setOnClickListener(this);
		tradeView.setOnClickListener(this);
	}

	@Override
	void initData() {
		// A missing or empty "from" extra triggers a location request, and any non-empty value
		// fetches the business info instead.
		if (TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
			locate();
		} else {
			loadBusinessInfo();

		}
	}

	/**
	 * Hands a LocationCallback bound to this activity to the application. This runs at start-up
	 * and again on each tap of the locate icon.
	 */
	public void locate() {
		MyApplication app = (MyApplication) getApplication();
		LocationCallback locCallback = new LocationCallback(this);
		app.requestLocation(locCallback);
	}

	private void loadBusinessInfo() {

		NetworkUtil.sendRequest(this, "https://mapp.shop-backend.example/Bapp/set_business_info", null,
				new BusinessInfoHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_register_title:// 返回
			finish();
			break;
		case R.id.tv_register_next:// 下一步
			submit();
			break;
		case R.id.tv_register_area:// 区域
			openCityPage();
			break;
		case R.id.tv_register_trade:// 行业选择
			openTradePage();
			break;
		case R.id.iv_register_loc:// 定位
			locate();

			break;
		default:
			break;
		}
	}

	private void openTradePage() {
		Intent i = new Intent(this, TradeActivity.class);
		// Request codes are 2 here and 1 for the city page, but onActivityResult branches on
		// resultCode, not on these codes.
		startActivityForResult(i, 2);
	}

	private void openCityPage() {
		Intent tradeIntent = new Intent(this, CityActivity.class);
		startActivityForResult(tradeIntent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both selections are cleared on every returned result, even an unknown or cancelled one,
		// so any earlier choice is dropped and at most one stays non-null.
		selectedCategoryB = null;
		selectedCategoryC = null;

		switch (resultCode) {
		// Code 3 carries a three-level CategoryC, shown as "A-B-C", and code 2 a CategoryB, shown
		// as "A-B". A null intent or wrong type is caught and leaves both selections null.
		case 3:// CategoryC
			try {
				selectedCategoryC = (CategoryC) data
						.getSerializableExtra("category");
				if (selectedCategoryC != null) {

					String aname = selectedCategoryC.getAname();
					String bname = selectedCategoryC.getBname();
					String name = selectedCategoryC.getName();

					tradeView.setText(aname + "-" + bname + "-" + name);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:// CategoryB
			try {
				selectedCategoryB = (CategoryB) data
						.getSerializableExtra("category");
				if (selectedCategoryB != null) {

					String aname = selectedCategoryB.getAname();
					String name = selectedCategoryB.getName();

					tradeView.setText(aname + "-" + name);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	final void submit() {
		String name = nameEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		String consumeAvg = consumeAvgEdit.getText().toString().trim();
		String address = addressEdit.getText().toString().trim();

		// Only the first failing check is toasted, and nothing is sent until all of them pass.
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showShort(getApplicationContext(), "请输入商户名称");
		} else if (TextUtils.isEmpty(consumeAvg)) {
			ToastUtil.showShort(getApplicationContext(), "请输入人均消费");
		} else if (selectedCategoryB == null && selectedCategoryC == null) {
			ToastUtil.showShort(getApplicationContext(), "请选择行业");
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtil.showShort(getApplicationContext(), "请输入门店电话");
		} else if (phone.length() < 6 || phone.length() > 15) {
			ToastUtil.showShort(getApplicationContext(), "请输入正确的门店电话");
		} else if (TextUtils.isEmpty(address)) {
			ToastUtil.showShort(getApplicationContext(), "请输入地址");
		} else {
			RequestParams p = new RequestParams();
			p.put("shopname", name);
			p.put("averageSpend", consumeAvg);

			// A CategoryB gives its aid and id with "0" as the third level, while a CategoryC
			// gives its aid, bid and id.
			if (selectedCategoryB != null) {
				p.put("vocationOne", selectedCategoryB.getAid());
				p.put("vocationTwo", selectedCategoryB.getId());
				p.put("vocationThree", "0");
			} else if (selectedCategoryC != null) {
				p.put("vocationOne", selectedCategoryC.getAid());
				p.put("vocationTwo", selectedCategoryC.getBid());
				p.put("vocationThree", selectedCategoryC.getId());
			}

			p.put("phone", phone);

			if (!TextUtils.isEmpty(location)) {
				p.put("location", location);
			}

			p.put("address", address);

			NetworkUtil.sendRequest(this, "https://mapp.shop-backend.example/Bapp/submit_business_data", p,
					new SubmitCallback(this, name));

			// This starts as soon as sendRequest returns, without waiting for SubmitCallback.
			Intent i = new Intent(this, EditdataActivity.class);
			i.putExtra("save", 1);
			startActivity(i);
		}
	}

	protected void goToSuccess() {
		// Finishing removes the form from the back stack behind the success screen.
		startActivity(new Intent(getApplicationContext(),
				RegisterSuccessActivity.class));
		finish();
	}
}
