/*
 * Appends a page of fund records (money and time) to EmployeeFundRecordActivity.records, and moves
 * its page counter forward only when the page had entries. onFinish repeats loadFundRecords, and
 * progressDialog is dismissed on success, error or no network.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.EmployeeFundRecord;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class FundRecordCallback implements NetworkUtil.RequestCallback {
    final EmployeeFundRecordActivity activity;

    FundRecordCallback(EmployeeFundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.loadFundRecords();
    }

    @Override
    public void onError(int errorType, String text) {
        activity.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject data) {
        try {
            JSONArray jsonArray = data.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                // getString throws on a missing key, so a record without "money" or "time" ends
                // the loop. Rows added before it stay in the list, but the adapter is not notified
                // and page does not advance.
                String money = obj.getString("money");
                String time = obj.getString("time");

                activity.records.add(new EmployeeFundRecord(money, time));
            }
            // An empty page leaves page unchanged, so the next load asks for the same page again.
            if (jsonArray.length() != 0) {
                activity.adapter.notifyDataSetChanged();
                activity.page += 1;
                LogUtil.debug("DEV", "更新条目");
            } else {
                LogUtil.debug("DEV", "没有更多条目");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try, so the dialog closes even when parsing fails.
        activity.progressDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        activity.progressDialog.dismiss();
    }
}
