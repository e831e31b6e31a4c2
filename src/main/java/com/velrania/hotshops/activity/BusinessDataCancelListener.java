/*
 * Click handler for a cancel button in a BusinessDataActivity dialog. It only dismisses the dialog
 * it was built with and changes no activity state.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class BusinessDataCancelListener implements View.OnClickListener {

    final BusinessDataActivity activity;
    private final Dialog dialog;

    BusinessDataCancelListener(BusinessDataActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
