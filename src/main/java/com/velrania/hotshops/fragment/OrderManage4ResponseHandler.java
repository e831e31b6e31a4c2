/*
 * Builds Order and Goods objects for OrderManage4Fragment from an order list response and
 * refreshes its pull-to-refresh list. onSuccess clears orders on page 1, appends each entry of the
 * "data" array, chooses the pull mode from the batch size, and shows the list or the alert view. A
 * parsing exception is printed without logging the response, and the visibility and
 * refresh-complete steps still run. onError and onNoNetwork only end the refresh, while onFinish
 * calls loadOrders again.
 */
package com.velrania.hotshops.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.Goods;
import com.velrania.hotshops.bean.Order;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderManage4ResponseHandler implements NetworkUtil.RequestCallback {
    final OrderManage4Fragment fragment;

    OrderManage4ResponseHandler(OrderManage4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {

            // A missing or non-array "data" makes getJSONArray throw, so control reaches the catch
            // with orders unchanged.
            JSONArray orderArray = response.getJSONArray("data");

            // Only page 1 clears the list, so a pull down starts fresh while later pages extend
            // it.
            if (fragment.page == 1) {
                fragment.orders.clear();
            }

            for (int i = 0; i < orderArray.length(); i++) {

                // 订单状态
                JSONObject object = orderArray.getJSONObject(i);
                // Missing fields come through the opt getters as 0 or an empty string, so partial
                // entries still become orders.
                int orderStatus = object.optInt("orderstatus");
                // 买家信息
                String buyer = object.optString("buyer");
                // 运费
                String charges = object.optString("charges");
                // 商品总价
                String goodsPay = object.optString("goodspay");
                String lastPay = object.optString("lastpay");
                // 订单号
                String orderid = object.optString("orderid");
                // 商品列表
                JSONArray goodsArray = object.optJSONArray("item");
                List<Goods> goodsList = new ArrayList<>();
                // When "item" is absent goodsArray is null and this length call throws into the
                // catch, skipping that order and the rest of the batch but keeping earlier ones.
                for (int j = 0; j < goodsArray.length(); j++) {
                    JSONObject itemObj = goodsArray.getJSONObject(j);
                    // 商品图片
                    String goodspicture = itemObj.optString("goodspicture");
                    // 商品名称
                    String goodsname = itemObj.optString("goodsname");
                    // 商品价格
                    String money = itemObj.optString("money");
                    String goodsid = itemObj.optString("goodsid");

                    String buynum = itemObj.optString("buynum");
                    String specification = itemObj.optString("specification");
                    int tag = itemObj.optInt("tag");
                    goodsList.add(new Goods(goodsid, goodspicture, goodsname, money, buynum, specification, tag));
                }
                fragment.orders.add(new Order(orderid, orderStatus, buyer, charges, goodsPay, lastPay, goodsList));
            }
            // No results on a later page means there is nothing more, so a toast tells the user;
            // an empty page 1 is left to the empty-state check below.
            if (orderArray.length() > 0) {
                fragment.adapter.notifyDataSetChanged();
            } else if (fragment.page == 1) {

            } else {
                ToastUtil.showShort(fragment.getActivity(), "没有更多数据了");
                fragment.listView.onRefreshComplete();
            }

            // A batch under PAGE_SIZE, e.g. 4 of 10, is treated as the last page and leaves only
            // pull-down; a full batch enables both directions and labels the footer.
            if (orderArray.length() < OrderManage4Fragment.PAGE_SIZE) {
                fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
                fragment.listView.getLoadingLayoutProxy(false, true).setPullLabel(fragment.getString(R.string.more));
                fragment.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(fragment.getString(R.string.load));
                fragment.listView.getLoadingLayoutProxy(false, true).setReleaseLabel(fragment.getString(R.string.release));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even after a caught exception, so the visible view follows the current
        // contents of orders.
        if (fragment.orders.size() == 0) {
            fragment.listView.setVisibility(View.GONE);
            fragment.alertView.setVisibility(View.VISIBLE);
        } else {
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.alertView.setVisibility(View.GONE);
        }
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onFinish() {
        fragment.loadOrders();
    }

    @Override
    public void onError(int statusCode, String content) {
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onNoNetwork() {
        fragment.listView.onRefreshComplete();
    }
}
