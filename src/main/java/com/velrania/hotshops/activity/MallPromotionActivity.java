/*
 * Shows the shop's micro-mall link, built from stored preferences, and lets the user preview it in
 * MallPreviewActivity or share it through the share panel.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.StringUtil;

/**
 * 微商城推广：店铺微商城的链接，可预览或分享给顾客。
 */
public class MallPromotionActivity extends BaseActivity {
	final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	private String mallUrl;

	@Override
	void initView() {
		setContentView(R.layout.activity_mallpromotion);
		findViewById(R.id.tv_mallpromotion_title).setOnClickListener(this);
		findViewById(R.id.bt_mallpromotion_preview).setOnClickListener(this);
		findViewById(R.id.bt_mallpromotion_share).setOnClickListener(this);
	}

	@Override
	void initData() {
		String shopId = preferences.getString("shopId", "");
		String switchUrl = preferences.getString("wswitchurl", "");
		// The base is the stored wswitchurl when it is non-empty, otherwise the default host. The
		// shop id follows after a slash, for example shopId "12" gives switchUrl + "/12".
		if (StringUtil.isEmpty(switchUrl))
			mallUrl = "http://p.shopserver.example/" + shopId;
		else
			mallUrl = switchUrl + "/" + shopId;
		((TextView) findViewById(R.id.tv_mallpromotion_url)).setText(mallUrl);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_mallpromotion_title:
			finish();
			break;
		case R.id.bt_mallpromotion_preview:
			Intent intent = new Intent(this, MallPreviewActivity.class);
			// Only "url" is passed, so MallPreviewActivity falls back to its generic 预览 title and
			// to the microshop_name share text.
			intent.putExtra("url", mallUrl);
			startActivity(intent);
			break;
		case R.id.bt_mallpromotion_share:
			// The share text is the stored shopName, a space and the mall URL.
			shareService.setShareContent(preferences.getString("shopName", "") + " " + mallUrl);
			shareService.openShare(this, false);
			break;
		default:
			break;
		}
	}
}
