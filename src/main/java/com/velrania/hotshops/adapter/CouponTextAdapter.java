/*
 * Shows each string in the list as one text row, inflating item_couponsmacke for every row.
 */
package com.velrania.hotshops.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.ViewFinder;

import java.util.ArrayList;

public class CouponTextAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<String> items;


    public CouponTextAdapter(Activity activity, ArrayList<String> items) {
        this.items = items;
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, so callers take the string from their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String couponTextString = items.get(position);


        View view = null;

        // A new view is inflated on every call and convertView is ignored, so no recycled row can
        // carry text from another position.
        view = activity.getLayoutInflater().inflate(
                R.layout.item_couponsmacke, parent, false);

        TextView couponText = ViewFinder.findViewCached(view, R.id.tv_item_couponsmacke_coupontext);


        couponText.setText(couponTextString);


        return view;
    }
}
