/*
 * List adapter that renders each entry of the shared class list as a plain text row, in list
 * order; getItem returns the position rather than the class.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.ProductClass;
import com.velrania.hotshops.util.ApiConstants;

class ProductClassAdapter extends BaseAdapter {
    final ProductAddActivity activity;

    ProductClassAdapter(ProductAddActivity productAddActivity) {
        this.activity = productAddActivity;
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds a fresh TextView on each call without using convertView.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductClass productClass = ApiConstants.productClasses.get(position);
        TextView textView = new TextView(this.activity.getApplicationContext());
        textView.setBackgroundResource(R.drawable.selector_lv_item_pressed_bg);
        textView.setPadding(15, 15, 15, 15);
        textView.setTextSize(15.0f);
        textView.setTextColor(-16777216);
        textView.setGravity(17);
        // A class whose id is the string "0" gets a fixed label instead of its name.
        if ("0".equals(productClass.getId())) {
            textView.setText("默认");
        } else {
            textView.setText(productClass.getName());
        }
        return textView;
    }

    /**
     * The count is read straight from the shared list, so code that changes that list must call
     * notifyDataSetChanged before the list view shows the change.
     */
    public int getCount() {
        return ApiConstants.productClasses.size();
    }
}
