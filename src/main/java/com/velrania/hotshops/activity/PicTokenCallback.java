/*
 * Stores the upload token from the reply's data string in qiniuKey on the activity for later Qiniu
 * uploads. A missing data field is caught and leaves the previous token. Errors and no-network are
 * ignored.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取上传图片所需token的请求回调，供七牛上传使用
 */
class PicTokenCallback implements NetworkUtil.RequestCallback{
    final ShopGoodsManagerAddGoodsActivity activity;

    PicTokenCallback(ShopGoodsManagerAddGoodsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.loadImageKeys();
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            activity.qiniuKey = json.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onNoNetwork() {

    }
}
