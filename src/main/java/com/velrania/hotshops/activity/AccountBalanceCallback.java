/*
 * Handles the reply to the account-balance request made by AccountManageActivity. Errors, no
 * network and success all dismiss the activity's loading dialog. A success also stores the
 * returned balance in accountBalance and shows it, and onFinish calls loadAccountBalance again.
 */
package com.velrania.hotshops.activity;

import org.json.JSONObject;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

class AccountBalanceCallback implements NetworkUtil.RequestCallback {
    final AccountManageActivity activity;

    AccountBalanceCallback(final AccountManageActivity activity) {
        this.activity=activity ;
    }

    /**
     * Errors leave the balance view showing its previous text.
     */
    public void onError(final int n, final String s) {
    	activity.loadingDialog.dismiss();
    }

    @Override
    public void onFinish() {
    	activity.loadAccountBalance();
    }

    public void onNoNetwork() {
    	activity.loadingDialog.dismiss();
    }

    public void onSuccess(final JSONObject jsonObject) {
    	activity.loadingDialog.dismiss();
        final JSONObject optJSONObject = jsonObject.optJSONObject("data");
        activity.accountBalance = optJSONObject.optString("accountbalance");
        // optString returns an empty string when accountbalance is absent, so a missing balance is
        // shown as 0.0 instead of a blank view.
        if (StringUtil.isEmpty(activity.accountBalance)) {
        	activity.accountMoneyView.setText("0.0");
        }
        else {
        	activity.accountMoneyView.setText(activity.accountBalance);
        }
    }
}
