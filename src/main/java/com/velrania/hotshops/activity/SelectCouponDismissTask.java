/*
 * Runnable that hides the coupon screen's loading dialog and then ends the list's pull-to-refresh
 * animation.
 */
package com.velrania.hotshops.activity;

class SelectCouponDismissTask implements Runnable {

    final SelectCouponActivity selectCouponActivity;

    SelectCouponDismissTask(SelectCouponActivity activity) {
        this.selectCouponActivity = activity;
    }

    @Override
    public void run() {
        selectCouponActivity.loadingDialog.dismiss();
        selectCouponActivity.couponListView.onRefreshComplete();
    }
}
