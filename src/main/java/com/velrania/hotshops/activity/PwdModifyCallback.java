/*
 * Callback for PwdModifyActivity's password change; it holds the old and new password strings.
 * Outcomes are read only in onError: code 1 is treated as success and closes the screen with a
 * toast, code 10007 reports a wrong current password, and any other code does nothing.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * 修改密码回调
 */
class PwdModifyCallback implements NetworkUtil.RequestCallback {
    final PwdModifyActivity activity;
    private final String oldPwd;
    private final String newPwd;

    PwdModifyCallback(PwdModifyActivity activity, String oldPwd, String newPwd) {
        this.activity = activity;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }

    @Override
    public void onFinish() {
        // onFinish calls changePassword again with the same two strings.
        activity.changePassword(oldPwd, newPwd);
    }

    @Override
    public void onSuccess(JSONObject response) {

    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (errorCode == 1) {
            activity.savePassword(oldPwd);
            activity.finish();
            ToastUtil.showShort(activity.getApplicationContext(), "密码修改成功");
        } else if (errorCode == 10007) {
            ToastUtil.showShort(activity.getApplicationContext(), "当前密码错误");
        }
    }
}
