/*
 * Shows stored push messages of one type from the local database, page by page, in a
 * pull-to-refresh list, and marks unread ones as read when the screen pauses. The type comes from
 * the intent's "type" extra, 0 if absent; page selects which page loadMessages reads; and messages
 * is the list the adapter displays. Every read or write through msgsDao is followed by
 * closeResources.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.PushMessageAdapter;
import com.velrania.hotshops.bean.PushMessage;
import com.velrania.hotshops.db.PushMsgsDao;
import com.velrania.hotshops.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 推送消息窗口 */
public class PushInformationActivity extends BaseActivity {

	private PushMessageAdapter messageAdapter;
	PullToRefreshListView listView;
	private TextView titleText;
	private Context context = this;
	private List<PushMessage> messages = new ArrayList<PushMessage>();
	
	int page = 1;
	private PushMsgsDao msgsDao;

	private int type;
	private ArrayList<PushMessage> pageMessages;
	private static final String TAG = "PushInformationActivity";

	@Override
	void initView() {
		setContentView(R.layout.activity_pushinformation);
		listView = (PullToRefreshListView) findViewById(R.id.ptrlv_pushinformation_manager);
		titleText = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleText.setText("数据报告");
		titleText.setOnClickListener(this);
	}

	@Override
	void initData() {
		listView.setOnRefreshListener(new PushInformationRefreshListener(this));
		type = getIntent().getIntExtra("type", 0);
		msgsDao = new PushMsgsDao(context);
		messageAdapter = new PushMessageAdapter(context, messages);
		listView.setAdapter(messageAdapter);
		loadMessages();
	}

	/** 加载消息 */
	final void loadMessages() {
		pageMessages = msgsDao.getPageMessages(type + "", page);
		LogUtil.d(TAG, "第" + page + "页" + pageMessages.size());
		// A page with fewer than 15 messages is treated as the last one, so only pull-down refresh
		// stays enabled; a full page also enables pulling from the end, with load-more labels.
		// Example: page 2 returning 15 messages keeps both directions.
		if (pageMessages.size() < 15)
			listView.setMode(Mode.PULL_FROM_START);
		else {
			listView.setMode(Mode.BOTH);
			listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.more));
			listView.getLoadingLayoutProxy(false, true)
					.setRefreshingLabel(getString(R.string.load));
			listView.getLoadingLayoutProxy(false, true)
					.setReleaseLabel(getString(R.string.release));
		}
		// Page 1 replaces the list and later pages append to it; for example, two full pages give
		// 30 messages.
		if (page == 1)
			messages.clear();
		messages.addAll(pageMessages);
		LogUtil.d(TAG, "最后总个数:" + messages.size());
		msgsDao.closeResources();
		messageAdapter.notifyDataSetChanged();
		// The refresh indicator is stopped after a half-second delay through StopRefreshRunnable.
		listView.postDelayed(new StopRefreshRunnable(this), 500);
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

	protected void onPause() {
		// Runs before super.onPause, so every listed message with status 0 is written as read
		// before the activity pauses.
		markMessagesRead();
		super.onPause();
	}

	/** 标识消息已读 */
	private void markMessagesRead() {
		for (Iterator<PushMessage> iterator = messages.iterator(); iterator
				.hasNext();) {
			PushMessage message = iterator.next();
			// Each unread message also sets the "newmessage" flag in preferences, committed once
			// per message; messages already read are skipped.
			if (message.getStatus() == 0) {
				preferences.edit().putBoolean("newmessage", true).commit();
				msgsDao.markReadById(message.getId() + "");
				LogUtil.d(TAG, "" + message.getId() + "更新成功");
			}
		}
		msgsDao.closeResources();
	}
}
