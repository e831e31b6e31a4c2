/*
 * Loads a page of the shop's coupons into CouponActivity.coupons, which backs couponAdapter, and
 * updates the screen around it. The title shows how many coupons are held, and the create button
 * is visible only when "num" is 0 or less. Pull-up loading stays on only after a full page of 10.
 * When couponMark is 2, coupons of type "3" are left out. Page 1 replaces the list and later pages
 * append.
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

class CouponListCallback implements NetworkUtil.RequestCallback {
    final CouponActivity activity;

    CouponListCallback(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        String title;
        String content;
        String id;
        String type;
        String link;
        String num;
        String date;
        String limitNum;
        activity.couponListView.onRefreshComplete();
        LogUtil.debug("CouponActivity", response.toString());
        int count = response.optInt("num");
        // The clear runs before the "num" check below, so on page 1 that check compares against an
        // empty list.
        if (activity.page == 1 && activity.coupons.size() > 0) {
            activity.coupons.clear();
        }
        if (count > 0) {
            activity.makeButton.setVisibility(View.GONE);
            // If the coupons already held equal "num", a no-more-data toast appears before this
            // page's rows are added. For example, num 12 with 12 coupons loaded from earlier pages
            // shows the toast.
            if (count == activity.coupons.size()) {
                ToastUtil.showShort(activity.context, "没有更多数据了");
                activity.couponListView.onRefreshComplete();
            }
        } else {
            activity.makeButton.setVisibility(View.VISIBLE);
        }
        JSONArray array = response.optJSONArray("data");
        // The page size here is 10. Fewer rows leave only pull-down; 10 or more also enable
        // pull-up and set its footer labels.
        if (array.length() < 10) {
            activity.couponListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            activity.couponListView.setMode(PullToRefreshBase.Mode.BOTH);
            activity.couponListView.getLoadingLayoutProxy(false, true).setPullLabel(activity.getString(R.string.more));
            activity.couponListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(activity.getString(R.string.load));
            activity.couponListView.getLoadingLayoutProxy(false, true).setReleaseLabel(activity.getString(R.string.release));
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            title = item.optString("title");
            content = item.optString("explain");
            id = item.optString("id");
            type = item.optString("type");
            link = item.optString("shareurl");
            num = item.optString("getnum");
            date = item.optString("validdata");
            limitNum = item.optString("limitednum");
            // With couponMark 2, rows of type "3" are skipped, so a page can add fewer coupons
            // than it contains.
            if (activity.couponMark == 2) {
                if (!type.equals("3")) {
                    activity.coupons.add(new ShopCoupon(title, content, id, type, num, date, limitNum, link));
                }
            } else {
                activity.coupons.add(new ShopCoupon(title, content, id, type, num, date, limitNum, link));
            }
        }
        // The count shown is coupons.size(), which covers filtered entries from every loaded page.
        activity.titleView.setText("我的优惠券  " + activity.coupons.size());
        activity.couponAdapter.notifyDataSetChanged();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        activity.couponListView.onRefreshComplete();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onNoNetwork() {
        activity.couponListView.onRefreshComplete();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFinish() {
        activity.loadCouponList();
    }
}
