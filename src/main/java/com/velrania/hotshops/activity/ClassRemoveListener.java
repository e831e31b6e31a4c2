/*
 * Handles a remove event from DragSortListView on the class list. A class that still holds
 * products opens ClassManageMoveActivity with that class as the "productClass" extra. An empty
 * class is deleted directly through deleteClass.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;

import com.mobeta.android.dslv.DragSortListView;
import com.velrania.hotshops.bean.ProductClass;
import com.velrania.hotshops.util.ApiConstants;

class ClassRemoveListener implements DragSortListView.RemoveListener {
    final ClassManageActivity activity;

    ClassRemoveListener(ClassManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void remove(int which) {
        ProductClass productClass = ApiConstants.productClasses.get(which);
        // The product count is stored as a string and parsed here, so a non-numeric value throws
        // NumberFormatException.
        if (Integer.parseInt(productClass.getProductNum()) > 0) {
            Intent intent = new Intent(activity.getApplicationContext(), ClassManageMoveActivity.class);
            intent.putExtra("productClass", productClass);
            activity.startActivity(intent);
        } else {
            activity.deleteClass(productClass);
        }
    }

}
