/*
 * Opens the detail screen for a tapped shake entry in WeChatShakeaShakeActivity. The entry's
 * modeltype chooses the target. Types 1 and 2 open FinishSetActivity with the whole WeChatShake as
 * an extra and differ only in mark and markitem (0 or 1). Type 3 opens WeiEmporiumDetailsActivity
 * with the entry's fields copied out one by one.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.bean.WeChatShake;

class ShakeItemClickListener implements AdapterView.OnItemClickListener{

    final WeChatShakeaShakeActivity activity;

    ShakeItemClickListener(WeChatShakeaShakeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list view's positions run one ahead of shakeList, so position 1 selects entry 0.
        WeChatShake chatShake = activity.shakeList.get(position - 1);
        Intent detailIntent = null;
        switch (chatShake.getModeltype()) {
            case 1:
                detailIntent = new Intent(activity.context, FinishSetActivity.class);
                detailIntent.putExtra("mark", 0);
                detailIntent.putExtra("markitem", 0);
                detailIntent.putExtra("chatShake", chatShake);
                break;
            case 2:
                detailIntent = new Intent(activity.context, FinishSetActivity.class);
                detailIntent.putExtra("mark", 1);
                detailIntent.putExtra("markitem", 1);
                detailIntent.putExtra("chatShake", chatShake);
                break;
            case 3:
                detailIntent = new Intent(activity.context,WeiEmporiumDetailsActivity.class);
                // The receiver gets id as a String extra, converted from the entry's int id.
                detailIntent.putExtra("id",""+chatShake.getId());
                detailIntent.putExtra("primarytitle",chatShake.getMaintitle());
                detailIntent.putExtra("secondtitle",chatShake.getSubhead());
                detailIntent.putExtra("shoplogo",chatShake.getShoplogo());
                detailIntent.putExtra("notes",chatShake.getRemarkse());
                detailIntent.putExtra("creattime",chatShake.getCreattime());
                detailIntent.putExtra("type",chatShake.getShakestatus());
                break;
        }
        // Any other modeltype leaves detailIntent null, so the tap opens nothing.
        if (detailIntent != null) {
            activity.startActivity(detailIntent);
        }
    }
}
