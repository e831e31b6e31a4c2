/*
 * Selects a target row in ReleasePreviewActivity. It stores the bean and its position, redraws the
 * list, and derives pendingCount, sendCount and category from the bean.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.bean.TargetBean;
import com.velrania.hotshops.util.LogUtil;

/**
 * 目标列表选项被单击事件监听器
 */
class TargetItemClickListener implements AdapterView.OnItemClickListener {

    final ReleasePreviewActivity activity;

    TargetItemClickListener(ReleasePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.debug("ReleasePreviewActivity", position + "items");
        activity.selectedTarget = (TargetBean) activity.targets.get(position);
        activity.selectedPosition = position;
        // The adapter is refreshed right after selectedPosition changes, so the list redraws with
        // the new selection.
        activity.adapter.notifyDataSetChanged();
        activity.pendingCount = activity.selectedTarget.getTarget_type();
        activity.sendCount = activity.selectedTarget.getSendnumber();
        // target_type 1 or 2 carries over as category; anything else, including the type 3 first
        // entry, gives category 0.
        switch (activity.pendingCount) {
            case 1:
                activity.category = 1;
                break;
            case 2:
                activity.category = 2;
                break;
            default:
                activity.category = 0;
                break;
        }
    }
}
