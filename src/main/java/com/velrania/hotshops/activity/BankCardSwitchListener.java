/*
 * Turns the default-card switch into setValue, 1 when checked and 2 when unchecked, and saves it
 * at once through saveDefaultCard, so each toggle sends one request.
 */
package com.velrania.hotshops.activity;

import android.widget.CompoundButton;

class BankCardSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final EditorBankCradActivity activity;

    BankCardSwitchListener(EditorBankCradActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.setValue = 1;
        } else {
            activity.setValue = 2;
        }

        activity.saveDefaultCard();
    }
}
