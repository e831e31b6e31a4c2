/*
 * Lists push messages, each row showing the message time passed through
 * DateTimeUtil.formatDateMinute and the message's content text.
 */
package com.velrania.hotshops.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.PushMessage;
import com.velrania.hotshops.util.DateTimeUtil;

import java.util.List;

/**
 * 推送消息列表显示Adapter
 * 
 */
public class PushMessageAdapter extends BaseAdapter {
	private Context context;
	 
	private List<PushMessage> messages = null;

	public PushMessageAdapter(Context context, List<PushMessage> list) {
		this.context = context;
		this.messages = list;
	}

	@Override
	public int getCount() {
		return messages.size();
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
			// Inflating with a null root means the layout root's own layout attributes are not
			// applied to the row.
			convertView = View.inflate(context,
					R.layout.item_pushinformation, null);
		}
		
		TextView timeView = (TextView) convertView
				.findViewById(R.id.tv_item_pushinformation_time);
		TextView contentView = (TextView) convertView
				.findViewById(R.id.tv_item_pushinformation_content);

		// getCount already returns the list size, so this check matters only if the list is
		// emptied between counting and binding. In that case the row is returned unchanged.
		if (messages.size() > 0) {
			PushMessage message = messages.get(position);
			timeView.setText(DateTimeUtil.formatDateMinute(message.getTime()));
			contentView.setText(message.getMsgContent());
		}
		return convertView;
	}
}
