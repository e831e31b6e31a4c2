/*
 * Click handler for a selected class row's remove control: it removes the entry at the position
 * captured when the row was built, then refreshes the selected-class list.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class RemoveClassClickListener implements View.OnClickListener {
    final ProductAddActivity.ProductClassAdapter adapter;
    private final int position;

    RemoveClassClickListener(ProductAddActivity.ProductClassAdapter selectedClassAdapter, int which) {
        this.adapter = selectedClassAdapter;
        this.position = which;
    }

    public void onClick(View v) {
        this.adapter.activity.selectedClasses.remove(this.position);
        this.adapter.activity.classAdapter.notifyDataSetChanged();
    }
}
