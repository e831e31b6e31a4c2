/*
 * Opens EnlargeImageActivity for a tapped feedback message whose type has a full-size view,
 * passing the message text and type as extras.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.velrania.hotshops.bean.FeedbackAdvice;
import com.velrania.hotshops.util.LogUtil;

/*
 * 操作：意见反馈点击
 * 类：  FeedbackItemClickListener        
 * 功能：图片消息不为空时进入大图页面
 */
class FeedbackItemClickListener implements OnItemClickListener {

    final FeedbackAdviceActivity activity;
    
    FeedbackItemClickListener(FeedbackAdviceActivity feedbackAdviceActivity) {
        activity=feedbackAdviceActivity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is shifted down by one before indexing adviceList, so row 1 maps to
        // advice 0.
        FeedbackAdvice advice = activity.adviceList.get(position - 1); //消息内容
        int msgType = advice.getMsgType(); //消息类型
        if (msgType == 2 || msgType == 3) { //可查看大图的消息类型
            LogUtil.debug("FeedbackAdviceActivity", advice.getMessage());
            Intent intent = new Intent(activity, EnlargeImageActivity.class);
            // The message text itself is what is passed as messageimg.
            intent.putExtra("messageimg", advice.getMessage());
            intent.putExtra("msgType", msgType);
            activity.startActivity(intent);
        }

    }

}
