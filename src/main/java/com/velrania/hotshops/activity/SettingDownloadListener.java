/*
 * Download-button listener that queues the update package from the activity's updateInfo URL with
 * the system DownloadManager, saving it under the public Downloads directory with the given file
 * name and a title built from the version name. The dialog is closed only after the request is
 * queued; if enqueue throws, a long toast asks the user to enable the download manager and the
 * dialog stays open.
 */
package com.velrania.hotshops.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.velrania.hotshops.util.ToastUtil;

class SettingDownloadListener implements View.OnClickListener {

    private final String fileName;
    final SettingActivity settingActivity;
    private final String versionName;
    private final Dialog dialog;

    SettingDownloadListener(SettingActivity activity, String fileName, String versionName, Dialog dialog) {
        this.settingActivity = activity;
        this.fileName = fileName;
        this.versionName = versionName;
        this.dialog = dialog;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        DownloadManager manager = (DownloadManager) settingActivity
                .getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(settingActivity.updateInfo.getUpdateUrl()));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                fileName);
        request.setMimeType("application/vnd.android.package-archive");
        request.setVisibleInDownloadsUi(true);
        // Notification visibility is set only on API level 11 and up, the level that added this
        // setter.
        if (Build.VERSION.SDK_INT >= 11) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        request.setTitle("示例店铺" + versionName);
        try {
            // The id returned by enqueue is kept on the activity as downloadId.
            settingActivity.downloadId = manager.enqueue(request);
        } catch (Exception e) {
            ToastUtil.showLong(
                    settingActivity,
                    "您的系统软件'下载管理器'未启动，请开启后重试");
            return;
        }
        dialog.dismiss();
    }
}
