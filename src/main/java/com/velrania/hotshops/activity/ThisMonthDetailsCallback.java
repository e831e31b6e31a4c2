/*
 * Rebuilds the activity's month-detail list from the server reply and ends both loading
 * indicators. The shared details list, adapter, hint view and pull-to-refresh list all belong to
 * the activity. Every outcome calls onRefreshComplete, so a pull gesture never stays stuck.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.bean.AccountDetailBean;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ThisMonthDetailsActivity 的回调类
 */
class ThisMonthDetailsCallback implements NetworkUtil.RequestCallback {
    final ThisMonthDetailsActivity activity;

    ThisMonthDetailsCallback(ThisMonthDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.listView.onRefreshComplete();
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject json) {
        activity.loadingDialog.dismiss();
        // The reply's "data" array holds one object per detail row.
        JSONArray rechargeDetail = json.optJSONArray("data");
        // 判断是否有本月明细
        if (rechargeDetail.length() > 0) {
            // Old rows are cleared only when new ones arrived. With an empty reply, the previous
            // rows stay in the list under the hint.
            activity.details.clear();//清除

            activity.hintView.setVisibility(View.GONE);
        } else {
            // 提示没有记录
            activity.hintView.setVisibility(View.VISIBLE);
            activity.hintView.setText("没有本月明细");
        }
        for (int i = 0; i < rechargeDetail.length(); i++) {
            // Missing string fields become "" and missing integers become 0 through the opt
            // getters, so a sparse row still produces a bean.
            JSONObject object = rechargeDetail.optJSONObject(i);
            String title = object.optString("business_title");
            String time = object.optString("time");
            String money = object.optString("businessmoney");

            String state = object.optString("business_state");
            int billstatus = object.optInt("billstatus");
            int direction = object.optInt("direction");
            int payinterfaceid = object.optInt("payinterfaceid");

            // The constructor takes state before money, which is the reverse of the order the
            // fields are read above.
            activity.details.add(new AccountDetailBean(title, time, state, money, billstatus, direction, payinterfaceid));
        }

        // The adapter is notified only after every row has been added, so the list redraws once
        // per reply.
        activity.adapter.notifyDataSetChanged();
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onNoNetwork() {
        activity.listView.onRefreshComplete();
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onFinish() {
        // Starts loadDetails again for a fresh request.
        activity.loadDetails();
    }
}
