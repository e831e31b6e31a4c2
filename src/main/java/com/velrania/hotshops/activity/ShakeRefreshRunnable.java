/*
 * Ends the pull-to-refresh state of the shake list's listView whenever it is run.
 */
package com.velrania.hotshops.activity;

class ShakeRefreshRunnable implements Runnable{

    final WeChatShakeaShakeActivity activity;
    ShakeRefreshRunnable(WeChatShakeaShakeActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
