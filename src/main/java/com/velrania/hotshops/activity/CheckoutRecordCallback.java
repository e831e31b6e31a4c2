/*
 * Appends one page of checkout records to EmployeeCheckout's records list and refreshes
 * recordAdapter. onFinish repeats loadRecords for the same page, and loadingDialog3 is dismissed
 * on success, error or no network.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.EmployeeCheckoutRecord;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class CheckoutRecordCallback implements NetworkUtil.RequestCallback {
    final EmployeeCheckout checkout;
    private final int page;

    CheckoutRecordCallback(EmployeeCheckout checkout, int page) {
        this.checkout = checkout;
        this.page = page;
    }

    @Override
    public void onFinish() {
        checkout.loadRecords(page);
    }

    @Override
    public void onError(int errorType, String text) {
        checkout.loadingDialog3.dismiss();
    }

    @Override
    public void onSuccess(JSONObject data) {
        // The reply's "total" is stored in currentPage, or 0 when that key is absent.
        checkout.currentPage = data.optInt("total");
        JSONArray records = data.optJSONArray("checkout_records");
        // Records are appended, not replaced, so the list grows by one page per reply and keeps
        // the rows of earlier pages.
        for (int i = 0; i < records.length(); i++) {
            JSONObject obj = records.optJSONObject(i);
            String id = obj.optString("id");
            String content = obj.optString("content");
            String time = obj.optString("time");
            checkout.records.add(new EmployeeCheckoutRecord(id, content, time));
        }
        checkout.recordAdapter.notifyDataSetChanged();
        checkout.loadingDialog3.dismiss();
    }

    @Override
    public void onNoNetwork() {
        checkout.loadingDialog3.dismiss();
    }
}
