/*
 * Loads order statistics for DatastatisticActivity: it replaces the order, payment and delivery
 * maps with count entries, shows the three totals, and draws the chart once on the first load.
 * onFinish repeats loadOrderData with the same count, and loadingDialog is dismissed on success,
 * error or no network.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderStatsCallback implements NetworkUtil.RequestCallback {
    final DatastatisticActivity activity;
    private final int count;

    OrderStatsCallback(DatastatisticActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void onFinish() {
        activity.loadOrderData(count);
    }

    @Override
    public void onError(int errorType, String text) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject data) {
        // The maps are emptied first, so each reply replaces the previous range rather than mixing
        // with it.
        if (activity.orderData.size() > 0) {
            activity.orderData.clear();
        }
        if (activity.paymentData.size() > 0) {
            activity.paymentData.clear();
        }
        if (activity.deliveryData.size() > 0) {
            activity.deliveryData.clear();
        }
        int ordernumber = data.optInt("ordernumber");   // 总订单数
        int paynumber = data.optInt("paynumber");       // 总支付数
        int sendorder = data.optInt("sendorder");       // 总发货数

        JSONArray jsonArray = data.optJSONArray("data");
        // The loop runs count times, not over the array's length, so the reply must hold at least
        // count entries.
        for (int i = 0; i < count; i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            String orderNumber = object.optString("ordernumber");
            String payNumber = object.optString("paynumber");
            String sendOrder = object.optString("sendorder");

            // Keys are 1-based strings, so entry 0 is stored under "1"; with count 7 the keys run
            // from "1" to "7".
            activity.orderData.put(i + 1 + "", orderNumber);
            activity.paymentData.put(i + 1 + "", payNumber);
            activity.deliveryData.put(i + 1 + "", sendOrder);
        }

        activity.orderNumberView.setText(ordernumber + "");
        activity.payNumberView.setText(paynumber + "");
        activity.sendOrderView.setText(sendorder + "");

        // The chart is drawn here with dayRange only on the first load; later replies just refill
        // the maps.
        if (activity.firstLoad) {
            activity.drawChart(activity.dayRange);
            activity.firstLoad = false;
        }

        activity.loadingDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
    }
}
