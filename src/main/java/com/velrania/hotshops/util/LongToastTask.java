/*
 * Runnable that shows a long-duration toast; ToastUtil passes it to runOnUiThread, so it runs on
 * the activity's UI thread.
 */
package com.velrania.hotshops.util;

import android.app.Activity;
import android.widget.Toast;

class LongToastTask implements Runnable {
    private final Activity activity;
    private final String message;
    
    LongToastTask(final Activity activity, final String message) {
        this.activity = activity;
        this.message = message;
    }
    
    @Override
    public void run() {
        // 1 is the value of Toast.LENGTH_LONG.
        Toast.makeText(this.activity, this.message, 1).show();
    }
}
