/*
 * Click handler that closes EmployeeCheckoutRecordActivity by calling finish(), returning to the
 * previous screen in the back stack.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final EmployeeCheckoutRecordActivity activity;

    CloseActivityListener(EmployeeCheckoutRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
