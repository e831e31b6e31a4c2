/*
 * Lists orders, each row showing a time, a state label and a nested list of the order's goods. On
 * every getView call, a new OrderGoodsAdapter is built over the order's items and attached to the
 * nested NoTouchListView. ListViewHeightUtil then sets that list's height. getItem and getItemId
 * return the position.
 */
package com.velrania.hotshops.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.Goods;
import com.velrania.hotshops.bean.Order;
import com.velrania.hotshops.util.ListViewHeightUtil;
import com.velrania.hotshops.util.ViewFinder;
import com.velrania.hotshops.view.NoTouchListView;

import java.util.List;

/**
 *订单列表适配器
 */
public class OrderAdapter extends BaseAdapter {

    private List<Order> orders;
    private Activity activity;

    public OrderAdapter(Activity activity, List<Order> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        // The count follows the orders list as it stands whenever the list view asks, so the list
        // must not be null.
        return orders.size();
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
        Order order = orders.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_client_manage_details, parent, false);
        }
        TextView tv_time = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_item_client_manage_time);
        TextView tv_state = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_item_client_manage_state);
        NoTouchListView lv_goods = (NoTouchListView) ViewFinder.findViewCached(convertView, R.id.lv_item_client_manage_goods);

        tv_time.setText(order.getTime());
        // Only states 2, 3 and 5 get a label; any other state clears the text left from a recycled
        // row.
        switch (order.getState()) {
            //订单状态（2=已支付,3=已发货,5=已完成）
            case 2:
                tv_state.setText("已付款");
                break;
            case 3:
                tv_state.setText("已发货");
                break;
            case 5:
                tv_state.setText("已完成");
                break;
            default:
                tv_state.setText("");
                break;
        }

        List<Goods> items = order.getItems();
        // A fresh adapter is created on every bind, so a recycled row never shows the goods of the
        // order it held before.
        lv_goods.setAdapter(new OrderGoodsAdapter(activity, items));
        // Runs after setAdapter so it works on the goods just attached rather than on the adapter
        // left from a recycled row.
        ListViewHeightUtil.setListViewHeight(lv_goods);
        return convertView;
    }
}
