/*
 * Maps a checkbox toggle onto the activity's defaultFlag field. Checked stores 1 and unchecked
 * stores 2, so after any toggle the flag is never 0. Each change is logged with the new value.
 */
package com.velrania.hotshops.activity;

import android.widget.CompoundButton;

import com.velrania.hotshops.util.LogUtil;

class AddBankCardCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddBankCradActivity activity;

    AddBankCardCheckListener(AddBankCradActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {

        if (isChecked) {
            activity.defaultFlag = 1;
        } else {
            activity.defaultFlag = 2;
        }
        LogUtil.debug("AddBankCradActivity", activity.defaultFlag + "");
    }

}
