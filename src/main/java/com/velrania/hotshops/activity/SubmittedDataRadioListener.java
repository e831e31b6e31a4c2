/*
 * Translates the yes/no radio choice on the submit-data screen into the activity's wifiState
 * integer.
 */
package com.velrania.hotshops.activity;

import android.widget.RadioGroup;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.LogUtil;

/**
 * SubmittedDataActivity 中是/否单选事件监听器
 */
class SubmittedDataRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SubmittedDataActivity activity;

    SubmittedDataRadioListener(SubmittedDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        LogUtil.debug("SubmittedDataActivity", i + "");
        // i is the id of the newly checked button. Yes stores 1 and no stores 0. Any other id,
        // such as -1 after RadioGroup.clearCheck, leaves wifiState unchanged.
        switch (i) {
            case R.id.rg_submitteddata_selectyes:
                activity.wifiState = 1;
                LogUtil.debug("SubmittedDataActivity", "是");
                break;
            case R.id.rg_submitteddata_selectno:
                activity.wifiState = 0;
                LogUtil.debug("SubmittedDataActivity", "不是");
                break;
        }
    }
}
