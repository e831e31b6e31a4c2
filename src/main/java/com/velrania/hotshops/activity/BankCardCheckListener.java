package com.velrania.hotshops.activity;

import android.widget.CompoundButton;

import com.velrania.hotshops.R;

/**
 * Records whether the agreement box is ticked and greys out the submit button when it is not.
 */
class BankCardCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddBankCradActivity activity;
    BankCardCheckListener(AddBankCradActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // agreed is stored so submit can check it. The background change is only visual.
        activity.agreed = isChecked;
        if (isChecked) {
            activity.saveButton.setBackgroundResource(R.drawable.selector_bt_ok);
        } else {
            activity.saveButton.setBackgroundResource(R.drawable.bg_bt_gray);
        }
    }
}
