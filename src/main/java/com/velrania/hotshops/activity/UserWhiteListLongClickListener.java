/*
 * Opens a small delete pop-up just above a long-pressed whitelist row. The pop-up's click listener
 * holds that row's record, so clicking it deletes that record.
 */
package com.velrania.hotshops.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.WhiteListBean;
import com.velrania.hotshops.util.DensityUtil;

/**
 * 长按后弹出子弹窗，点击删除调取函数删除信息
 */
class UserWhiteListLongClickListener implements AdapterView.OnItemLongClickListener {
    final UserWhiteListActivity activity;

    UserWhiteListLongClickListener(UserWhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of whiteList indexes, so position 1 maps to index 0.
        final WhiteListBean record = activity.whiteList.get(position - 1);
        // 30dp is converted to pixels for the current density, and the pop-up is raised by that
        // amount.
        int offsetY = DensityUtil.dpToPx(activity.getApplicationContext(), 30.0F);
        View deletePopupView = LayoutInflater.
                from(activity.activityContext).inflate(R.layout.mpopup_dialog_deleted, null);
        // The last argument makes the pop-up focusable, so it takes key and touch focus while
        // shown.
        final PopupWindow deletePopup = new PopupWindow(deletePopupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        deletePopupView.setOnClickListener(new UserWhiteListDeleteClickListener(this, deletePopup, record));
        // A background drawable, even a transparent one, is what lets outside touches dismiss the
        // pop-up.
        deletePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deletePopup.setOutsideTouchable(true);
        int[] location = new int[2];
        // location receives the row's x and y within its window.
        view.getLocationInWindow(location);
        // The pop-up is placed at the row's left edge and 30dp above its top. For example, a row
        // at y=400 with an offset of 60px puts it at y=340.
        deletePopup.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                location[0], location[1] - offsetY);
        // Returning true consumes the long press, so no ordinary item click follows.
        return true;
    }
}
