/*
 * Closes the dialog passed at construction when clicked, checking isShowing first so a click on a
 * dialog that is already closed does nothing.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 点击后如果对话框正在显示则将其关闭
 */
class DialogCloseClickListener implements View.OnClickListener {
    final ShopGoodsManagerAddGoodsActivity activity;
    private final Dialog dialog;

    DialogCloseClickListener(ShopGoodsManagerAddGoodsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
