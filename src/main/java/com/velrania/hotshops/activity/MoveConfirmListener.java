/*
 * Confirm button for the target-class dialog in ClassManageMoveActivity. It requires a selected
 * target row in selectedView before moving on. With none selected it shows a toast and the dialog
 * stays open.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.util.ToastUtil;

class MoveConfirmListener implements View.OnClickListener {
    final ClassManageMoveActivity activity;
    private final Dialog dialog;

    MoveConfirmListener(ClassManageMoveActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedView == null) {
            ToastUtil.showShort(activity.getApplicationContext(), "请选择目标分类");
        } else {
            // The confirm step calls showMoveConfirmDialog and then closes the dialog.
            activity.showMoveConfirmDialog();
            dialog.dismiss();
        }
    }
}
