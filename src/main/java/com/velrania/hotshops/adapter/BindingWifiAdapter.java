/*
 * List adapter showing one row per BindingWifi, with the entry's shop name in a single text view.
 * Rows reuse the recycled view when one is given and find the text view through ViewFinder's
 * cache; item ids are simply the positions.
 */
package com.velrania.hotshops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.BindingWifi;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.ViewFinder;

import java.util.List;

public class BindingWifiAdapter extends BaseAdapter {

	 private final static String TAG = "BindingWifiSaveAdapter";
	 private Context context;
	 private List<BindingWifi> wifiList;
	 	public BindingWifiAdapter(Context context, List<BindingWifi> wifiList) {
	        this.context = context;
	        this.wifiList = wifiList;
	    }
	 	@Override
	    public int getCount() {
		 // Each call logs the current size before returning it.
		 LogUtil.debug(TAG, wifiList.size()+"---------");
	        return wifiList.size();
	    }
	    @Override
	    public Object getItem(int position) {
	        return wifiList.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }

	    @Override
	    public View getView(int position, View view, ViewGroup arg2) {

	    	BindingWifi wifi = (BindingWifi) wifiList.get(position);
	    	LogUtil.debug(TAG, wifi.getShopname());
	    	
	    	// A recycled row is kept as is; only its title text is replaced below.
	    	if (view == null) {
	    	
	    	view = LayoutInflater.from(context).inflate(R.layout.item_list_child,
	                        null);
	    	}
	    	TextView titleView = ViewFinder.findViewCached(view,
	    			R.id.tv_item_list_child_tv1);
	    	// Every newline is dropped, so "Shop\nA" shows as "ShopA".
	    	titleView.setText(wifi.getShopname().replace("\n", ""));
	    	return view;

	    }
	    

	    
}
