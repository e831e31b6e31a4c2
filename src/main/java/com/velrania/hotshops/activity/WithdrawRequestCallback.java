/*
 * Handles the answer to a withdrawal request started by WithdrawSubmitClickListener. Only success
 * gives feedback, a toast shown through the listener's activity, while error, no network and
 * finish do nothing.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil.RequestCallback;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/*
 * 操作：提现回调
 * 类：  WithdrawRequestCallback        
 * 功能： 发送成功，提示
 */
class WithdrawRequestCallback implements RequestCallback {

    final WithdrawSubmitClickListener parent;
    
    WithdrawRequestCallback(WithdrawSubmitClickListener withdrawSubmitClickListener) {
        parent=withdrawSubmitClickListener;
    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ToastUtil.showShort(parent.activity.getApplicationContext(), "申请提现成功，请注意查收");
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onFinish() {

    }

}
