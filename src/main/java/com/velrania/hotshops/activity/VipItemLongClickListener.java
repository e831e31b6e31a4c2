/*
 * Shows a small delete popup just above a long-pressed member row in VipManagerActivity. The row's
 * VipInfo is captured at this point and handed to VipDeleteClickListener, so a later tap on the
 * popup acts on that member. Returning true marks the long press as handled, so no ordinary item
 * click follows it.
 */
package com.velrania.hotshops.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.VipInfo;
import com.velrania.hotshops.util.DensityUtil;

class VipItemLongClickListener implements AdapterView.OnItemLongClickListener{

    final VipManagerActivity activity;

    VipItemLongClickListener(VipManagerActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions run one ahead of vipList, so position 1 selects member 0.
        VipInfo info = activity.vipList.get(position - 1);
        // 长按弹出删除按钮
        // 获取坐标
        int[] location = new int[2];
        // 获取点击的坐标
        view.getLocationInWindow(location);
        // 弹窗向上偏移的高度
        int height = DensityUtil.dpToPx(activity.getApplicationContext(), 30);

        // 获取自定义布局文件mpopup_dialog_deleted.xml的视图
        View popupWindow_view = LayoutInflater.from(activity.context).inflate(
                R.layout.mpopup_dialog_deleted, null);
        // 创建PopupWindow实例,宽高自适应
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // The listener is set on the whole inflated view, so a tap anywhere in the popup starts
        // the delete step.
        popupWindow_view.setOnClickListener(new VipDeleteClickListener(this, popupWindow, info));

        // 设置popWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 背景设置了颜色，点击空白处实现拖出的目的
        popupWindow.setOutsideTouchable(true);
        // 在点击位置上方显示
        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.CENTER,
                location[0], location[1] - height);
        return true;
    }
}
