/*
 * Fills CloudStoreClientManageDetailsActivity from one page of a client's details: the header
 * fields (name, phone, address, total spent) and a page of orders, each with its goods. The orders
 * are added to activity.orders, which backs orderAdapter. Page 1 with results replaces the list,
 * and later pages append to it. A page of 15 orders decides whether pull-up loading stays on. The
 * success, error and no-network paths all stop the refresh animation and close the loading dialog.
 */
package com.velrania.hotshops.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.Goods;
import com.velrania.hotshops.bean.Order;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ClientDetailsCallback implements NetworkUtil.RequestCallback {
    final CloudStoreClientManageDetailsActivity activity;
    ClientDetailsCallback(CloudStoreClientManageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            String name = response.optString("name");
            String tel = response.optString("phone");
            String address = response.optString("address");
            String totalMoney = response.optString("summoney");
            // getJSONArray throws if "data" is missing or is not an array. The catch below then
            // skips the rest of the update, but the refresh and the dialog are still closed after
            // it.
            JSONArray array = response.getJSONArray("data");
            // The clear only happens when page 1 has results, so an empty first page keeps the
            // orders already shown.
            if (array.length() > 0 && activity.page == 1) {
                activity.orders.clear();
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String id = object.optString("orderid");
                String orderTime = object.optString("ordertime");
                int status = object.optInt("orderstatus");
                // Each order's "item" array becomes its Goods list, and "tag" is passed on as the
                // measurement argument.
                JSONArray goodsArray = object.getJSONArray("item");
                List<Goods> goods = new ArrayList<>();
                for (int j = 0; j < goodsArray.length(); j++) {
                    JSONObject goodsItem = goodsArray.getJSONObject(j);
                    String goodsCover = goodsItem.optString("goodspicture");
                    String goodsTitle = goodsItem.optString("goodsname");
                    String goodsPrice = goodsItem.optString("money");
                    String goodsId = goodsItem.optString("goodsid");
                    String goodsNum = goodsItem.optString("buynum");
                    String goodsSpec = goodsItem.optString("specification");
                    int measurement = goodsItem.optInt("tag");
                    Goods goods_temp = new Goods(goodsId, goodsCover, goodsTitle, goodsPrice, goodsNum, goodsSpec, measurement);
                    goods.add(goods_temp);
                }

                Order order = new Order(id, status, goods, orderTime);
                activity.orders.add(order);
            }
            if (StringUtil.isEmpty(name)) {
                name = "暂无";
            }
            activity.nameText.setText("昵称：" + name);
            activity.addressText.setText(address);
            // The order count shown is the length of this response's array, not the size of
            // activity.orders.
            activity.totalMoneyText.setText("成交订单：" + array.length() + "笔，共" + totalMoney + "元");
            activity.phoneText.setText("手机号：" + tel);
            if (array.length() > 0) {
                activity.orderAdapter.notifyDataSetChanged();
            } else if (activity.page != 1) {
                ToastUtil.showShort(activity.getApplicationContext(), "没有更多数据了");
            }
            // Fewer than 15 orders leaves only pull-down enabled. A full page of 15 also enables
            // pull-up and sets its footer labels. For example, 15 orders give BOTH, while 14 give
            // PULL_FROM_START.
            if (array.length() < 15) {
                activity.orderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                activity.orderListView.setMode(PullToRefreshBase.Mode.BOTH);
                activity.orderListView.getLoadingLayoutProxy(false, true).setPullLabel(activity.getString(R.string.more));
                activity.orderListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(activity.getString(R.string.load));
                activity.orderListView.getLoadingLayoutProxy(false, true).setReleaseLabel(activity.getString(R.string.release));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.orderListView.onRefreshComplete();
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(int errorCode, String message) {
        activity.loadingDialog.dismiss();
        activity.orderListView.onRefreshComplete();
    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
        activity.orderListView.onRefreshComplete();
    }

    @Override
    public void onFinish() {
        activity.requestClientDetails();
        activity.loadingDialog.dismiss();
    }
}
