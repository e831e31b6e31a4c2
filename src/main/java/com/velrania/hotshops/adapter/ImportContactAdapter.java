/*
 * Lists phone contacts for import, each with a name, a phone number and a marker image. A contact
 * whose status is 2 gets the added image and a visible added label. Every other status gets the
 * unselected image with the label hidden. Rows are recycled, and both branches set both views, so
 * no earlier contact's state carries over.
 */
package com.velrania.hotshops.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.VipImportContactActivity;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.ViewFinder;

import java.util.List;

public class ImportContactAdapter extends BaseAdapter {
    private Activity activity;
    private List<VipImportContactActivity.Contact> items;

    public ImportContactAdapter(Activity activity, List<VipImportContactActivity.Contact> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Logs the size under the tag HYY every time the list asks for the count.
        LogUtil.debug("HYY", items.size() + "----------");
        return items.size();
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
        VipImportContactActivity.Contact contact = items.get(position);

        if (convertView != null) {
            view = convertView;
        } else {
            view = activity.getLayoutInflater().inflate(R.layout.item_import_contact, parent, false);
        }
        TextView name = ViewFinder.findViewCached(view, R.id.tv_item_import_contact_name);
        TextView phone = ViewFinder.findViewCached(view, R.id.tv_item_import_contact_phone);
        TextView added = ViewFinder.findViewCached(view, R.id.tv_item_import_contact_added);
        ImageView select = ViewFinder.findViewCached(view, R.id.iv_item_import_contact_select);

        int state = contact.getStatus();
        if (state == 2) {
            select.setImageResource(R.drawable.import_contact_added);
            added.setVisibility(View.VISIBLE);
        } else {
            select.setImageResource(R.drawable.import_contact_unselect);
            // INVISIBLE rather than GONE keeps the label's space, so added and non-added rows lay
            // out the same way.
            added.setVisibility(View.INVISIBLE);
        }

        name.setText(contact.getName());
        phone.setText(contact.getPhone());
        return view;
    }
}
