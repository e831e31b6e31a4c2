/*
 * Calls dismiss on the dialog passed at construction for every click with no isShowing check, the
 * same behavior as DialogCancelClickListener3.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 点击后关闭对话框
 */
class DialogDismissClickListener5 implements View.OnClickListener{
    final ShopGoodsManagerAddGoodsActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener5(ShopGoodsManagerAddGoodsActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
