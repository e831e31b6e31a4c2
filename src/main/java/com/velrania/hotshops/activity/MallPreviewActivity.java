/*
 * Web preview of the cloud shop or a single goods page, with sharing. initView enables JavaScript
 * and DOM storage and installs MallWebViewClient and MallDownloadListener. initData chooses the
 * title from the extras and sets the share text before loading url. The title back button and the
 * hardware back key both step back through the web history first and leave the screen only when
 * there is none. dial opens the dialer with a given tel: URI.
 */
package com.velrania.hotshops.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.GoodsManagerGoods;
import com.velrania.hotshops.util.LogUtil;

/**
 * 云店/商品预览。Extras: "url"; "main"="main" from the pinned-goods menu; "urlType"=1 and
 * "GoodsManagerGoods" for one goods item.
 */
@SuppressLint("SetJavaScriptEnabled")
public class MallPreviewActivity extends BaseActivity {

	private static final String TAG = "MallPreviewActivity";
	final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	/** Pages that get "&from=app": goods detail and complaint. */
	String goodDetailPath = "/Goods/detail?";
	String complaintPath = "/Complaint/index?";
	private TextView titleView;
	private WebView webView;
	private String url;

	@Override
	void initView() {
		setContentView(R.layout.activity_mall_preview);
		titleView = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleView.setOnClickListener(this);
		findViewById(R.id.tv_mall_preview_close).setOnClickListener(new MallPreviewCloseListener(this));
		findViewById(R.id.tv_mall_preview_share).setOnClickListener(new MallPreviewShareListener(this));

		webView = (WebView) findViewById(R.id.wv_mall_preview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new MallWebViewClient(this));
		webView.setDownloadListener(new MallDownloadListener(this));
	}

	@Override
	void initData() {
		url = getIntent().getStringExtra("url");
		GoodsManagerGoods goods = (GoodsManagerGoods) getIntent().getSerializableExtra("GoodsManagerGoods");
		// urlType 1 is checked first, so a goods preview keeps its title even if "main" is also
		// present.
		if (getIntent().getIntExtra("urlType", 0) == 1) {
			titleView.setText("商品预览");
		} else if ("main".equals(getIntent().getStringExtra("main"))) {
			titleView.setText("云店预览");
		} else {
			titleView.setText("预览");
		}
		// With goods, the share text is the goods name, a space and the url. Otherwise it uses the
		// stored microshop_name, or "" when none is saved.
		if (goods != null) {
			shareService.setShareContent(goods.getGoodsname() + " " + url);
		} else {
			shareService.setShareContent(preferences.getString("microshop_name", "") + " " + url);
		}
		LogUtil.debug(TAG, "url:" + url);
		webView.loadUrl(url);
	}

	/** 拨打网页中的电话 */
	final void dial(String telUrl) {
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl)));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed while web history exists, so the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}
}
