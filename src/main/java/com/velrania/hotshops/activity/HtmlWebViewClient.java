/*
 * WebViewClient that holds an HtmlActivity web view's settings. When any page finishes loading, it
 * turns off network-image blocking so images are fetched after the page itself, and then calls the
 * default handling.
 */
package com.velrania.hotshops.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Lets network images load once a page has finished.
 */
class HtmlWebViewClient extends WebViewClient {
    final HtmlActivity activity;
    private final WebSettings settings;

    HtmlWebViewClient(HtmlActivity activity, WebSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        settings.setBlockNetworkImage(false);
        super.onPageFinished(view, url);
    }
}
