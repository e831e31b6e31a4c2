/*
 * Runnable that shows a short-duration toast; ToastUtil passes it to runOnUiThread, so it runs on
 * the activity's UI thread.
 */
package com.velrania.hotshops.util;

import android.app.Activity;
import android.widget.Toast;

class ShortToastTask implements Runnable {
    private final Activity activity;
    private final String message;
    
    ShortToastTask(final Activity activity, final String message) {
        this.activity = activity;
        this.message = message;
    }
    
    @Override
    public void run() {
        // 0 is the value of Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, this.message, 0).show();
    }
}
