/*
 * Applies a drag-and-drop reorder in ClassManageActivity to the shared ApiConstants.productClasses
 * list, then refreshes the adapter.
 */
package com.velrania.hotshops.activity;

import com.mobeta.android.dslv.DragSortListView;
import com.velrania.hotshops.bean.ProductClass;
import com.velrania.hotshops.util.ApiConstants;

class ClassDragListener implements DragSortListView.DropListener {
    final ClassManageActivity activity;

    ClassDragListener(ClassManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void drop(int from, int to) {
        ProductClass item = (ProductClass) activity.adapter.getItem(from);
        // Removing and then inserting at the target index moves the item. For example, dragging
        // from 0 to 2 in [A,B,C] gives [B,C] and then [B,C,A].
        ApiConstants.productClasses.remove(item);
        ApiConstants.productClasses.add(to, item);
        activity.adapter.notifyDataSetChanged();
    }
}
