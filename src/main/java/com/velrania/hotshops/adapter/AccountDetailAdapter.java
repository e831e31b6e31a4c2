/*
 * Shows account detail entries in a list, one row per AccountDetailBean in the list given at
 * construction. getView reuses a recycled row view when one is passed and otherwise inflates a new
 * one without a parent. It then sets an icon from the entry's direction and fills four text views
 * from the entry's fields. The list is held by reference, so the adapter shows whatever the caller
 * has put in it once the list view redraws.
 */
package com.velrania.hotshops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.AccountDetailBean;
import com.velrania.hotshops.util.ViewFinder;

import java.util.List;

/**
 * 账户明细
 */
public class AccountDetailAdapter extends BaseAdapter {

    private List<AccountDetailBean> details;
    private Context context;

    public AccountDetailAdapter(List<AccountDetailBean> details, Context context) {
        this.details = details;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count follows the held list's current size, so the list must not be null.
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        // Item lookup and ids are not backed by the data: every position gives null here and id 0
        // below.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountDetailBean acountdetail = details.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_thismonthdetails, null);
        }
        ImageView logo = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_item_thismonthdetails_logo);
        TextView details_name = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_item_thismonthdetails_name);
        TextView details_time = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_item_thismonthdetails_time);
        TextView details_type = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_item_thismonthdetails_type);
        TextView details_money = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_item_thismonthdetails_money);

        // Direction -1 picks aijee_img_roll_out and 1 picks aijee_img_changeoverto; any other
        // value sets no image, so the view keeps whichever icon it already showed.
        if (acountdetail.getDirection() == -1) {
            logo.setImageResource(R.drawable.aijee_img_roll_out);
        } else if (acountdetail.getDirection() == 1) {
            logo.setImageResource(R.drawable.aijee_img_changeoverto);
        }
        details_type.setText(acountdetail.getBusiness_state());
        details_time.setText(acountdetail.getTime());
        details_money.setText(acountdetail.getBusinessmoney());
        details_name.setText(acountdetail.getBusiness_title());

        return convertView;
    }
}
