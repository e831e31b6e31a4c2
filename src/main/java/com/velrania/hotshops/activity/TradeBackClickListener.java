/*
 * Closes the trade screen when the back control is clicked.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class TradeBackClickListener implements View.OnClickListener {
    final TradeActivity activity;

    TradeBackClickListener(TradeActivity t) {
        this.activity = t;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
