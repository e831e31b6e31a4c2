/*
 * Handles the reply to a category-list request. It parses the data string into a JSON array,
 * replaces the shared ApiConstants.goodsClassifyList with the parsed beans and refreshes the
 * adapter if one exists. Success, parse failure, error and no-network all end by dismissing the
 * loading dialog if it is showing.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.GoodsManagerClassifyBean;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品分类列表的请求回调，保存分类列表并刷新分类显示
 */
class ClassifyListCallback2 implements NetworkUtil.RequestCallback {
    final ShopGoodsManagerAddGoodsActivity activity;

    ClassifyListCallback2(ShopGoodsManagerAddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.loadClassifyList();
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            // data holds a JSON array as a string, so it is parsed a second time; a missing or
            // malformed value throws and leaves the old list in place.
            JSONArray array = new JSONArray(json.getString("data"));
            ApiConstants . goodsClassifyList = GoodsManagerClassifyBean.parseJsonArray2List(array);
            // The adapter may not have been created when the list arrives, hence the null check.
            if (activity. classifyAdapter != null) activity.classifyAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (activity. loadingDialog.isShowing()) activity. loadingDialog.dismiss();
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
