/*
 * Renders the classification list held in ApiConstants.goodsClassifyList as rows, each with a name
 * and a selected or unselected marker. The marker is chosen by comparing each classification id
 * with selectedClassifyId. That value starts from the goods' own classification when the adapter
 * is built with GoodsData, and callers can change it through the setter. After a change, the
 * caller calls notifyDataSetChanged so the visible rows pick up the new marker.
 */
package com.velrania.hotshops.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.GoodsData;
import com.velrania.hotshops.bean.GoodsManagerClassifyBean;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.ViewFinder;

public class GoodsClassEditAdapter extends BaseAdapter {
    private Activity activity;
    private GoodsData goodsData;
    private String selectedClassifyId;

    public String getSelectedClassifyId() {
        return selectedClassifyId;
    }

    public void setSelectedClassifyId(String selectedClassifyId) {
        this.selectedClassifyId = selectedClassifyId;
    }

    /**
     * With this constructor selectedClassifyId stays null, so no row shows as selected until the
     * setter is called.
     */
    public GoodsClassEditAdapter(Activity activity) {
        this.activity = activity;
    }

    public GoodsClassEditAdapter(Activity activity, GoodsData goodsData) {
        this.activity = activity;
        this.goodsData = goodsData;
        selectedClassifyId = goodsData.getClassify();
    }

    @Override
    public int getCount() {
        // The count and the rows come from the static list, not from goodsData, so they reflect
        // whatever that list holds at bind time.
        return ApiConstants.goodsClassifyList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        GoodsManagerClassifyBean manageClassifyData = ApiConstants.goodsClassifyList.get(position);
        if (convertView != null) {
            view = convertView;
        } else {
            view = activity.getLayoutInflater().inflate(R.layout.item_goods_manager_edit_class, parent, false);
        }
        ImageView states = ViewFinder.findViewCached(view, R.id.iv_item_goods_manager_edit_class_states);
        TextView name = ViewFinder.findViewCached(view, R.id.tv_item_goods_manager_edit_class_name);
        name.setText(manageClassifyData.getClassifyname());
        // equals is called on the row's id, so a null selection simply matches no row.
        if (manageClassifyData.getClassifyid().equals(selectedClassifyId)) {
            states.setImageResource(R.drawable.import_contact_select);
        } else {
            states.setImageResource(R.drawable.import_contact_unselect);
        }

        return view;
    }
}
