/*
 * Closes the adapter's current explainDialog when the dialog's confirm button is clicked; the
 * field is read at click time.
 */
package com.velrania.hotshops.adapter;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final CouponAdapter adapter;

    DialogDismissListener(CouponAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.explainDialog.dismiss();
    }
}
