/*
 * Closes the dialog passed at construction on every click; unlike DialogCloseClickListener, it
 * calls dismiss without first checking isShowing.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 点击后关闭对话框
 */
class DialogCancelClickListener3 implements View.OnClickListener{
    final ShopGoodsManagerAddGoodsActivity activity;
    private final Dialog dialog;

    DialogCancelClickListener3(ShopGoodsManagerAddGoodsActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
