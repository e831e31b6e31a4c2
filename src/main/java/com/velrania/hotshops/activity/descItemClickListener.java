/*
 * Replaces ReleaseCoupon's usage-text input with the template tapped in the description list.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.AdapterView;

/** 选择说明 */
class descItemClickListener implements AdapterView.OnItemClickListener {
    final ReleaseCoupon activity;

    descItemClickListener(ReleaseCoupon activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes descItems directly, so the list must show descItems in the same order.
        // The input is overwritten, not appended to.
        activity.explainInput.setText(activity.descItems.get(position));
    }
}
