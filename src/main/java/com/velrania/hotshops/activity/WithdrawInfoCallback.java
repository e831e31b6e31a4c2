/*
 * Loads the promoter's withdrawal data. The reply's "data" string is decrypted with DesUtil and
 * parsed as JSON; it then sets the total-fund text and builds a new EmployeePromoterInfo with
 * balance, bound bank, card details and the bank list. onFinish repeats requestPromoterInfo,
 * loadingDialog2 is dismissed on success, error or no network, and no network also shows a toast.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;

import com.velrania.hotshops.bean.EmployeePromoterInfo;
import com.velrania.hotshops.util.DesUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class WithdrawInfoCallback implements NetworkUtil.RequestCallback {
    final EmployeeActivity activity;

    WithdrawInfoCallback(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.requestPromoterInfo();
    }

    @Override
    public void onError(int errorType, String text) {
        activity.loadingDialog2.dismiss();
    }

    @Override
    public void onSuccess(JSONObject data) {
        try {
            String dataString = data.getString("data");
            String desDecrypt = DesUtil.decrypt(dataString);

            JSONObject json = new JSONObject(desDecrypt);
            // getString throws on any missing key, so the catch skips the rest and promoterInfo
            // keeps its previous value.
            String total = json.getString("total");
            String balance = json.getString("balance");
            String bindBank = json.getString("bind_bank");
            String cardNum = json.getString("card_num");
            String cardUsername = json.getString("card_username");

            JSONArray jsonArray = json.getJSONArray("all_banks");
            // banks copies "all_banks" in order, and the bank drop-down picks from it by position.
            String[] banks = new String[jsonArray.length()];
            for (int i = 0; i < banks.length; i++) {
                banks[i] = jsonArray.getString(i);
            }

            // An empty total is shown as "0.00", while promoterInfo still stores the empty value.
            if (!TextUtils.isEmpty(total))
                activity.totalFundView.setText(total);
            else
                activity.totalFundView.setText("0.00");
            activity.promoterInfo = new EmployeePromoterInfo(total, balance, bindBank, cardUsername, banks, cardNum);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try, so the dialog also closes after a decrypt or parse failure.
        activity.loadingDialog2.dismiss();
    }

    @Override
    public void onNoNetwork() {
        ToastUtil.showShort(activity.getApplicationContext(), "联网失败，请检测网络");
        activity.loadingDialog2.dismiss();
    }
}
