/*
 * Wipes the app's local state off the main thread: it empties the "config" shared preferences and
 * recursively deletes the app's data directory through deleteRecursive.
 */
package com.velrania.hotshops.activity;

import android.app.Activity;

import java.io.File;

class ClearCacheThread extends Thread {
    final EmployeeActivity activity;

    ClearCacheThread(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // commit() blocks until the write is done, and running it on this thread keeps that wait
        // off the UI thread.
        activity.getSharedPreferences("config", Activity.MODE_PRIVATE).edit().clear().commit(); // 清除自定义sharedprefrence配置文件
        activity.deleteRecursive(new File("/data/data/com.velrania.hotshops/")); // 清除私有文件
    }
}
