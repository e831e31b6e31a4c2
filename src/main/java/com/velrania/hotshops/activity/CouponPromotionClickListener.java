/*
 * Closes the coupon action dialog and, depending on couponState, either opens
 * MessagePromotionActivity for the selected coupon or shows a toast.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.velrania.hotshops.util.ToastUtil;

class CouponPromotionClickListener implements View.OnClickListener {
    final CouponActivity activity;
    private final Dialog dialog;
    CouponPromotionClickListener(CouponActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A couponState of 0 only shows a toast. Any other value opens the promotion screen with
        // the coupon id, its explanation and its share link.
        if (activity.couponState == 0) {
            ToastUtil.showShort(activity, "您还未开通短信服务！");
        } else {
            Intent intent = new Intent(activity, MessagePromotionActivity.class);
            intent.putExtra("coupon_id", activity.couponId);
            intent.putExtra("explain", activity.couponCover);
            intent.putExtra("couponUrl", activity.shareUrl);
            activity.startActivity(intent);
        }
    }
}
