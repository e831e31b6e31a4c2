/*
 * Adapts a list of Order objects for a list view, one row per order. Each row shows the paid
 * total, the freight charges, the goods total and the buyer, plus a state label. The order's state
 * decides whether the operation area, the send text and the divider line are shown. The order's
 * goods fill a nested NoTouchListView through a new OrderGoodsAdapter, and its height is set
 * through ListViewHeightUtil. The send text gets an OrderOperationClickListener that holds this
 * adapter, the order and the operation layout. sendGoods is the package-level method that opens
 * OrderManageSendGoods for an order and hides that layout.
 */
package com.velrania.hotshops.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.OrderManageSendGoods;
import com.velrania.hotshops.bean.Goods;
import com.velrania.hotshops.bean.Order;
import com.velrania.hotshops.util.ListViewHeightUtil;
import com.velrania.hotshops.util.ViewFinder;
import com.velrania.hotshops.view.NoTouchListView;

import java.util.List;

public class OrderManageAdapter extends BaseAdapter{
	
	private Activity activity;
	private List<Order> orders;
	
	public OrderManageAdapter(Activity activity,List<Order> orders){
		this.activity = activity;
		this.orders = orders;
	}
	@Override
	public int getCount() {
		return orders.size();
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
		final Order order = orders.get(position);
		
		// A recycled row is reused as it is, so every branch below must reset any visibility it
		// depends on.
		if(convertView == null)convertView = LayoutInflater.from(activity).inflate(R.layout.item_order_manage, parent, false);

		RelativeLayout linearLayout = ViewFinder.findViewCached(convertView, R.id.rl_item_order_manage_operation);
		TextView tvLastPay = ViewFinder.findViewCached(convertView, R.id.tv_item_order_manage_pay_total_price);
		TextView tvCharges = ViewFinder.findViewCached(convertView, R.id.tv_item_order_manage_charges);
		TextView tvGoodsTotalPrice = ViewFinder.findViewCached(convertView, R.id.tv_item_order_manage_goods_total_price);
		TextView tvBuyer = ViewFinder.findViewCached(convertView, R.id.tv_item_order_manage_buyer);
		TextView tvState = ViewFinder.findViewCached(convertView, R.id.tv_item_order_manage_state);
		View vLine = ViewFinder.findViewCached(convertView, R.id.v_item_order_manage_line);
		TextView tvSend = ViewFinder.findViewCached(convertView, R.id.tv_item_order_manage_send);
		NoTouchListView listView = ViewFinder.findViewCached(convertView, R.id.lv_item_order_manage_goods);
		
		// Each amount is joined to its prefix with string concatenation. An amount of 12.5 shows
		// as "￥12.5", and the charges are wrapped in parentheses after their label.
		tvLastPay.setText("￥" + order.getLastpay());
		tvCharges.setText("(运费 ￥" + order.getCharges() + ")");
		tvGoodsTotalPrice.setText("￥" + order.getGoodsTotalMoney());
		tvBuyer.setText("买家：" + order.getBuyer());
		// Only states 2 and 3 show a state text. Any other state clears the text and hides the
		// operation views.
		switch(order.getState()){
			// State 2 turns the operation area, the send text and the line back on, and sets their
			// text, backgrounds and colours. A reused row may have had these hidden by another
			// state.
			case 2:
				tvState.setText("待发货");
				linearLayout.setVisibility(View.VISIBLE);
				tvSend.setVisibility(View.VISIBLE);
				vLine.setVisibility(View.VISIBLE);
				
				tvSend.setText("发货");
				tvSend.setBackgroundResource(R.drawable.selector_item_order_manage_send_goods);
				linearLayout.setBackgroundColor(Color.parseColor("#00000000"));
				vLine.setBackgroundColor(Color.parseColor("#dfe0e1"));
				break;
			case 3:
				tvState.setText("待买家确认收货");
				// The operation views are hidden only when the list holds more than one order.
				// With exactly one order, their visibility stays as the row or layout already had
				// it.
				if(orders.size() != 1) {
					tvSend.setVisibility(View.GONE);
					vLine.setVisibility(View.GONE);
					linearLayout.setVisibility(View.GONE);
				}
				break;
			default:
				tvState.setText("");
				tvSend.setVisibility(View.GONE);
				vLine.setVisibility(View.GONE);
				linearLayout.setVisibility(View.GONE);
				break;
		}
		
		final List<Goods> items = order.getItems();
		// A new goods adapter is built on every bind, so the nested list always shows the current
		// order's items.
		OrderGoodsAdapter adapter = new OrderGoodsAdapter(activity,items);
		listView.setAdapter(adapter);
		// Runs after setAdapter, so the height helper sees the new adapter's rows.
		ListViewHeightUtil.setListViewHeight(listView);
		
		//发货
		tvSend.setOnClickListener(new OrderOperationClickListener(this, order,linearLayout));
		
		return convertView;
	}
	
	/**
	 * Starts OrderManageSendGoods with the order id under the "orderId" extra. It then hides the
	 * given layout at once, without waiting for any result from that screen.
	 */
	final void sendGoods(Order order,RelativeLayout linearLayout){
		Intent intent = new Intent(activity,OrderManageSendGoods.class);
		intent.putExtra("orderId", order.getId());
		activity.startActivity(intent);
		
		linearLayout.setVisibility(View.GONE);
	}
}
