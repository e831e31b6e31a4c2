/*
 * Handles the advertising submit request: error and no-network dismiss the upload dialog, onFinish
 * calls submitEdit, and success branches on the integer data field. A 0 shows a failure toast; a 1
 * stores the returned id, sets mark to 1 and opens FinishSetActivity with the activity's fields
 * before finishing it.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;

import org.json.JSONObject;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

class SetAdvertisingSubmitCallback implements NetworkUtil.RequestCallback {

    final SetAdvertisingActivity setAdvertisingActivity;

    SetAdvertisingSubmitCallback(SetAdvertisingActivity activity) {
        this.setAdvertisingActivity = activity;
    }

    @Override
    public void onError(int errCode, String errInfo) {
        setAdvertisingActivity.uploadDialog.dismiss();
    }

    @Override
    public void onFinish() {
        setAdvertisingActivity.submitEdit();
    }

    @Override
    public void onNoNetwork() {
        setAdvertisingActivity.uploadDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject data) {
        LogUtil.debug("SetAdvertisingActivity", data.toString());
        // optInt yields 0 when data is missing or not a number, so that case takes the failure
        // branch; a value other than 0 or 1 leaves the dialog showing with no message.
        int datas = data.optInt("data");
        if (datas == 0) {
            setAdvertisingActivity.uploadDialog.dismiss();
            ToastUtil.showShort(setAdvertisingActivity.context, "抱歉信息添加失败");
        } else if (datas == 1) {
            setAdvertisingActivity.uploadDialog.dismiss();
            // id and mark are set before the intent is built because its extras read them back
            // from the activity.
            setAdvertisingActivity.id = data.optString("wxshakeid");
            setAdvertisingActivity.mark = 1;
            Intent it = new Intent(setAdvertisingActivity, FinishSetActivity.class);
            it.putExtra("mark", setAdvertisingActivity.mark);
            it.putExtra("notes", setAdvertisingActivity.notes);
            it.putExtra("ftitle", setAdvertisingActivity.title);
            it.putExtra("shopName", setAdvertisingActivity.shopName);
            it.putExtra("shoplogo", setAdvertisingActivity.logoUrl);
            it.putExtra("creattime", setAdvertisingActivity.createTime);
            it.putExtra("advertisement", setAdvertisingActivity.advertisement);
            it.putExtra("uri", setAdvertisingActivity.imagePath);
            it.putExtra("id", setAdvertisingActivity.id);
            setAdvertisingActivity.startActivity(it);
            setAdvertisingActivity.finish();
        }
    }

}
