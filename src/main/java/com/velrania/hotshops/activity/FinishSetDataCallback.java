/*
 * Fills the coupon detail screen. The reply's data object supplies the title, validity and coupon
 * id, while the shop logo, name, notes, creation time, subtitle and id are copied from
 * activity.chatShake. The values are stored on the activity first and then pushed into its views.
 * onFinish calls loadCouponDetail with the same index; error and no network change nothing.
 */
package com.velrania.hotshops.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

/**
 * 加载更多详细信息
 */
class FinishSetDataCallback implements NetworkUtil.RequestCallback {

    final FinishSetActivity activity;
    private final int index;

    FinishSetDataCallback(FinishSetActivity finishSetActivity, int i) {
        activity = finishSetActivity;
        this.index = i;
    }

    @Override
    public void onFinish() {
        //加载劵的详细信息
        activity.loadCouponDetail(index);
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onSuccess(JSONObject object) {
        LogUtil.debug("FinishSetActivity", object.toString());
        JSONObject couponObject = object.optJSONObject("data");
        activity.couponTitle = couponObject.optString("title");
        activity.expiryDate = couponObject.optString("validdata");
        activity.couponId = couponObject.optString("id");

        activity.shopLogo = activity.chatShake.getShoplogo();
        activity.shopName = activity.chatShake.getMaintitle();
        activity.notes = activity.chatShake.getRemarkse();
        activity.createTime = activity.chatShake.getCreattime();
        activity.subTitle = activity.chatShake.getSubhead();
        activity.id = activity.chatShake.getId() + "";

        ImageLoader.getInstance().displayImage(activity.shopLogo, activity.shopImage);
        activity.nameText.setText(activity.shopName);
        activity.expeinText.setText(activity.subTitle);

        ImageLoader.getInstance().displayImage(activity.shopLogo, activity.logoImage);
        activity.shopNameText.setText(activity.shopName);
        activity.dateText.setText("有效期：" + activity.expiryDate);
        activity.titleNameText.setText(activity.couponTitle);
        // The title size steps down as the title grows: 10 characters or fewer use 14, 11 to 13
        // use 12, and 14 or more use 10. The ranges do not overlap, so exactly one applies; for
        // example, a 12-character title gets size 12.
        if (activity.couponTitle.length() >= 14) {
            activity.titleNameText.setTextSize(10);//字体大小
        }
        if (activity.couponTitle.length() <= 13 && activity.couponTitle.length() > 10) {
            activity.titleNameText.setTextSize(12);//字体大小
        }
        if (activity.couponTitle.length() <= 10) {
            activity.titleNameText.setTextSize(14);//字体大小
        }
        // A tab separates the notes from the creation time on the same line.
        activity.notesText.setText("备注: " + activity.notes + "\t" + activity.createTime);
    }

    @Override
    public void onNoNetwork() {
    }
}
