/*
 * Callback for the SMS purchase info request. It shows the balance and remaining count, builds the
 * package list and its pager pages only while comboList is still empty, and then recomputes and
 * shows the amount to pay; onFinish calls loadMessageBuy again.
 */
package com.velrania.hotshops.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.velrania.hotshops.bean.SmsToBuyBean;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;
import com.velrania.hotshops.view.PageIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

class SmsToBuyInfoCallback implements RequestCallback {
	final SmsToBuyActivity activity;
	SmsToBuyInfoCallback(SmsToBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		activity.loadMessageBuy();
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		try {
			activity.loadingDialog.dismiss();
			// getJSONObject throws when data is missing; the catch at the end then only prints the
			// trace, and since loadingDialog was already dismissed the views keep their old
			// values.
			JSONObject dataObj = jsonObject.getJSONObject("data");
			activity.balance = dataObj.optString("balance");
			activity.extraText = dataObj.optString("surplusimgnum");
			activity.balanceView.setText("可用余额：￥" + activity.balance);
			activity.smsNumberView.setText(activity.extraText);
			// Building only into an empty list keeps later responses from appending duplicate
			// packages and extra pages.
			if (activity.comboList.size() == 0) {
				JSONArray typeArr = dataObj.optJSONArray("buytype");
				for (int i = 0; i < typeArr.length(); i++) {
					JSONObject typeObj = typeArr.optJSONObject(i);
					int messagenumber = typeObj.optInt("messagenumber");
					int id = typeObj.optInt("id");
					String money = typeObj.optString("money");
					activity.comboList.add(new SmsToBuyBean(id, money, messagenumber));
				}
				
				if (activity.comboList.size() > 0) {
					// 每页gridview载入4条内容
					activity.viewPager.setVisibility(View.VISIBLE);
					// Four packages per page, rounded up: 5 packages give ceil(1.25) = 2 pages,
					// and 8 give exactly 2.
					int pageNum = (int) Math.ceil(activity.comboList.size()/4.0f);
					for (int i = 0; i < pageNum; i++) {
						GridView gridView = new GridView(activity.getApplicationContext());
						// Each page's adapter receives the whole list plus its page index, and the
						// same adapter is also the grid's item click listener.
						SmsToBuyActivity.ComboAdapter adapt = activity.new ComboAdapter(activity.comboList, i);
						gridView.setAdapter(adapt);
						gridView.setNumColumns(2);
						gridView.setGravity(Gravity.CENTER_HORIZONTAL);
						gridView.setLayoutParams(new WindowManager.LayoutParams(LayoutParams.MATCH_PARENT, 
								LayoutParams.WRAP_CONTENT));
						gridView.setOnItemClickListener(adapt);
						// A transparent selector hides the default highlight when a grid cell is
						// touched.
						gridView.setSelector(new ColorDrawable(0));
						activity.gridViews.put(i, gridView);
					}
					activity.indicator = new PageIndicator(activity.getApplicationContext(), (LinearLayout)activity.viewGroup, pageNum);
				} else {
					activity.viewPager.setVisibility(View.GONE);
				}
				activity.pagerAdapter.notifyDataSetChanged();
			}
			// This runs on every response, so payMoney is refreshed even when the package list was
			// built earlier.
			activity.calculatePayMoney();
			activity.payMoneyView.setText("￥" + activity.payMoney);
		} catch (Exception e) {
			e.printStackTrace();
		}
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
