/*
 * Clears both waiting indicators of VipManagerActivity when run: the loading dialog and the list's
 * pull-to-refresh state.
 */
package com.velrania.hotshops.activity;

class VipRefreshRunnable implements Runnable {

    final VipManagerActivity activity;

    VipRefreshRunnable(VipManagerActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        // 关闭等待dialog
        activity.loadingDialog.dismiss();
        // 关闭刷新状态
        activity.listView.onRefreshComplete();
    }
}
