/*
 * Appends one page of feedback messages from the reply to activity.adviceList, sorts the whole
 * list and refreshes the adapter. Every path ends the pull-to-refresh animation, including error
 * and no network, so the list never stays stuck refreshing. An empty data array means there are no
 * more pages, and nothing is added. onFinish calls fetchAdvices again.
 */
package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.velrania.hotshops.bean.FeedbackAdvice;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取消息信息,拉取消息和新消息都调用此方法
 */
class FeedbackAdviceCallback implements NetworkUtil.RequestCallback {
    final FeedbackAdviceActivity activity;

    FeedbackAdviceCallback(FeedbackAdviceActivity feedbackAdviceActivity) {
        activity = feedbackAdviceActivity;
    }

    @Override
    public void onFinish() {
        activity.fetchAdvices();
    }

    @Override
    public void onError(int code, String msg) {
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(JSONObject object) {
        LogUtil.debug("FeedbackAdviceActivity", object.toString());

        JSONArray adviceArray = object.optJSONArray("data");
        if (adviceArray.length() == 0) { //无更多数据了
            ToastUtil.showShort(activity.context, "没有更多数据了");
            activity.listView.onRefreshComplete();
        } else {
            // Items are appended rather than replaced, so earlier pages stay in the list. The sort
            // below then puts new and old messages into one order.
            for (int i = 0; i < adviceArray.length(); i++) {
                JSONObject adviceObject = adviceArray.optJSONObject(i);
                Long time = adviceObject.optLong("time");//消息时间
                int type = adviceObject.optInt("msgType");//消息类型
                String msg = adviceObject.optString("message");//消息内容
                String nickName = adviceObject.optString("name");//店铺名字
                String logoUrl = adviceObject.optString("headImg");//logo地址
                // 回复
                int replyMsgType = adviceObject.optInt("replymsgType");
                String replyMsg = adviceObject.optString("replymessage");
                Long replyTime = adviceObject.optLong("replytime");
                String replyName = adviceObject.optString("replyname");
                replyName = (replyName == null) ? "" : replyName;
                activity.adviceList.add(new FeedbackAdvice(type, nickName, time, msg, logoUrl, replyMsgType, replyName, replyTime, replyMsg));
            }
            //调用排序方法
            if (activity.adviceList.size() > 0) {
                activity.sortAdvices(activity.adviceList);
            }
            activity.adapter.notifyDataSetChanged();

            activity.listView.onRefreshComplete();
            // From page 2 on, normal transcript mode scrolls to the newest row only if the last
            // row was already visible. This way, loading an earlier page does not force the view
            // to the bottom.
            if (activity.page > 1) {
                ((ListView) activity.listView.getRefreshableView()).setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
            }
        }
    }

    @Override
    public void onNoNetwork() {
        activity.listView.onRefreshComplete();
    }
}
