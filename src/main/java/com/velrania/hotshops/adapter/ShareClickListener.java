/*
 * Click handler for a goods row's share text; it reports its captured position to the adapter's
 * listener with action type 3.
 */
package com.velrania.hotshops.adapter;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    private final int position;
    final GoodsManagerListAdapter adapter;

    ShareClickListener(GoodsManagerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onActionClick(position, 3);
    }

}
