/*
 * Shows the repeating toast and schedules the shared dismissTask, itself a ToastShowTask, to run
 * again in 3300 ms, looping until cancelled.
 */
package com.velrania.hotshops.util;

class ToastShowTask implements Runnable {

    @Override
    public void run() {
        ToastUtil.RepeatingToast.toast.show();
        ToastUtil.RepeatingToast.handler.postDelayed(ToastUtil.RepeatingToast.dismissTask, 3300L);
    }
}
