/*
 * Shows or hides the unread-message dot from a reply's "msg_count". onFinish repeats
 * requestMessageCount, and errors or no network leave the dot as it was.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

class MessageCountCallback implements NetworkUtil.RequestCallback {
    final EmployeeActivity activity;

    MessageCountCallback(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.requestMessageCount();
    }

    @Override
    public void onError(int errorType, String text) {
    }

    @Override
    public void onSuccess(JSONObject data) {
        try {
            int count = data.optInt("msg_count");
            // optInt gives 0 for a missing or non-numeric count, which hides the dot; a count of 3
            // shows it.
            if (count > 0) {
                activity.messageDotView.setVisibility(View.VISIBLE);
            } else {
                activity.messageDotView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
