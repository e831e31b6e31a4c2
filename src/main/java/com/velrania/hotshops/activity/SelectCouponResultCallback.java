/*
 * Handles the coupon-list request. On success it rebuilds or extends the activity's coupons list
 * from the JSON data array, updates the title count and empty view, picks the list's pull modes
 * from the page size, and refreshes the adapter. Error and no-network only schedule the dismiss
 * task, while onFinish reloads the list and schedules the dismiss. It shares page, coupons and the
 * views with the activity and with the refresh listener that sets page.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.ShopCoupon;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class SelectCouponResultCallback implements NetworkUtil.RequestCallback {

    final SelectCouponActivity selectCouponActivity;

    SelectCouponResultCallback(SelectCouponActivity activity) {
        this.selectCouponActivity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        LogUtil.debug("SelectCouponActivity", data.toString());
        selectCouponActivity.couponListView.onRefreshComplete();
        data.optInt("num");
        // A first-page response replaces the list, while later pages are appended to what is
        // already shown.
        if (selectCouponActivity.page == 1 && selectCouponActivity.coupons.size() > 0) {
            selectCouponActivity.coupons.clear();
        }
        final JSONArray array = data.optJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            String title = object.optString("title");
            String explain = object.optString("explain");
            String id = object.optString("id");
            String type = object.optString("type");
            String getnum = object.optString("getnum");
            String validdata = object.optString("validdata");
            String limitednum = object.optString("limitednum");
            String shareUrl = object.optString("shareurl");
            // Only coupons whose type is 0 or 4 are kept, so the list can grow by fewer entries
            // than the array holds.
            if (type.equals("0") || type.equals("4")) {
                ShopCoupon coupon = new ShopCoupon(title, explain, id, type, getnum,
                        validdata, limitednum, shareUrl);
                selectCouponActivity.coupons.add(coupon);
            }

        }
        // Fewer than 10 items on any page after the first triggers the no-more-data toast.
        if (array.length() < 10 && selectCouponActivity.page != 1) {
            ToastUtil.showShort(selectCouponActivity.context, "没有更多数据了");
        }
        // The title shows the kept count, e.g. 3 kept coupons show 3; with none, makeView is shown
        // instead of hidden.
        if (selectCouponActivity.coupons.size() == 0) {
            selectCouponActivity.titleView.setText("选择优惠券  " + "0");
            selectCouponActivity.makeView.setVisibility(View.VISIBLE);
        } else {
            selectCouponActivity.titleView.setText("选择优惠券  " + selectCouponActivity.coupons.size());
            selectCouponActivity.makeView.setVisibility(View.GONE);
        }
        // The page-size test uses the raw array length, not the filtered count: 10 or more items
        // enables pulling from the end for the next page, with its own labels, while fewer leaves
        // only pull-from-start.
        if (array.length() < 10) {
            selectCouponActivity.couponListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            selectCouponActivity.couponListView.setMode(PullToRefreshBase.Mode.BOTH);
            selectCouponActivity.couponListView.getLoadingLayoutProxy(false,true).setPullLabel(selectCouponActivity.getString(R.string.more));
            selectCouponActivity.couponListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(selectCouponActivity.getString(R.string.load));
            selectCouponActivity.couponListView.getLoadingLayoutProxy(false, true).setReleaseLabel(selectCouponActivity.getString(R.string.release));
        }
        selectCouponActivity.couponAdapter.notifyDataSetChanged();
        selectCouponActivity.loadingDialog.dismiss();
    }

    @Override
    public void onFinish() {
        selectCouponActivity.loadCouponList();
        selectCouponActivity.scheduleDismiss();
    }

    @Override
    public void onError(int errCode, String errInfo) {
        selectCouponActivity.scheduleDismiss();
    }

    @Override
    public void onNoNetwork() {
        selectCouponActivity.scheduleDismiss();
    }

}
