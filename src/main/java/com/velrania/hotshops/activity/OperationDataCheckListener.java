/*
 * Reacts to the today or 7-day choice on the operating-data screen. It zeroes every counter and
 * then requests figures for the chosen range.
 */
package com.velrania.hotshops.activity;

import android.widget.RadioGroup;

import com.velrania.hotshops.R;

class OperationDataCheckListener implements RadioGroup.OnCheckedChangeListener {
    final OperationDataActivity activity;

    OperationDataCheckListener(OperationDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All seven counters are reset first, so figures from the previous range don't stay on
        // screen while the new request runs.
        activity.newVipNumberView.setText("新增会员数：0");
        activity.synthesizeNumberView.setText("综合体客流总数：0");
        activity.neighborhoodNumberView.setText("商圈客流总数：0");
        activity.mallBrowseNumberView.setText("微商城浏览数：0");
        activity.receiveCouponNumberView.setText("领取优惠券总数：0");
        activity.caVerificationNumView.setText("核销优惠券总数：0");
        activity.vipArriveView.setText("会员到店次数：0");
        // The range goes to the server as a day count, "1" or "7". Any other checked id resets the
        // counters without sending a request.
        switch (checkedId) {
            case R.id.rb_operation_data_today:
                activity.loadOperatingData("1");
                break;
            case R.id.rb_operation_data_7day:
                activity.loadOperatingData("7");
                break;
        }
    }
}
