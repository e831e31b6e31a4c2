/*
 * Switches ReleaseCoupon between the template list and the free-text usage input as the usage
 * radio choice changes.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.RadioGroup;

/**
 * The first choice picks the usage text from the templates; the other has it typed in.
 */
class explainCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ReleaseCoupon activity;

    explainCheckListener(ReleaseCoupon activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Chosen by position: index 0 shows descList and hides explainLayout, and any other index,
        // or -1 when nothing is checked, does the reverse. Reordering the buttons in the layout
        // swaps the behaviour.
        if (group.indexOfChild(group.findViewById(checkedId)) == 0) {
            activity.descList.setVisibility(View.VISIBLE);
            activity.explainLayout.setVisibility(View.GONE);
        } else {
            activity.descList.setVisibility(View.GONE);
            activity.explainLayout.setVisibility(View.VISIBLE);
        }
    }
}
