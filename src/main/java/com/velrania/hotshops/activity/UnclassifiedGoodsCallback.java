/*
 * Loads the goods list for the chosen classify and resets the selection counter shown in the
 * header. Each goods row becomes a GoodsManagerUnclassifiedBean whose number starts at 0
 * (unchecked) when classifyId is "0" and at 1 (checked) otherwise. UnclassifiedItemClickListener
 * and the confirm listener later read that field. Error, no network and success all end the pull
 * refresh and close the loading dialog if it is showing.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.GoodsManagerUnclassifiedBean;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 货物管理：获取未分类商品
 *
 */
class UnclassifiedGoodsCallback implements NetworkUtil.RequestCallback {
    final GoodsManagerClassifyUnClassifiedActivity activity;

    UnclassifiedGoodsCallback(GoodsManagerClassifyUnClassifiedActivity goodsClassifyUnClassifiedActivity) {
        activity = goodsClassifyUnClassifiedActivity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(int code, String msg) {
        activity.listView.onRefreshComplete();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(JSONObject object) {
        LogUtil.debug("ShopManageShopSettingActivity", object.toString());
        activity.listView.onRefreshComplete();

        JSONArray goodsArray = object.optJSONArray("data");

        // Each reply replaces the whole goods list.
        if (activity.goodsList.size() > 0) {
            activity.goodsList.clear();
        }
        for (int i = 0; i < goodsArray.length(); i++) {
            JSONObject goodsObject = goodsArray.optJSONObject(i);
            //拿到服务器返回数据
            String goodsPicture = goodsObject.optString("goodspicture");//商品图片
            String goodsName = goodsObject.optString("goodsname");//商品名称
            String goodsId = goodsObject.optString("goodsid");//商品ID
            String goodsPrice = goodsObject.optString("price");//商品价格
            String goodsTag = goodsObject.optString("tag");//商品标签
            // Unclassified goods start unchecked, while goods of an existing classify start
            // checked. So confirming without changes would submit all of the classify's goods.
            if (activity.classifyId.equals("0")) {
                activity.goodsList.add(new GoodsManagerUnclassifiedBean(goodsPicture, goodsName, goodsId, goodsPrice, 0, goodsTag));
            } else {
                activity.goodsList.add(new GoodsManagerUnclassifiedBean(goodsPicture, goodsName, goodsId, goodsPrice, 1, goodsTag));
            }
        }
        if (activity.goodsList.size() > 0) {
            if (activity.classifyId.equals("0")) {//没有分类状态
                activity.selectedCount = 0;
                // The counter restarts at 0 because every row has just been reset to unchecked.
                // totalCount is shown as it stands, for example "未分类商品（ 0 / 5 ）" when it holds
                // "5".
                activity.goodsNumberView.setText("未分类商品（ " + activity.selectedCount + " / " + activity.totalCount + " ）");
            } else {
                // Every row starts checked here, so both sides show totalCount, for example "选择商品（
                // 5 / 5 ）".
                activity.goodsNumberView.setText("选择商品（ " + activity.totalCount + " / " + activity.totalCount + " ）");
            }
        } else {
            if (activity.classifyId.equals("0")) {//没有分类状态
                activity.goodsNumberView.setText("未分类商品（ 0 / 0 ）");
            } else {
                activity.goodsNumberView.setText("选择商品（ 0 / 0 ）");
            }
        }
        activity.goodsAdapter.notifyDataSetChanged();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onNoNetwork() {
        activity.listView.onRefreshComplete();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
