/*
 * Opens EditorBankCradActivity for a tapped row of MyBankCradListActivity's card list and passes
 * the chosen card's fields as string-keyed Intent extras.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.bean.MyBankCradBean;

class BankCardItemClickListener implements AdapterView.OnItemClickListener {

	final MyBankCradListActivity activity;
	
	BankCardItemClickListener(MyBankCradListActivity act){
		activity = act;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position is used unchanged as an index into cards, so the adapter rows must line up
			// one-to-one with that list.
			MyBankCradBean cradBean = activity.cards.get(position);
			Intent intent = new Intent(activity,EditorBankCradActivity.class);
			intent.putExtra("bankcrad", cradBean.getBankcrad());
			intent.putExtra("name", cradBean.getName());
			intent.putExtra("bankid", cradBean.getBankid());
			intent.putExtra("city", cradBean.getCity());
			intent.putExtra("branch_bank_name", cradBean.getBranch_bank_name());
			intent.putExtra("province", cradBean.getProvince());
			intent.putExtra("state", cradBean.getState());
			activity.startActivity(intent);
	}
}
