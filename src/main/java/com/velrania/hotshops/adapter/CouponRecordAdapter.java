/*
 * Lists coupon send records, one row per record, each showing a numbered content line and the
 * record's time text.
 */
package com.velrania.hotshops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.SendRecord;
import com.velrania.hotshops.util.ViewFinder;

import java.util.List;

public class CouponRecordAdapter extends BaseAdapter {

	private Context context;
	
	private List<SendRecord> records;
	
	public CouponRecordAdapter(Context context,List<SendRecord> records) {
		super();
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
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
		
		// Rows are reused when offered, so both text views are set on every bind.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_couponsrecord, parent, false);
		}
		
		TextView contentView = ViewFinder.findViewCached(convertView, R.id.tv_couponsrecord_content);
		TextView timeView = ViewFinder.findViewCached(convertView, R.id.tv_couponsrecord_time);
		
		SendRecord record = records.get(position);
		
		// Numbering starts at 1 from the row position, so position 0 with content "abc" shows
		// "1.abc"; the number follows list order, not any field of the record.
		contentView.setText(new StringBuilder("")
				.append(position + 1)
				.append(".")
				.append(record.getRecordcontent()).toString());
		timeView.setText(record.getRecordingtime());
		
		return convertView;
	}

}
