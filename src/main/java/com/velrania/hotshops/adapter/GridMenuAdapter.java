/*
 * Feeds a fixed four-entry menu grid, pairing each drawable in iconIds with the title at the same
 * index.
 */
package com.velrania.hotshops.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrania.hotshops.R;

public class GridMenuAdapter extends BaseAdapter {

	private Activity activity;

	/**
	 * iconIds and titles are parallel arrays and getCount uses the length of iconIds, so both must
	 * keep the same size and order.
	 */
	private int[] iconIds = { R.drawable.aijee_img_counpon,
			R.drawable.aijee_img_weibomall, R.drawable.aijee_img_smartphonebox,
			R.drawable.aijee_img_vipsetup };

	private String[] titles = { "优惠券", "微商城",
			"智能盒","会员特权设置" };

	public GridMenuAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return iconIds.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_other_grview, parent, false);
		}

		// Each cell is half the parent's current height, so two rows of cells fill it. If the
		// parent has not been laid out yet, its height is 0 and cells get 0 height.
		convertView.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, parent.getHeight() / 2));
		
		ImageView iconView = (ImageView) convertView
				.findViewById(R.id.iv_item_other_grview_icon);
		TextView titleView = (TextView) convertView
				.findViewById(R.id.tv_item_other_grview_title);

		// Positions past the arrays return the cell without setting an icon or title.
		if (position <= iconIds.length - 1) {
			iconView.setImageResource(iconIds[position]);
			titleView.setText(titles[position]);
		}

		return convertView;
	}

}
