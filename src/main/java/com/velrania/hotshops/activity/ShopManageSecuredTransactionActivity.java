/*
 * Shows the secured-transaction info screen. The title back text closes it, and an underlined rule
 * link opens HtmlActivity on the rules page.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.velrania.hotshops.R;

/**
 * 担保交易界面
 *
 */
public class ShopManageSecuredTransactionActivity extends BaseActivity {

	protected static final String TAG = "ShopManageShopSettingActivity";
	
	private TextView titleBackText;
	private TextView ruleText;
	
	/**
	 * 控件初始化，加载布局、匹配ID、监听器注册
	 */
	@Override
	void initView() {
		setContentView(R.layout.activity_shopmanage_securedtransaction);
		titleBackText = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleBackText.setText("担保交易");
		ruleText = (TextView) findViewById(R.id.tv_shopmanage_securedtransaction_rule);
		ruleText.setOnClickListener(this);
		titleBackText.setOnClickListener(this);
		ruleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}
	
	/**
	 * Nothing needs loading: the content comes from the layout and the fixed link.
	 */
	@Override
	void initData() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		case R.id.tv_shopmanage_securedtransaction_rule:
			// HtmlActivity gets the page through the url extra, plus a type extra of 1.
			Intent intent = new Intent(this, HtmlActivity.class);
			intent.putExtra("url", "http://p.shop.example/Shop/Guarantee");
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		}
	}
}
