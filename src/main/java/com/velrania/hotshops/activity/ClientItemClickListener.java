/*
 * Opens CloudStoreClientManageDetailsActivity for the tapped client, passing its id as the string
 * extra "clientId".
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.bean.ClientManageBean;

class ClientItemClickListener implements AdapterView.OnItemClickListener {
    final CloudStoreClientManageActivity activity;
    ClientItemClickListener(CloudStoreClientManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored and every other position is shifted down by one, so position 1
        // opens clients.get(0).
        if (position >= 1) {
            ClientManageBean client = activity.clients.get(position - 1);
            Intent intent = new Intent(activity.getApplicationContext(),
                    CloudStoreClientManageDetailsActivity.class);
            intent.putExtra("clientId", client.getId() + "");
            activity.startActivity(intent);
        }
    }
}
