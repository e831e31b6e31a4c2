/*
 * Bound to the status text of a coupon that failed review; each click builds and shows a new
 * explanation dialog through the adapter.
 */
package com.velrania.hotshops.adapter;

import android.view.View;

class ExplainClickListener implements View.OnClickListener {
    final CouponAdapter adapter;

    ExplainClickListener(CouponAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.showExplainDialog();
    }
}
