/*
 * Request callback for one page of messages. On success it fills VipActivity's shared messages
 * list and refreshes the message list view, which it also wires up the first time a reply arrives.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.VipMessage;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of released messages: "data" [{date, content}]. append is false for a first page, which
 * replaces the list; the list gets its adapter with the first reply.
 */
class MessageListHandler implements NetworkUtil.RequestCallback {
	final VipActivity activity;
	private final int page;
	private final boolean append;

	MessageListHandler(VipActivity activity, int page, boolean append) {
		this.activity = activity;
		this.page = page;
		this.append = append;
	}

	@Override
	public void onFinish() {
		activity.loadMessages(page, append);
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug(VipActivity.TAG, response.toString());
		// A first page clears the old rows before adding, so a reload does not repeat them. Even a
		// reply with no "data" array empties the list.
		if (!append)
			activity.messages.clear();
		JSONArray data = response.optJSONArray("data");
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObject item = data.optJSONObject(i);
			// optString gives an empty string for a missing key rather than failing.
			activity.messages.add(new VipMessage(item.optString("date"), item.optString("content")));
		}
		// The adapter is made once, on the first reply, and reused after that; later pages only
		// notify it.
		if (activity.messageAdapter == null) {
			activity.messageAdapter = activity.new MessageAdapter();
			activity.messageList.setAdapter(activity.messageAdapter);
		}
		activity.messageAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onError(int errorCode, String message) {
	}
}
