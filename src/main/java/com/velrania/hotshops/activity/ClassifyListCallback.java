/*
 * Replaces the shared ApiConstants.goodsClassifyList with the classify array from the reply and
 * refreshes the activity's classify adapter. The loading dialog is closed on success, on error and
 * on no network, each time only if it is still showing. onFinish does nothing.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.GoodsManagerClassifyBean;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取商品分类列表
 */
class ClassifyListCallback implements NetworkUtil.RequestCallback {
    final GoodsManagerClassifyUnClassifiedActivity activity;

    ClassifyListCallback(GoodsManagerClassifyUnClassifiedActivity goodsClassifyUnClassifiedActivity) {
        activity = goodsClassifyUnClassifiedActivity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(int code, String msg) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(JSONObject object) {
        // The list is static and read by other listeners, so it is emptied rather than appended
        // to. A failed request leaves the previous contents in place.
        if (ApiConstants.goodsClassifyList.size() > 0) {
            ApiConstants.goodsClassifyList.clear();
        }
        JSONArray classifyArray = object.optJSONArray("data");
        for (int i = 0; i < classifyArray.length(); i++) {
            JSONObject classifyObject = classifyArray.optJSONObject(i);
            String classifyName = classifyObject.optString("classifyname");
            String number = classifyObject.optString("number");
            String sort = classifyObject.optString("sort");
            String classifyId = classifyObject.optString("classifyid");
            // The constructor takes name, number, id and sort in that order, which differs from
            // the order the fields are read above.
            GoodsManagerClassifyBean classifyBean = new GoodsManagerClassifyBean(classifyName, number, classifyId, sort);
            ApiConstants.goodsClassifyList.add(classifyBean);
        }
        activity.classifyAdapter.notifyDataSetChanged();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onNoNetwork() {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

}
