/*
 * Works like DialogCancelClickListener: each click dismisses the dialog given at construction and
 * changes no activity state. It can serve any button that should only close a dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

//关闭dialog窗口
class DialogDismissClickListener2 implements View.OnClickListener {
    final GoodsManagerClassifyUnClassifiedActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener2(GoodsManagerClassifyUnClassifiedActivity goodsClassifyUnClassifiedActivity, Dialog dialog2) {
        activity = goodsClassifyUnClassifiedActivity;
        dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
