/*
 * Click handler that reaches the add-product activity through the class adapter and asks it to
 * open the class picker.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class AddClassClickListener implements View.OnClickListener {
    final ProductAddActivity.ProductClassAdapter adapter;

    AddClassClickListener(ProductAddActivity.ProductClassAdapter selectedClassAdapter) {
        this.adapter = selectedClassAdapter;
    }

    public void onClick(View v) {
        this.adapter.activity.showClassPicker();
    }
}
