/*
 * Delayed task that sets needRefresh back to true after a tab-driven jump, so section changes can
 * check tabs again.
 */
package com.velrania.hotshops.activity;

class ResetScrollFlagRunnable implements Runnable {
    final ClassTabCheckListener listener;

    ResetScrollFlagRunnable(ClassTabCheckListener classTabCheckListener) {
        this.listener = classTabCheckListener;
    }

    public void run() {
        this.listener.activity.needRefresh = true;
    }
}
