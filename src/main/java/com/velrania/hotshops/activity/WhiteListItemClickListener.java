/*
 * Toggles the selection mark of a white-list row. Each tap flips the bean's add flag between 0 and
 * 1 and swaps the row's check icon to match.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.WhiteListBean;

class WhiteListItemClickListener implements AdapterView.OnItemClickListener {

	final NeedAddWhiteListActivity activity;
	
	WhiteListItemClickListener(NeedAddWhiteListActivity act){
		activity = act;
	}
	
	@Override
	public void onItemClick(AdapterView<?> view, View wrapperView, int position, long id) {
		ImageView img = (ImageView) wrapperView.findViewById(R.id.iv_item_import_contact_select);
	    // Rows are offset by one from whiteList, so tapping position 3 toggles index 2.
	    WhiteListBean whiteList = activity.whiteList.get(position - 1);
	    // Add values other than 0 or 1 leave both the flag and the icon unchanged.
	    switch (whiteList.getAdd()) {
	    case 0: //set select
	        img.setImageResource(R.drawable.import_contact_select);
	        whiteList.setAdd(1);
	        break;
	    case 1: //set unselect
	        img.setImageResource(R.drawable.import_contact_unselect);
	        whiteList.setAdd(0);
	        break;
	    }		
	}
}
