/*
 * Click handler that sets position on ClassManageMoveActivity to the current class's product
 * count, parsed from its string form, and then calls moveGoods with the dialog. A non-numeric
 * count throws before moveGoods runs.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class MoveProductNumListener implements View.OnClickListener {
    final ClassManageMoveActivity activity;
    private final Dialog dialog;

    MoveProductNumListener(ClassManageMoveActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.position = Integer.parseInt(activity.currentClass.getProductNum());
        activity.moveGoods(dialog);
    }
}
