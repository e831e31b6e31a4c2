/*
 * Handles the reply to a goods detail request. The data string is parsed as a JSON object, turned
 * into a GoodsData bean, stored on the activity and written into the form by fillGoodsData.
 * modified is then cleared, since the text watchers in this package set it whenever a field
 * changes.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.GoodsData;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品详情的请求回调，解析出商品数据并填充到页面
 */
class GoodsDetailRequestCallback implements NetworkUtil.RequestCallback {
    final ShopGoodsManagerAddGoodsActivity activity;

    GoodsDetailRequestCallback(ShopGoodsManagerAddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // onFinish asks the activity to run the goods detail load again through loadGoodsDetail.
        activity.loadGoodsDetail();
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            // A missing or malformed data string throws JSONException and skips the fill, but the
            // loading dialog is still dismissed below.
            JSONObject data = new JSONObject(json.getString("data"));
            activity. goodsData = GoodsData. parseJson2Bean(data);
            activity. fillGoodsData(activity. goodsData);
            activity. modified = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (activity. loadingDialog.isShowing()) {
            activity. loadingDialog.dismiss();
            activity. modified = false;
        }
    }

    @Override
    public void onError(int i, String s) {
        if (activity. loadingDialog.isShowing()) activity. loadingDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        if (activity. loadingDialog.isShowing()) activity. loadingDialog.dismiss();
    }
}
