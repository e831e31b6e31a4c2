/*
 * Shows closed orders as list rows and carries each one through deletion. The row's delete view
 * opens a confirmation dialog, the dialog's OK view sends the delete request, and
 * DeleteOrderCallback then removes the order from this adapter's orders list and refreshes the
 * rows. The listeners and callback reach into the package-private activity and orders fields, so
 * the list handed to the constructor is the one that gets changed.
 */
package com.velrania.hotshops.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.Goods;
import com.velrania.hotshops.bean.Order;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.ListViewHeightUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ViewFinder;
import com.velrania.hotshops.view.NoTouchListView;

import java.util.List;

/**
 * 已关闭订单适配器。
 * 
 */
public class ClosedOrderAdapter extends BaseAdapter{

	Activity activity;

	// 订单列表
	List<Order> orders;

	public ClosedOrderAdapter(Activity activity, List<Order> orders) {
		super();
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

		// Rows are recycled and the layout is inflated only when no old row is offered, so every
		// view below is rewritten on each call to replace the previous order's values.
		if (convertView == null) {
			convertView = LayoutInflater
					.from(activity)
					.inflate(R.layout.item_order_manage, parent, false);
		}

		TextView payTotalPriceView = ViewFinder.findViewCached(convertView,
				R.id.tv_item_order_manage_pay_total_price);
		TextView chargesView = ViewFinder.findViewCached(convertView,
				R.id.tv_item_order_manage_charges);
		TextView goodsTotalPriceView = ViewFinder.findViewCached(convertView,
				R.id.tv_item_order_manage_goods_total_price);
		TextView buyerView = ViewFinder.findViewCached(convertView,
				R.id.tv_item_order_manage_buyer);
		TextView stateView = ViewFinder.findViewCached(convertView,
				R.id.tv_item_order_manage_state);
		TextView sendView = ViewFinder.findViewCached(convertView,
				R.id.tv_item_order_manage_send); 
		NoTouchListView goodsListView = ViewFinder.findViewCached(convertView,
				R.id.lv_item_order_manage_goods); 
		
		payTotalPriceView.setText("￥"+order.getLastpay());
		chargesView.setText("(运费 ￥"+order.getCharges()+")");
		goodsTotalPriceView.setText("￥"+order.getGoodsTotalMoney());
		buyerView.setText("买家："+order.getBuyer());
		stateView.setText("已关闭");
		sendView.setText("删除订单");
		
		List<Goods> goods = order.getItems();
		
		// A new goods adapter is built on every bind so the nested list always shows this row's
		// order; a null items list gives it zero rows.
		OrderGoodsAdapter adapter = new OrderGoodsAdapter(activity, goods);
		
		goodsListView.setAdapter(adapter);
		
		// convertView has been assigned above, so this condition holds on every call and the
		// nested list's height is recomputed on each bind.
		if((goods!=null && goods.size()>1)||convertView!=null){
			ListViewHeightUtil.setListViewHeight(goodsListView);
		}
		
		// A fresh listener is attached on each bind, so a recycled row deletes the order it now
		// shows rather than the one it held before.
		sendView.setOnClickListener(new DeleteClickListener(this, order));
		
		return convertView;

	}
	
	
	/**
	 * The same Dialog goes to both listeners, so cancel can dismiss it at once and OK can pass it
	 * on to be dismissed only after a successful delete.
	 */
	protected void showDeleteConfirm(Order order){
		
		final Dialog dialog = DialogFactory.createMarginDialog(activity,
				R.layout.alert_dialog_order_manage_close);
		
		TextView wenanView = (TextView)dialog.findViewById(R.id.tv_dialog_order_manage_wenan);
		wenanView.setText("确定删除？删除订单后不能恢复");
		
		View okView = dialog.findViewById(R.id.tv_alert_dialog_order_manage_close_ok);
		okView.setOnClickListener(new ConfirmDeleteListener(this, order, dialog));
		
		View cancelView = dialog.findViewById(R.id.tv_alert_dialog_order_manage_close_cancel);
		cancelView.setOnClickListener(new CancelDialogListener(this, dialog));
		
		dialog.show();
	}
	
	/**
	 * 删除订单。
	 */
	protected void deleteOrder(Order order,Dialog dialog){
		
		// Sends the order id with a type field of 2; the dialog is left open here and is closed
		// only by the callback.
		RequestParams params = new RequestParams();
		params.put("type", "2");
		params.put("orderid", order.getId());
		
		NetworkUtil.sendRequest(activity, "http://api.example/BappOrders/order_Dispose",
				params, new DeleteOrderCallback(this, dialog, order));
	}

	
}
