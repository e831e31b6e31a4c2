/*
 * Resolves the clicked second-level item and starts loading its third-level categories.
 */
package com.velrania.hotshops.activity;

import android.content.DialogInterface;

import com.velrania.hotshops.bean.CategoryB;

import java.util.ArrayList;

/**
 * 点击二级分类弹出分类选择框时点击相应项的事件监听器
 */
class TradeCategoryBDialogListener implements DialogInterface.OnClickListener {
    /**
     * The list is in the same order as the dialog's items. Its elements are CategoryB instances,
     * which is why the cast below is needed.
     */
    private final ArrayList categories;
    final TradeCategoryBCallback parent;

    TradeCategoryBDialogListener(TradeCategoryBCallback cb, ArrayList categories) {
        this.parent = cb;
        this.categories = categories;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the clicked row's index and matches the list order.
        CategoryB category = (CategoryB) categories.get(which);
        dialog.dismiss();
        // 显示加载进度条
        parent.activity.loadingDialog.show();
        parent.activity.loadLeafCategories(category);
    }
}
