/*
 * Swaps between ReleaseCoupon's two amount inputs, sendInput and reduceInput, as the discount-type
 * radio choice changes.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.velrania.hotshops.R;

/**
 * "Send" shows the amount given; "reduce" shows the amount taken off.
 */
class reduceCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ReleaseCoupon activity;

    reduceCheckListener(ReleaseCoupon activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Matched by id: only rb_releasecoupon_send shows sendInput. Any other id, including -1
        // when cleared, shows reduceInput, so exactly one of the two is visible after each change.
        if (checkedId == R.id.rb_releasecoupon_send) {
            activity.sendInput.setVisibility(View.VISIBLE);
            activity.reduceInput.setVisibility(View.GONE);
        } else {
            activity.sendInput.setVisibility(View.GONE);
            activity.reduceInput.setVisibility(View.VISIBLE);
        }
    }
}
