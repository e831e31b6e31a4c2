/*
 * Lists client summaries, one row per ClientManageBean, showing the name, a total amount and a
 * transaction count. Rows are recycled when the list view passes an old view and are inflated
 * against the parent otherwise. getItem and getItemId both answer with the position.
 */
package com.velrania.hotshops.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.ClientManageBean;
import com.velrania.hotshops.util.ViewFinder;

import java.util.List;

public class ClientManageAdapter extends BaseAdapter {

    private List<ClientManageBean> clients;
    private Activity activity;

    public ClientManageAdapter(Activity activity, List<ClientManageBean> clients) {
        this.activity = activity;
        this.clients = clients;
    }

    @Override
    public int getCount() {
        return clients.size();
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
        ClientManageBean client = clients.get(position);
        if(convertView==null){
            convertView = activity.getLayoutInflater().inflate(R.layout.item_clientmansge, parent, false);
        }
        TextView tv_name = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_clientmanage_name);
        TextView tv_summoney = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_clientmanage_summoney);
        TextView tv_sumtransaction = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_clientmanage_transaction);
        tv_name.setText(client.getCliectName());
        // The amount gets the fullwidth currency sign U+FFE5 in front, and the count is wrapped in
        // fixed text, so a count of 3 reads 共3笔交易.
        tv_summoney.setText("\uffe5"+client.getSummoney());
        tv_sumtransaction.setText("共"+client.getTransactionsum()+"笔交易");
        return convertView;
    }
}
