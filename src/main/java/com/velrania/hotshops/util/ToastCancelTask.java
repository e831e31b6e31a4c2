/*
 * Ends a repeating toast: it drops the pending reshow, hides the toast, and clears the flag so
 * that showRepeating can start a new one.
 */
package com.velrania.hotshops.util;

class ToastCancelTask implements Runnable {

    @Override
    public void run() {
        ToastUtil.RepeatingToast.handler.removeCallbacks(ToastUtil.RepeatingToast.dismissTask);
        ToastUtil.RepeatingToast.toast.cancel();
        ToastUtil.RepeatingToast.showing = false;
    }
}
