/*
 * Handles the response to the clerk message request. Each message from the server is added to the
 * activity's local message store, and the stored list is then shown. On error or no network the
 * activity still shows what it already stored. The server's time is then saved as lastVisitTime in
 * the config preferences.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrania.hotshops.bean.EmployeeMessage;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 操作：加载店员消息回调
 * 类：  EmployeeMessageCallback        
 * 功能： 收到后台消息，存入本地数据库
 */
class EmployeeMessageCallback implements RequestCallback {

    final EmployeeMessageActivity activity;
    private final String time;
    
    EmployeeMessageCallback(EmployeeMessageActivity employeeMessageActivity, String time) {
        activity =employeeMessageActivity;
        this.time=time;
    }

    @Override
    public void onNoNetwork() {
        activity.showStoredMessages();
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("EmployeeMessageActivity", response.toString());
        // This local time comes from the response and shadows the constructor's time field;
        // onFinish passes only the field back.
        String time = response.optString("time");
        JSONArray messages = response.optJSONArray("messages");
        for (int i = 0; i < messages.length(); i++) {
            JSONObject object = messages.optJSONObject(i);
            String id = object.optString("id");
            String content = object.optString("content");
            String time2 = object.optString("time");
            activity.msgDao.addMessage(new EmployeeMessage(id, content, time2, 0));
        }
        activity.showStoredMessages();
        SharedPreferences spPreferences = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Saved only after the messages are stored; commit writes synchronously.
        spPreferences.edit().putString("lastVisitTime", time).commit();
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.showStoredMessages();
    }

    @Override
    public void onFinish() {
        activity.loadMessages(time);//加载新消息，存入数据库
    }    
}
