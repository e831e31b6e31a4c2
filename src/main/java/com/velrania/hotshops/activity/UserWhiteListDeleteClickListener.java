/*
 * Deletes one whitelist record when its pop-up delete control is clicked.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.velrania.hotshops.bean.WhiteListBean;

/**
 * UserWhiteListActivity 中删除白名单记录的点击事件监听器
 */
class UserWhiteListDeleteClickListener implements View.OnClickListener {
    /**
     * Record captured when the row was long-pressed, not looked up again at click time.
     */
    private final WhiteListBean bean;
    private final PopupWindow popupWindow;
    final UserWhiteListLongClickListener parent;

    UserWhiteListDeleteClickListener(UserWhiteListLongClickListener parent,
                                     PopupWindow popupWindow, WhiteListBean tag) {
        this.parent = parent;
        this.popupWindow = popupWindow;
        this.bean = tag;
    }

    @Override
    public void onClick(View v) {
        // The pop-up closes before the delete starts, so it is gone whatever the delete does.
        popupWindow.dismiss();
        parent.activity.deleteWhiteList(bean);
    }
}
