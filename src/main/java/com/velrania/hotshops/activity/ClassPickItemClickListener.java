/*
 * Handles a tap in the class picker dialog. It adds the chosen class from the shared class list to
 * the activity's selected classes, refreshes their list, scrolls it to the end and closes the
 * dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.bean.ProductClass;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.ToastUtil;

class ClassPickItemClickListener implements AdapterView.OnItemClickListener {
    final ProductAddActivity activity;
    private final Dialog dialog;

    ClassPickItemClickListener(ProductAddActivity productAddActivity, Dialog dialog) {
        this.activity = productAddActivity;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int which, long arg3) {
        // The tapped position indexes the shared class list directly, so the picker must show that
        // list in the same order.
        ProductClass productClass = ApiConstants.productClasses.get(which);
        // A duplicate is caught by contains on the selected list; it gets a toast, and the dialog
        // stays open.
        if (this.activity.selectedClasses.contains(productClass)) {
            ToastUtil.showShort(this.activity.getApplicationContext(), "所选分类已存在");
            return;
        }
        this.activity.selectedClasses.add(productClass);
        this.activity.classAdapter.notifyDataSetChanged();
        // The scroll is posted with a 50 ms delay so the refresh from notifyDataSetChanged can
        // take effect before the list is scrolled.
        new Handler().postDelayed(new ScrollToBottomRunnable(this), 50);
        this.dialog.dismiss();
    }
}
