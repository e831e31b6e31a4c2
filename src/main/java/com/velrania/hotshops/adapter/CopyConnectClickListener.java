/*
 * Click handler for a goods row's copy-connect text: it reports the row position it was built with
 * to the adapter's listener under action type 2.
 */
package com.velrania.hotshops.adapter;

import android.view.View;

class CopyConnectClickListener implements View.OnClickListener {

    private final int position;
    final GoodsManagerListAdapter adapter;

    CopyConnectClickListener(GoodsManagerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onActionClick(position, 2);
    }
}
