/*
 * Background thread that counts down 60 seconds for PwdFindActivity. It posts each label (60s, 59s
 * … 1s) to the UI thread one second apart, then posts the reset label once the loop ends.
 */
package com.velrania.hotshops.activity;

/**
 * 倒计时线程
 */
class CountdownThread4 extends Thread {
    final PwdFindActivity activity;

    CountdownThread4(PwdFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 60; i > 0; i--) {
            String countText = i + "s";
            try {
                activity.runOnUiThread(new CountdownTickRunnable2(this, countText));
                // An interrupt only prints the trace and skips that tick's sleep; the loop goes on
                // to the end.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        activity.runOnUiThread(new CountdownFinishRunnable(this));
    }
}
