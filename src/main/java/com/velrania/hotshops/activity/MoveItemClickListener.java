/*
 * Keeps a single highlighted target row in ClassManageMoveActivity. It records the tapped view and
 * its position in selectedView and selectedIndex, which MoveConfirmListener checks before
 * continuing.
 */
package com.velrania.hotshops.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.R;

class MoveItemClickListener implements AdapterView.OnItemClickListener {
    final ClassManageMoveActivity activity;

    MoveItemClickListener(ClassManageMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already selected does nothing. Otherwise the old row's
        // background is cleared before the new row is shaded with the gray color resource.
        if (activity.selectedView != view) {
            if (activity.selectedView != null) {
                activity.selectedView.setBackgroundColor(Color.TRANSPARENT);
            }
            view.setBackgroundColor(Color.parseColor(activity.getResources().getString(R.color.color_gray)));
            activity.selectedView = view;
            activity.selectedIndex = position;
        }
    }
}
