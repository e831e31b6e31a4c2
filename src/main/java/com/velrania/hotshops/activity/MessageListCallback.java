/*
 * Response handler for the message list request. On success it replaces pushMessages with the data
 * array's entries, saves them through pushMsgsDao, refreshes the list and sets the newmessage
 * preference to false. Error and no-network replies only dismiss the loading dialog.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.PushMessage;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageListCallback implements RequestCallback {
    final MessageActivity activity;

    MessageListCallback(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void onFinish() {
        // onFinish calls the activity's own loadMessages.
        this.activity.loadMessages();
    }

    @Override
    public void onError(int errorCode, String msg) {
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.activity.loadingDialog.dismiss();
        // Emptying first makes the list hold only this reply's messages, not those of earlier
        // loads.
        if (this.activity.pushMessages.size() > 0) {
            this.activity.pushMessages.clear();
        }
        JSONArray array = response.optJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // The read values go to the PushMessage constructor in this order, with 0 for the
            // first and last arguments.
            int msg_type = object.optInt("id");
            int mart_id = object.optInt("msg_type");
            String rec_time = object.optString("time");
            String msgcontent = object.optString("msgContent");
            this.activity.pushMessages.add(new PushMessage(0, msg_type, mart_id, rec_time, msgcontent, 0));
        }
        // An empty reply skips the database write but still refreshes the list and clears
        // newmessage.
        if (this.activity.pushMessages.size() > 0) {
            this.activity.pushMsgsDao.addMessages(this.activity.pushMessages);
        }
        this.activity.refreshList();
        this.activity.preferences.edit().putBoolean("newmessage", false).commit();
    }

    @Override
    public void onNoNetwork() {
        this.activity.loadingDialog.dismiss();
    }
}
