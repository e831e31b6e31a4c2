/*
 * Callback for the bill summary request: on success it hides the time pickers, shows the income
 * and expense panel for the chosen start and end texts, and relabels the title; onFinish calls
 * loadBillStatistics again.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.util.NetworkUtil.RequestCallback;

import org.json.JSONObject;

class StatisticsBillCallback implements RequestCallback {
	final StatisticsBillActivity activity;
	
	StatisticsBillCallback(StatisticsBillActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		activity.loadBillStatistics();
		
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
//		{"data":{
//			"income":"0.00",
//			"pay":"112.00"}}
		activity.loadingDialog.dismiss();
		activity.outcomeLayout.setVisibility(View.VISIBLE);
		activity.titleTextView.setVisibility(View.VISIBLE);
		// Hiding timeLayout and relabelling the title switches the screen from choosing times to
		// showing the result, and the title can be tapped to summarise again.
		activity.timeLayout.setVisibility(View.GONE);
		activity.titleTextView.setText("再次汇总");
		activity.intervalTimeView.setText("在"+activity.textStateA+"到"+activity.textStateB+"期间");
		JSONObject resultObj = jsonObject.optJSONObject("data");
		String expense = resultObj.optString("pay");
		String income = resultObj.optString("income");
		activity.incomeMoneyView.setText("￥" + income);
		activity.expenseMoneyView.setText("￥" + expense);
	}

	@Override
	public void onError(int code, String message) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onNoNetwork() {
		activity.loadingDialog.dismiss();
	}

}
