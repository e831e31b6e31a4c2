/*
 * Dismisses the dialog given to its constructor whenever the attached view is clicked, and leaves
 * the activity's state untouched.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

//关闭dialog窗口
class DialogCancelClickListener implements View.OnClickListener {
    final GoodsManagerClassifyUnClassifiedActivity activity;
    private final Dialog dialog;

    DialogCancelClickListener(GoodsManagerClassifyUnClassifiedActivity goodsClassifyUnClassifiedActivity, Dialog dialog2) {
        activity = goodsClassifyUnClassifiedActivity;
        dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
