/*
 * Receives the answer to the all-details request for AllDetailsActivity and turns each entry of
 * the response's data array into an AccountDetailBean in the activity's details list, then
 * refreshes the adapter. Every outcome (success, error or no network) ends the pull-to-refresh
 * state and closes the loading dialog, so the list never stays in its refreshing state.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.bean.AccountDetailBean;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 操作：  全部明细回调
 * 类：   AllDetailsCallback    
 * 功能：  加载新数据，填入请求数据
 */
class AllDetailsCallback implements RequestCallback {

    final AllDetailsActivity activity;
    
    AllDetailsCallback(AllDetailsActivity allDetailsActivity) {
        activity=allDetailsActivity;
    }

    @Override
    public void onNoNetwork() {
        activity.listView.onRefreshComplete();
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
    	activity.loadingDialog.dismiss();
        JSONArray array = response.optJSONArray("data");
        // A non-empty page replaces the old entries. An empty one only shows the hint and keeps
        // whatever was already listed, so a refresh that returns an empty data array leaves the
        // earlier rows on screen.
        if(array.length()>0){
        	activity.details.clear(); //清除历史，重新加载数据
        	activity.hintView.setVisibility(View.GONE);
        }else{
        	activity.hintView.setVisibility(View.VISIBLE);
        	activity.hintView.setText("没有全部明细");
        }
        
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            String businessTitle = object.optString("business_title");  //订单描述
            String time = object.optString("time");  //时间
            String blance = object.optString("businessmoney");  //金额
            String businessState = object.optString("business_state");  //业务状态
            int billstatus = object.optInt("billstatus"); //结账状态
            int direction = object.optInt("direction");  //收支方向
            int payinterfaceid = object.optInt("payinterfaceid"); //支付类型
            activity.details.add(new AccountDetailBean(businessTitle, time,
                    businessState, blance, billstatus, direction,payinterfaceid)); //填入实体
        }
        // The adapter is notified before the refresh ends so the list redraws with the new rows.
        activity.adapter.notifyDataSetChanged();
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.listView.onRefreshComplete();
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onFinish() {
        activity.loadAllDetails();
    }
}
