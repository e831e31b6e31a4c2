/*
 * Loads sales statistics for DatastatisticActivity: it replaces salesData with count entries and
 * shows the overall and today's sales amounts. onFinish repeats loadProfitData with the same
 * count, and loadingDialog is dismissed on success, error or no network. Unlike the order
 * statistics, it does not draw the chart.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class SalesStatsCallback implements NetworkUtil.RequestCallback {
    final DatastatisticActivity activity;
    private final int count;

    SalesStatsCallback(DatastatisticActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void onFinish() {
        activity.loadProfitData(count);
    }

    @Override
    public void onError(int errorType, String text) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (activity.salesData.size() > 0) {
            activity.salesData.clear();
        }
        String allsalesmoney = data.optString("allsalesmoney"); // 总销售金额
        String todaysalesmoney = data.optString("todaysalesmoney");// 今日销售总额
        JSONArray jsonArray = data.optJSONArray("data");
        // As with the order statistics, count entries are read from "data" and stored under
        // 1-based keys "1" to count.
        for (int i = 0; i < count; i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            String salesmoney = object.optString("salesmoney");
            activity.salesData.put(i + 1 + "", salesmoney);
        }

        // optString turns a JSON null into the text "null", which is shown as "0"; a missing key
        // gives an empty string, which is shown as it is.
        if (allsalesmoney.equals("null")) {
            activity.allSalesMoneyView.setText("0");
        } else {
            activity.allSalesMoneyView.setText(allsalesmoney);
        }
        if (todaysalesmoney.equals("null")) {
            activity.todaySalesMoneyView.setText("0");
        } else {
            activity.todaySalesMoneyView.setText(todaysalesmoney);
        }

        activity.loadingDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
    }
}
