/*
 * Lists white-list entries, one row per WhiteListBean, showing only a nickname and a phone number.
 * The row layout uses the same view ids as the member list rows, and rows are recycled when the
 * list view passes one back. getItem gives null and getItemId gives 0 for every position.
 */
package com.velrania.hotshops.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.WhiteListBean;
import com.velrania.hotshops.util.ViewFinder;

import java.util.List;

/**
 * 白名单适配器
 */
public class WhiteListAdapter extends BaseAdapter {
    private List<WhiteListBean> whiteList;
    private Activity activity;

    public WhiteListAdapter(List<WhiteListBean> whiteList, Activity activity) {
        this.whiteList = whiteList;
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return whiteList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WhiteListBean bean = whiteList.get(position);
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_vip_manager_whitelist, parent, false);
        }
        TextView tv_nickname = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_item_vip_manager_nickname);
        TextView tv_phone = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_item_vip_manager_phone);
        // Both fields are set straight from the bean with no fallback text, so an empty value
        // leaves the view blank.
        tv_nickname.setText(bean.getNickname());
        tv_phone.setText(bean.getPhone());
        return convertView;
    }
}
