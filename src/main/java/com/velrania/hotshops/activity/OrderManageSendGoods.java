/*
 * Collects a courier number and a courier name for one order, posts them as a shipping request,
 * and brings the user back to that order's detail screen. initView binds the two inputs and the
 * title and confirm clicks. initData reads the order id from the launching Intent, and sendGoods
 * validates the inputs and posts them. Both the title click and the back key go through
 * openDetails, so the order id is always carried back.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

/*
 * 物流信息填写界面
 * 
 * 入参：该订单的订单Id
 */
public class OrderManageSendGoods extends BaseActivity {
	private static final String TAG = "OrderManageSendGoods";
	private String orderId;
	private EditText logisticsIdInput, logisticsNameInput;

	// 按钮点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_order_manage_send_goods_ok:
			sendGoods();
			break;
		case R.id.tv_include_public_title_back:
			openDetails();
			break;
		default:
			break;
		}
	}

	// 初始化View 初始化标题布局：tv_include_public_title_back的文本内容和点击事件
	@Override
	void initView() {
		setContentView(R.layout.activity_order_manage_send_goods);

		TextView title = (TextView) findViewById(R.id.tv_include_public_title_back);
		title.setText("\u8bf7\u586b\u5199\u7269\u6d41\u4fe1\u606f");
		title.setOnClickListener(this);

		logisticsIdInput = (EditText) findViewById(R.id.et_order_manage_send_goods_id);
		logisticsNameInput = (EditText) findViewById(R.id.et_order_manage_send_goods_name);
		findViewById(R.id.bt_order_manage_send_goods_ok).setOnClickListener(this);
	}

	// 数据初始化 获取传递过来的订单id
	@Override
	void initData() {
		Intent intent = getIntent();
		// getStringExtra returns null when the launcher supplied no "orderId"; that null is then
		// posted by sendGoods and passed back by openDetails unchanged.
		orderId = intent.getStringExtra("orderId");
	}

	// 获取物流信息并校验，若校验通过，发送订单发货请求
	final void sendGoods() {
		String logisticsId = logisticsIdInput.getText().toString().trim();
		String logisticsName = logisticsNameInput.getText().toString().trim();

		// 校验数据
		if (StringUtil.isEmpty(logisticsId)) {
			ToastUtil.showShort(getApplicationContext(), "\u8bf7\u8f93\u5165\u5feb\u9012\u53f7");
		} else if (StringUtil.isEmpty(logisticsName)) {
			ToastUtil.showShort(getApplicationContext(), "\u8bf7\u8f93\u5165\u7269\u6d41\u516c\u53f8");
		} else {
			String URL = "http://api.shop.example/BappOrders/order_Dispose";
			RequestParams params = new RequestParams();
			params.put("orderid", orderId);
			// type is a fixed "1", sent alongside the order id and the two trimmed inputs.
			params.put("type", "1");
			params.put("logistics_id", logisticsId);
			params.put("logistics_name", logisticsName);

			NetworkUtil.sendRequest(getApplicationContext(), URL, params, new SendGoodsCallback(this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openDetails();
			// Returning true consumes the back key, so the default handling, which would just
			// finish without reopening the details screen, does not run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void openDetails() {
		Intent intent = new Intent(getApplicationContext(), OrderManageDetailsActivity.class);
		intent.putExtra("orderId", orderId);
		startActivity(intent);
		// finish removes this form, so backing out of the details screen does not land on the
		// half-filled form again.
		finish();
	}
}
