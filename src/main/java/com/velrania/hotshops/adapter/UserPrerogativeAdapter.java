/*
 * Lists member privilege tiers, one row per UserPrerogative, each stating a visit count and the
 * discount it earns.
 */
package com.velrania.hotshops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.UserPrerogative;
import com.velrania.hotshops.util.ViewFinder;

import java.util.List;

/**
 * 会员特权适配器。
 * 
 */
public class UserPrerogativeAdapter extends BaseAdapter {

	private Context context;
	private List<UserPrerogative> prerogatives;

	public UserPrerogativeAdapter(Context context, List<UserPrerogative> list) {
		super();
		this.context = context;
		this.prerogatives = list;
	}

	@Override
	public int getCount() {
		return prerogatives.size();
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

		// Rows are reused when the list offers one, and the single text view is rewritten on each
		// bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_userprerogativesetting, parent, false);
		}

		TextView discountView = ViewFinder.findViewCached(convertView,
				R.id.tv_userprerogativesetting_discount1);

		UserPrerogative prerogative = prerogatives.get(position);

		// Builds the sentence from the count and the discount: count 5 and discount 8 give
		// "到店5次，享受8折优惠".
		discountView.setText("到店" + prerogative.getCount() + "次，享受"
				+ prerogative.getDiscount() + "折优惠");

		return convertView;
	}
}
