/*
 * Supplies a ListView with one text row per string in the given list. It inflates
 * city_hot_item_layout only when no recycled view is passed in. The row's TextView is cached in a
 * holder stored as the view's tag, so a reused row only rebinds its text.
 */
package com.velrania.hotshops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrania.hotshops.R;

import java.util.List;

/**
 * Class: 热门城市适配器类
 */
public final class CityHotAdapter extends BaseAdapter {
	
    private Context context;
    /** ListViewItem内容 */
    private List<String> items;

    /**
     * 构造方法
     */
    public CityHotAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }
    
    @Override
    public final int getCount() {
    	return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are just positions, so an id shifts when items are inserted or removed before
        // it.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	
        CityViewHolder holder;
        
        if (convertView == null) {
        	holder = new CityViewHolder();
        	LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.city_hot_item_layout, null);
            // The holder is tagged before its field is filled; since it is the same object, the
            // later assignment is still seen through getTag when the row is reused.
            convertView.setTag(holder);
            holder.cityText = (TextView) convertView.findViewById(R.id.city_hot_text);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        
        holder.cityText.setText(items.get(position));
        
        return convertView;
    }
    
    /**
     * 
     * Class: 热门城市ViewHolder类
     *
     */
    private final class CityViewHolder {
    	TextView cityText;
    }
}
