/*
 * Dismisses the delete popup first, then passes the long-pressed VipInfo to activity.setVip. It
 * reaches the activity through the VipItemLongClickListener that built it.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.velrania.hotshops.bean.VipInfo;

class VipDeleteClickListener implements View.OnClickListener{

    final VipItemLongClickListener listener;
    private final PopupWindow window;
    private final VipInfo info;

    VipDeleteClickListener(VipItemLongClickListener listener,PopupWindow window,VipInfo info){
        this.listener = listener;
        this.window = window;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
        listener.activity.setVip(info);
    }
}
