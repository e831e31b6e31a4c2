/*
 * Opens OrderManageDetailsActivity for the tapped row of OrderManage5Fragment, passing that
 * order's id as the "orderId" extra.
 */
package com.velrania.hotshops.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.activity.OrderManageDetailsActivity;
import com.velrania.hotshops.bean.Order;

class OrderManage5ItemClickListener implements AdapterView.OnItemClickListener {
    final OrderManage5Fragment fragment;

    OrderManage5ItemClickListener(OrderManage5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The click position runs one ahead of the orders index, so row position 1 reads
        // orders.get(0) and position 3 reads orders.get(2).
        Order order = fragment.orders.get(position - 1);
        Intent intent = new Intent(fragment.getActivity(), OrderManageDetailsActivity.class);
        intent.putExtra("orderId", order.getId());
        fragment.startActivity(intent);

    }

}
