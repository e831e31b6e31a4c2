/*
 * Processes the server reply after the activity submits a coupon template. On success it copies
 * the template's fields from the activity into an Intent, opens FinishSetActivity and closes the
 * setup screen. The loading dialog is dismissed on success, error and no network.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * TemplateSetupConponActivity 的回调类
 */
class TemplateSetupCallback implements NetworkUtil.RequestCallback {
    final TemplateSetupConponActivity activity;

    TemplateSetupCallback(TemplateSetupConponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject json) {
        // Dismissed first, so every branch below, including an unrecognised status, leaves no
        // dialog on screen.
        activity.loadingDialog.dismiss();
        LogUtil.debug("TemplateSetupConponActivity", "submitSave： " + json.toString());
        // optInt gives 0 when "data" is absent, so a reply without it shows the failure toast.
        int status = json.optInt("data");
        if (status == 1) {
            // optString returns "" rather than null when "wxshakeid" is missing, so the id
            // forwarded below is never null from this line.
            activity.id = json.optString("wxshakeid");
            // mark is reset to 0 on the activity before it is put into the Intent, so the next
            // screen always receives 0 from this path.
            activity.mark = 0;
            Intent intent = new Intent(activity.context, FinishSetActivity.class);
            intent.putExtra("notes",activity.notes);
            intent.putExtra("ftitle", activity.title);
            intent.putExtra("shopName", activity.shopName);
            intent.putExtra("expirydate", activity.expiryDate);
            intent.putExtra("shoplogo", activity.shopLogo);
            intent.putExtra("title", activity.couponTitle);
            intent.putExtra("creattime", activity.createTime);
            intent.putExtra("couponid", activity.couponId);
            intent.putExtra("mark", activity.mark);
            intent.putExtra("id", activity.id);
            // The next screen is started before finish, so pressing back from it does not return
            // to the setup form.
            activity.startActivity(intent);
            activity.finish();
        } else if (status == 0) {
            ToastUtil.showShort(activity.context, "抱歉信息添加失败");

        }
    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onFinish() {
        // Submits the template again by calling submitTemplate with the activity's current fields.
        activity.submitTemplate();
    }

}
