/*
 * Download listener for the mall preview web view that logs each download URL and hands qualifying
 * ones to an ACTION_VIEW intent, letting the system pick a viewer.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.velrania.hotshops.util.LogUtil;

class MallDownloadListener implements DownloadListener {
    final MallPreviewActivity activity;

    MallDownloadListener(MallPreviewActivity mallPreviewActivity) {
        this.activity = mallPreviewActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        LogUtil.debug("MallPreviewActivity", "onDownloadStart:" + url);
        // contains, not startsWith, so either scheme anywhere in the URL passes; URLs without one
        // are only logged.
        if (url.contains("http://") || url.contains("https://")) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }
}
