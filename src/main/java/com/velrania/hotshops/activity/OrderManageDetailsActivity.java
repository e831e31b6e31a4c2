/*
 * Order detail screen: it reads an order id from the Intent and asks the server for that order's
 * details each time the screen resumes. Goods are shown in a list backed by the goods field, and
 * the five ViewStubs hold the state panels that can be inflated for an order's state. Close and
 * delete confirmations share one dialog layout; the delete path sends a dispose request with type
 * "2" and passes the dialog to its callback. Fields are package-visible so OrderDetailsCallback
 * and the listener classes in this package can update the views and state.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.OrderGoodsAdapter;
import com.velrania.hotshops.bean.Goods;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderManageDetailsActivity extends BaseActivity {

	private static final String TAG = "OrderManageDetailsActivity";
	TextView stateOneView;
	TextView stateTwoView;
	TextView buyerView;
	TextView addressView;
	TextView sendButton;
	ListView goodsListView;
	OrderGoodsAdapter goodsAdapter;
	ViewStub sendStub;
	ViewStub sendedStub;
	ViewStub unpayStub;
	ViewStub finishStub;
	ViewStub closedStub;
	View stateView; // the state panel the last response showed
	String orderState;
	String orderId;
	List<Goods> goods = new ArrayList<Goods>();
	
	@Override
	void initView() {
		setContentView(R.layout.activity_oreder_manage_details);
		stateOneView = (TextView) findViewById(R.id.tv_order_manage_details_state_1);
		stateTwoView = (TextView) findViewById(R.id.tv_order_manage_details_state_2);
		buyerView = (TextView) findViewById(R.id.tv_order_manage_details_buyer);
		addressView = (TextView) findViewById(R.id.tv_order_manage_details_address);
		sendButton = (TextView) findViewById(R.id.bt_order_manage_details_send);
		goodsListView = (ListView) findViewById(R.id.lv_order_manage_details_goods);
		sendStub = (ViewStub) findViewById(R.id.viewstub_order_manage_details_send);
		sendedStub = (ViewStub) findViewById(R.id.viewstub_order_manage_details_sended);
		unpayStub = (ViewStub) findViewById(R.id.viewstub_order_manage_details_unpay);
		finishStub = (ViewStub) findViewById(R.id.viewstub_order_manage_details_finish);
		closedStub = (ViewStub) findViewById(R.id.viewstub_order_manage_details_closed);
		
		TextView titleBackView = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleBackView.setText("订单详情");
		titleBackView.setOnClickListener(this);
		
		// The adapter is given this goods list instance, which the screen keeps for the order's
		// goods.
		goodsAdapter = new OrderGoodsAdapter(getApplicationContext(), goods);
		goodsListView.setAdapter(goodsAdapter);
		
		
	}

	@Override
	void initData() {
		orderId = getIntent().getStringExtra("orderId");
		// An empty or missing id shows a toast and finishes the screen.
		if(StringUtil.isEmpty(orderId)){
			ToastUtil.showShort(getApplicationContext(), "订单号不存在");
			finish();
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after initData on first start and again whenever the screen comes back, so a return
		// from another screen shows fresh order details.
		loadOrderDetails();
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
	
	final void showCloseOrderDialog(){
    	Dialog dialog = DialogFactory.createMarginDialog(this, R.layout.alert_dialog_order_manage_close);
    	// OrderCloseClickListener gets the dialog as well as this activity, so it can close the
    	// dialog after acting.
    	dialog.findViewById(R.id.tv_alert_dialog_order_manage_close_ok).setOnClickListener(new OrderCloseClickListener(this, dialog));
    	dialog.findViewById(R.id.tv_alert_dialog_order_manage_close_cancel).setOnClickListener(new DialogDismissClickListener3(this, dialog));
    	dialog.show();
    }
	
	protected void showDeleteDialog(String orderId){
		Dialog dialog = DialogFactory.createMarginDialog(this, R.layout.alert_dialog_order_manage_close);
		((TextView) dialog.findViewById(R.id.tv_dialog_order_manage_wenan)).setText("确定删除？删除订单后不能恢复");
    	dialog.findViewById(R.id.tv_alert_dialog_order_manage_close_ok).setOnClickListener(new OrderActionClickListener(this, orderId, dialog));
    	dialog.findViewById(R.id.tv_alert_dialog_order_manage_close_cancel).setOnClickListener(new DialogCancelClickListener2(this, dialog));
    	dialog.show();
	}
	
	protected void deleteOrder(String orderId, Dialog dialog){
		RequestParams params = new RequestParams();
		// type "2" selects deletion in the dispose request; the callback gets the dialog so it can
		// close it when the response arrives.
		params.put("type", "2");
		params.put("orderid", orderId);
		NetworkUtil.sendRequest(getApplicationContext(), "http://api.server.example/BappOrders/order_Dispose", params, new OrderDeleteCallback(this, dialog));
	}
	
	final void loadOrderDetails(){
		RequestParams params = new RequestParams();
		params.put("orderid", orderId);
		// The request uses the application context, which stays valid after this activity is
		// finished.
		NetworkUtil.sendRequest(getApplicationContext(), "http://api.server.example/BappOrders/order_Particulars", params, new OrderDetailsCallback(this));
	}
}
