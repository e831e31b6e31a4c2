/*
 * Rebuilds MyBankCradListActivity's card list from a bank-card query reply and switches between
 * the default-card panel, the add-card button and the list. Each data entry with status 2 becomes
 * a list row, and any other status becomes the default card shown in the header views. The shared
 * editMode flag carries "a default card was seen" from the loop to the cleanup step, and
 * cardAdapter is refreshed last. onFinish calls loadBankCards on the activity again.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.bean.MyBankCradBean;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class BankCardListCallback implements NetworkUtil.RequestCallback {

	final MyBankCradListActivity activity;
	
	BankCardListCallback(MyBankCradListActivity act){
		activity = act;
	}
	
	@Override
	public void onFinish() {
		activity.loadBankCards();
	}

	@Override
	public void onError(int statusCode, String content) {
		// Errors and no-network only dismiss the loading dialog; the current list and panels stay
		// as they were.
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.loadingDialog.dismiss();
		JSONArray arr = response.optJSONArray("data");
		//判断结果数据list是否为空
		
		if(arr.length()==0){
	        activity.defaultCardLayout.setVisibility(View.GONE);
	        //显示添加银行卡按钮。
	        activity.addCardBankView.setVisibility(View.VISIBLE);
		}else{
			// A non-empty reply shows the default panel at first, and the loop and editMode check
			// below decide whether it stays.
			activity.addCardBankView.setVisibility(View.GONE);
			activity.defaultCardLayout.setVisibility(View.VISIBLE);
		}
		// Old rows are cleared before the loop so a reload replaces the list instead of appending
		// to it.
		if(activity.cards.size()!=0){
			activity.cards.clear();
		}
		for(int i=0;i<arr.length();i++){
			JSONObject item = arr.optJSONObject(i);
			String logo = item.optString("balance_logo");
			String bankname = item.optString("bankname");
			String cardtail = item.optString("tailnumber");
			String bank_type = item.optString("crad_type");
			String bankid = item.optString("bank_list_id"); //银行主键id.
			String bankcard = item.optString("bankcrad"); //银行卡号码
			String branch_bank_name = item.optString("branch_bank_name");
			String province = item.optString("province");
			String city = item.optString("city");
			String name = item.optString("name");
			int status = item.optInt("status");
			// Each non-2 entry overwrites defaultCard, so the last one wins. For example, statuses
			// [2, 1, 2] give two list rows and make the status-1 entry the default.
			if(status==2){
			activity.cards.add(new MyBankCradBean(logo, bankname, cardtail, bank_type, status, bankid,name,bankcard,city,branch_bank_name,province));
			}else{
				activity.defaultCardLayout.setVisibility(View.VISIBLE);
				activity.editMode = true;
				activity.defaultCard = new MyBankCradBean(logo, bankname, cardtail, bank_type, status, bankid,name,bankcard,city,branch_bank_name,province);
			}
			
		}
		// editMode records whether this response held a default card; it is reset to false so the
		// next load begins clean.
		if(activity.editMode){
			activity.editMode = false;
		}else{
			// No default card came in this reply, so the panel is hidden and any defaultCard from
			// an earlier load is dropped.
			activity.defaultCardLayout.setVisibility(View.GONE);
			activity.defaultCard = null;
		}
		if(activity.defaultCard!=null){
			activity.defaultCardTypeView.setText(activity.defaultCard.getCrad_type());
			activity.defaultCardNumberView.setText("尾号"+activity.defaultCard.getTailnumber());
			activity.defaultNameView.setText(activity.defaultCard.getBankname());
		// Without a logo URL the logo view is hidden; this method does not make it visible again.
		if (!StringUtil.isEmpty(activity.defaultCard.getBalance_logo())) {
		    ImageLoader.getInstance().displayImage(activity.defaultCard.getBalance_logo(), activity.defaultLogoView);
		} else {
		    activity.defaultLogoView.setVisibility(View.GONE);
		}
		}
		
		activity.cardAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNoNetwork() {
		activity.loadingDialog.dismiss();
	}

}
