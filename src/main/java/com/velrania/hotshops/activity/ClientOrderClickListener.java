/*
 * Opens OrderManageDetailsActivity for the tapped order in the client details list, passing the
 * order's id as the "orderId" extra.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.bean.Order;

class ClientOrderClickListener implements AdapterView.OnItemClickListener {
    final CloudStoreClientManageDetailsActivity activity;
    ClientOrderClickListener(CloudStoreClientManageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are offset by one against activity.orders, so position 1 opens orders.get(0).
        Order order = activity.orders.get(position - 1);
        Intent intent = new Intent(activity.getApplicationContext(), OrderManageDetailsActivity.class);
        intent.putExtra("orderId", order.getId());
        activity.startActivity(intent);
    }
}
