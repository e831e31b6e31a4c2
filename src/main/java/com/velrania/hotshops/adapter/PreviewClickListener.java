/*
 * Click handler for a goods row's preview text; it reports its captured position to the adapter's
 * listener with action type 1.
 */
package com.velrania.hotshops.adapter;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {

    private final int position;
    final GoodsManagerListAdapter adapter;

    PreviewClickListener(GoodsManagerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onActionClick(this.position, 1);
    }
}
