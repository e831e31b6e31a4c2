/*
 * Toggles ReleaseCoupon between a free-form custom condition input and the template container when
 * the condition-type radio choice changes.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.velrania.hotshops.R;

/**
 * A custom condition shows its input; the fill/reduce template shows the amount fields.
 */
class templateCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ReleaseCoupon activity;

    templateCheckListener(ReleaseCoupon activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only rb_releasecoupon_custom shows customInput. Every other id, -1 for a cleared group
        // included, shows templateContainer, so exactly one of the two is visible after each
        // change.
        if (checkedId == R.id.rb_releasecoupon_custom) {
            activity.customInput.setVisibility(View.VISIBLE);
            activity.templateContainer.setVisibility(View.GONE);
        } else {
            activity.customInput.setVisibility(View.GONE);
            activity.templateContainer.setVisibility(View.VISIBLE);
        }
    }
}
