/*
 * Item click listener for the promotion target list that records the tapped target and sets the
 * publish controls from its status. selectedPosition, selectedTarget and targetType are updated on
 * every tap, and the adapter is notified so the list redraws.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.bean.TargetBean;
import com.velrania.hotshops.util.LogUtil;

class PromotionItemClickListener implements AdapterView.OnItemClickListener {
    final MessagePromotionActivity activity;

    PromotionItemClickListener(MessagePromotionActivity messagePromotionActivity) {
        this.activity = messagePromotionActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.debug("MessagePromotionActivity", new StringBuilder(String.valueOf(position)).append("items").toString());
        this.activity.selectedPosition = position;
        int target_status = ((TargetBean) this.activity.targets.get(position)).getTarget_status();
        String sendtime = ((TargetBean) this.activity.targets.get(position)).getSendtime();
        // Status 0 shows the option layout with a notice ending at sendtime, sets serviceState to
        // 2 and disables publishing; status 1 hides it, sets serviceState and publishState to 0
        // and enables publishing; any other status leaves these fields from the previous tap.
        if (target_status == 0) {
            this.activity.optionLayout.setVisibility(View.VISIBLE);
            this.activity.remarkView.setText("处于冷却期，不能推送消息。冷却期到" + sendtime + "结束.");
            this.activity.serviceState = 2;
            this.activity.setPublishEnabled(false);
        } else if (target_status == 1) {
            this.activity.serviceState = 0;
            this.activity.setPublishEnabled(true);
            this.activity.publishState = 0;
            this.activity.optionLayout.setVisibility(View.GONE);
        }
        this.activity.targetAdapter.notifyDataSetChanged();
        this.activity.selectedTarget = (TargetBean) this.activity.targets.get(position);
        this.activity.targetType = this.activity.selectedTarget.getTarget_type();
    }
}
