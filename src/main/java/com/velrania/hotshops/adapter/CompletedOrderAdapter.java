/*
 * Binds completed orders to rows of the order-management layout, filling pay total, freight, goods
 * total and buyer. Each row is labelled as completed and its operation area is hidden, so
 * completed orders offer no action. The goods of each order are shown through a nested
 * OrderGoodsAdapter.
 */
package com.velrania.hotshops.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.Goods;
import com.velrania.hotshops.bean.Order;
import com.velrania.hotshops.util.ListViewHeightUtil;
import com.velrania.hotshops.util.ViewFinder;
import com.velrania.hotshops.view.NoTouchListView;

import java.util.List;

/**
 * 已完成订单适配器。
 */
public class CompletedOrderAdapter extends BaseAdapter{

	private Activity activity;

	// 订单列表
	private List<Order> orders;

	public CompletedOrderAdapter(Activity activity, List<Order> orders) {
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
		Order order = orders.get(position);

		// Rows are recycled, so each view below is rewritten on every bind.
		if (convertView == null) {
			convertView = LayoutInflater
					.from(activity)
					.inflate(R.layout.item_order_manage, parent, false);
		}

		RelativeLayout operationLayout = ViewFinder.findViewCached(
				convertView, R.id.rl_item_order_manage_operation);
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
		NoTouchListView goodsListView = ViewFinder.findViewCached(convertView,
				R.id.lv_item_order_manage_goods); 


		payTotalPriceView.setText("￥"+order.getLastpay());
		chargesView.setText("(运费 ￥"+order.getCharges()+")");
		goodsTotalPriceView.setText("￥"+order.getGoodsTotalMoney());
		buyerView.setText("买家："+order.getBuyer());
		stateView.setText("已完成");
		// The operation layout is hidden on each bind, so rows stay free of action controls even
		// when reused.
		operationLayout.setVisibility(View.GONE);

		List<Goods> goods = order.getItems();
		// A fresh goods adapter per bind keeps the nested list in step with this order; null items
		// give zero rows.
		OrderGoodsAdapter adapter = new OrderGoodsAdapter(activity, goods);
		goodsListView.setAdapter(adapter);
		// convertView is non-null by this point, so the nested list height is recalculated on
		// every bind, for single-item orders too.
		if((goods!=null && goods.size()>1)||convertView!=null){
			ListViewHeightUtil.setListViewHeight(goodsListView);
		}
		
		return convertView;

	}
	
}
