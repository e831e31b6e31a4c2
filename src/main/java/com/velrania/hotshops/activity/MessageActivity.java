/*
 * Message center that lists notifications grouped by type, read from a local PushMsgsDao.
 * loadMessages shows the loading dialog and fetches the message list from the server. refreshList
 * rebuilds messageGroups from the database and shows the empty text when there are none. onResume
 * fetches again when the "newmessage" preference is set and no load is in progress; otherwise it
 * only rereads the database. Taps on a group go to MessageGroupClickListener.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.MessageGroup;
import com.velrania.hotshops.bean.PushMessage;
import com.velrania.hotshops.db.PushMsgsDao;
import com.velrania.hotshops.util.DateTimeUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/** 消息中心：按类型分组的通知 */
public class MessageActivity extends BaseActivity {

	Context context = this;
	List<MessageGroup> messageGroups = new ArrayList<MessageGroup>();
	List<PushMessage> pushMessages = new ArrayList<PushMessage>();
	PushMsgsDao pushMsgsDao;
	private GroupAdapter groupAdapter;
	private TextView emptyView;

	@Override
	void initView() {
		setContentView(R.layout.activity_message);
		emptyView = (TextView) findViewById(R.id.tv_message_empty);
		ListView listView = (ListView) findViewById(R.id.lv_message_group);
		groupAdapter = new GroupAdapter();
		listView.setAdapter(groupAdapter);
		listView.setOnItemClickListener(new MessageGroupClickListener(this));
	}

	@Override
	void initData() {
		pushMsgsDao = new PushMsgsDao(context);
		loadMessages();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 有新推送时重新拉取
		if (preferences.getBoolean("newmessage", false) && !loadingDialog.isShowing())
			loadMessages();
		else
			refreshList();
	}

	/** 拉取消息 */
	final void loadMessages() {
		loadingDialog.show();
		NetworkUtil.sendRequest(context, "http://api.shopserver.example/BusinessData/Get_message_list", null,
				new MessageListCallback(this));
	}

	/** 从本地库读取分组 */
	final void refreshList() {
		// The list is cleared and refilled in place because GroupAdapter reads messageGroups
		// directly.
		messageGroups.clear();
		messageGroups.addAll(pushMsgsDao.getMessageGroups());
		// closeResources is called after every read of the groups.
		pushMsgsDao.closeResources();
		groupAdapter.notifyDataSetChanged();
		// The empty text is visible exactly when there are no groups.
		emptyView.setVisibility(messageGroups.size() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
	}

	class GroupAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return messageGroups.size();
		}

		@Override
		public Object getItem(int position) {
			// Unlike the checkout adapter, getItem returns the MessageGroup itself.
			return messageGroups.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MessageGroup group = messageGroups.get(position);
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_message_group, parent, false);
			}
			TextView titleView = ViewFinder.findViewCached(convertView, R.id.tv_item_message_group_title);
			TextView countView = ViewFinder.findViewCached(convertView, R.id.tv_item_message_group_count);
			TextView contentView = ViewFinder.findViewCached(convertView, R.id.tv_item_message_group_content);
			TextView timeView = ViewFinder.findViewCached(convertView, R.id.tv_item_message_group_time);
			titleView.setText(group.getTitle());
			contentView.setText(group.getMsgcontent());
			// ctime is shown formatted down to the minute.
			timeView.setText(DateTimeUtil.formatDateMinute(group.getCtime()));
			// The badge shows only for a positive count. A zero or negative count hides it.
			if (group.getMsgCount() > 0) {
				countView.setVisibility(View.VISIBLE);
				countView.setText(group.getMsgCount() + "");
			} else {
				countView.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
}
