/*
 * Appends a page of checkout records to EmployeeCheckoutRecordActivity.records and refreshes its
 * adapter. progressDialog is dismissed on success, error or no network, and onFinish re-requests
 * the same page through loadPage.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.EmployeeCheckoutRecord;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class CheckoutRecordPageCallback implements NetworkUtil.RequestCallback {
    final EmployeeCheckoutRecordActivity activity;
    private final int page;

    CheckoutRecordPageCallback(EmployeeCheckoutRecordActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onFinish() {
        activity.loadPage(page);
    }

    @Override
    public void onError(int errorType, String text) {
        activity.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject data) {
        // pageOffset holds the server's record total; RecordScrollListener compares it with the
        // last visible row to decide whether another page exists.
        activity.pageOffset = data.optInt("total");
        JSONArray records = data.optJSONArray("checkout_records");
        // Each record is appended, so earlier pages stay in place and the new page follows them.
        for (int i = 0; i < records.length(); i++) {
            JSONObject obj = records.optJSONObject(i);
            String id = obj.optString("id");
            String content = obj.optString("content");
            String time = obj.optString("time");
            activity.records.add(new EmployeeCheckoutRecord(id, content, time));
        }
        activity.adapter.notifyDataSetChanged();
        activity.progressDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        activity.progressDialog.dismiss();
    }
}
