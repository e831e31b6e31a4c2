/*
 * Adapts a list of WhiteListBean entries for a list view, one row per entry showing its nickname
 * and phone plus a select icon chosen from its add value. getView reuses the recycled row when one
 * is passed in and inflates item_import_contact only when convertView is null. Child views are
 * looked up through ViewFinder.findViewCached on every bind. getItem and getItemId both return the
 * position, not the bean.
 */
package com.velrania.hotshops.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.WhiteListBean;
import com.velrania.hotshops.util.ViewFinder;

import java.util.List;

public class ImportContactAdapter2 extends BaseAdapter {

	private Activity activity;
	private List<WhiteListBean> contacts;

	public ImportContactAdapter2(Activity activity, List<WhiteListBean> contacts) {
		this.activity = activity;
		this.contacts = contacts;
	}

	@Override
	public int getCount() {
		return contacts.size();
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
		WhiteListBean contact = contacts.get(position);

		if (convertView == null)
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_import_contact, parent, false);

		TextView tvName = ViewFinder.findViewCached(convertView, R.id.tv_item_import_contact_name);
		TextView tvPhone = ViewFinder.findViewCached(convertView, R.id.tv_item_import_contact_phone);
		TextView tvAdded = ViewFinder.findViewCached(convertView, R.id.tv_item_import_contact_added);
		ImageView ivSelect = ViewFinder.findViewCached(convertView, R.id.iv_item_import_contact_select);
		
		// The added label is hidden on every bind, so a reused row never carries it over from an
		// earlier entry.
		tvAdded.setVisibility(View.GONE);
		tvName.setText(contact.getNickname());
		tvPhone.setText(contact.getPhone());
		// Only add values 0 and 1 set the icon; any other value leaves whatever drawable the
		// reused row last showed.
		switch(contact.getAdd()) {
			case 0:
				ivSelect.setImageResource(R.drawable.import_contact_unselect);
				break;
			case 1:
				ivSelect.setImageResource(R.drawable.import_contact_select);
				break;
		}

		return convertView;
	}

}
