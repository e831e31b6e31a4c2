/*
 * Listens to the social share panel. When a share completes, it logs the platform and reports it
 * through CouponActivity.shareCoupon, passing the platform's name whatever eCode is. Start events
 * do nothing.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class CouponShareListener implements SocializeListeners.SnsPostListener {
    final CouponActivity activity;
    CouponShareListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        LogUtil.debug("CouponActivity", platform.toString());
        activity.shareCoupon(platform.toString());
    }

    @Override
    public void onStart() {

    }
}
