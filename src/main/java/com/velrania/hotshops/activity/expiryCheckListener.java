/*
 * Shows or hides ReleaseCoupon's date input layout whenever the expiry radio choice changes.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.velrania.hotshops.R;

/**
 * Choosing dates shows the start and end fields; one year hides them.
 */
class expiryCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ReleaseCoupon activity;

    expiryCheckListener(ReleaseCoupon activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Matched by resource id, so only rg_releasecoupon_selectdate reveals the layout. Every
        // other id hides it, including -1 when the group is cleared.
        if (checkedId == R.id.rg_releasecoupon_selectdate) {
            activity.dateInputLayout.setVisibility(View.VISIBLE);
        } else {
            activity.dateInputLayout.setVisibility(View.GONE);
        }
    }
}
