/*
 * Returns the clicked third-level category to the screen that opened the trade picker and closes
 * the picker.
 */
package com.velrania.hotshops.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.velrania.hotshops.bean.CategoryC;

import java.util.ArrayList;

class TradeCategoryCDialogListener implements DialogInterface.OnClickListener {

    private final ArrayList categories;
    final TradeCategoryCCallback parent;

    TradeCategoryCDialogListener(TradeCategoryCCallback cb, ArrayList categories) {
        this.parent = cb;
        this.categories = categories;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog index is in the same order as the list built by the parent callback.
        CategoryC category = (CategoryC) categories.get(which);
        dialog.dismiss();

        // 返回至业务类别选择页
        Intent resultData = new Intent();
        // The category is stored under the same "category" key as the code-2 path. The caller
        // tells the two apart only by result code.
        resultData.putExtra("category", category);
        // Result code 3 marks a third-level choice, as opposed to 2 for a second-level one.
        parent.activity.setResult(3, resultData);
        parent.activity.finish();
    }
}
