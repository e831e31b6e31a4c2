/*
 * Binds sales details to list rows showing customer name, date, money and state. It reuses rows
 * the list offers and reads the detail at each position from the list given to the constructor.
 */
package com.velrania.hotshops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.SalesDetail;
import com.velrania.hotshops.util.DateTimeUtil;
import com.velrania.hotshops.util.ViewFinder;

import java.util.List;

public class SalesListAdapter extends BaseAdapter {

	private static final String	TAG	= "SalesListAdapter";

	private Context				context;

	private List<SalesDetail>	sales;

	public SalesListAdapter(Context context,List<SalesDetail> sales) {
		super();
		this.context = context;
		this.sales = sales;
	}

	@Override
	public int getCount() {
		return sales.size();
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

		// The detail is read before any view work, so a position outside the list throws before a
		// row is inflated.
		SalesDetail detail = sales.get(position);
		
		// Every view below is set on each bind, which keeps reused rows from showing stale values.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sales_list,
					parent, false);
		}

		TextView customerNameView = ViewFinder.findViewCached(convertView,
				R.id.tv_item_sales_list_customer_name);
		TextView timeView = ViewFinder.findViewCached(convertView, R.id.tv_item_sales_list_time);
		TextView moneyView = ViewFinder.findViewCached(convertView, R.id.tv_item_sales_list_money);
		TextView stateView = ViewFinder.findViewCached(convertView, R.id.tv_item_sales_list_state);
		
		customerNameView.setText(detail.getCustomerName());
		// The time goes through DateTimeUtil.formatDay before display, while money and state are
		// shown as the bean returns them.
		timeView.setText(DateTimeUtil.formatDay(detail.getTime()));
		moneyView.setText(detail.getMoney());
		stateView.setText(detail.getState());
		return convertView;
	}

}
