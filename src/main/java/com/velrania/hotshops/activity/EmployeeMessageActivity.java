/*
 * Shows the employee's messages, newest state kept in a local database. initData opens
 * EmployeeMsgDao, reads the last visit time from the "config" preferences and requests messages
 * from the server. The EmployeeMessageCallback handles the reply and is given the time.
 * showStoredMessages reloads the list from the database, toggles the empty-state label and
 * dismisses the progress dialog. Leaving the screen marks every stored message read.
 * MessageAdapter shows each message with a same-day clock time or a date, plus a dot for status 0.
 */
package com.velrania.hotshops.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.EmployeeMessage;
import com.velrania.hotshops.db.EmployeeMsgDao;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ViewFinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EmployeeMessageActivity extends BaseActivity {

	protected static final String TAG = "EmployeeMessageActivity";
	private ArrayList<EmployeeMessage> messages = new ArrayList<EmployeeMessage>();
	private MessageAdapter adapter;
	/**
	 * Empty until initData reads the preference; an empty string is also the preference's default
	 * when none is stored.
	 */
	private String lastVisitTime = "";
	private ProgressDialog progressDialog;
	/**
	 * Used twice per row, once for today's date and once for the message's date, so comparing the
	 * two strings tells whether the message is from today.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	EmployeeMsgDao msgDao;
	private TextView emptyView;

	@Override
	void initData() {
		msgDao = new EmployeeMsgDao(this);
		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
		lastVisitTime = sp.getString("lastVisitTime", "");
		loadMessages(lastVisitTime);
	}

	/**
	 * The request sends the lastVisitTime field, not the time argument; the argument only goes to
	 * the callback. Both are equal when called from initData.
	 */
	final void loadMessages(final String time) {
		RequestParams params = new RequestParams();
		params.put("time", lastVisitTime);
		NetworkUtil.sendRequest(this, "http://server.example/BusinessData/GetMessageList", params,
				 new EmployeeMessageCallback(this, time));
	}

	final void showStoredMessages() {
		LogUtil.debug(TAG, "进来了");
		// The field is replaced with a new list rather than filled in place; MessageAdapter reads
		// the field on each call, so it sees the new list after notification.
		messages = msgDao.getAllMessages();
		// An empty result only shows the empty label and skips notifyDataSetChanged.
		if(messages.size()==0){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.INVISIBLE);
			adapter.notifyDataSetChanged();
		}
		// Relies on initView having created progressDialog before this runs.
		progressDialog.dismiss();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Every stored message becomes read whenever the activity pauses, even if it was never
		// scrolled into view.
		msgDao.markAllRead();
		progressDialog.dismiss();
	}

	@Override
	void initView() {
		setContentView(R.layout.activity_employee_message);
		emptyView = (TextView) findViewById(R.id.tv_message_nodata);
		final ListView lvMessage = (ListView) findViewById(R.id.lv_employee_message);
		findViewById(R.id.tv_employee_message_back).setOnClickListener(
				new EmployeeMessageCloseListener(this));
		adapter = new MessageAdapter();
		lvMessage.setAdapter(adapter);
		showProgressDialog();
	}

	private void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("加载中...");
		progressDialog.show();
	}

	@Override
	public void onClick(View v) {

	}

	class MessageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return messages.size();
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
			EmployeeMessage message = messages.get(position);
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_employeemessage, parent, false);
			}
			TextView tvContent = ViewFinder.findViewCached(convertView,
					R.id.tv_item_employeemessage_content);
			TextView tvTime = ViewFinder.findViewCached(convertView,
					R.id.tv_item_employeemessage_time);
			ImageView ivDot = ViewFinder.findViewCached(convertView,
					R.id.iv_item_employeemessage_dot);
			tvContent.setText(message.getContent());
			// Computed per row so a list left open across midnight still compares against the
			// current day.
			String today = dateFormat.format(new Date());

			// the server sends seconds; append "000" to get milliseconds
			long time = Long.parseLong(message.getTime() + "000");
			// For example a server value of "1500000000" becomes 1500000000000 milliseconds. A
			// non-numeric time makes parseLong throw.
			Date date = new Date(time);
			String day = dateFormat.format(date);

			// A message from the current day shows only HH:mm, for example "09:30". Older ones
			// show yyyy-MM-dd. Both use the device's default time zone.
			if (day.equals(today)) {
				tvTime.setText(timeFormat.format(date));
			} else {
				tvTime.setText(day);
			}

			// Both branches set visibility because convertView is recycled; otherwise a reused row
			// could keep the dot from an earlier status-0 message.
			if (message.getStatus() == 0) {
				ivDot.setVisibility(View.VISIBLE);
			} else {
				ivDot.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
}
