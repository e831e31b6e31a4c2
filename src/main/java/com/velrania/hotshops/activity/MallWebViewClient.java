/*
 * Web view client for the mall preview that keeps navigation inside the web view, tags some links
 * as coming from the app and hands tel: links to the activity's dial method.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrania.hotshops.util.LogUtil;

class MallWebViewClient extends WebViewClient {
    final MallPreviewActivity activity;

    MallWebViewClient(MallPreviewActivity mallPreviewActivity) {
        this.activity = mallPreviewActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A URL containing either path gets "&from=app" appended, e.g. a URL ending in "?id=5"
        // becomes "?id=5&from=app".
        if (url.contains(this.activity.goodDetailPath) || url.contains(this.activity.complaintPath)) {
            url = String.valueOf(url) + "&from=app";
        }
        if (TextUtils.isEmpty(url) || !url.startsWith("tel:")) {
            LogUtil.debug("MallPreviewActivity", "shouldOverrideUrlLoading:" + url);
            view.loadUrl(url);
        } else {
            this.activity.dial(url);
        }
        // Returning true tells WebView the client handled the URL, so the loadUrl or dial call
        // above is the only action taken.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtil.debug("MallPreviewActivity", "onPageFinished:" + url);
        super.onPageFinished(view, url);
    }
}
