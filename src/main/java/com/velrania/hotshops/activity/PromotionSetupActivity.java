/*
 * Shows the promotion settings screen: initView binds three edit fields and two text views and
 * makes the title close the screen, and initData then requests the promotion data from the server.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;

/** 推广设置 */
public class PromotionSetupActivity extends BaseActivity {
	protected static final String TAG = "PromotionSetupActivity";
	EditText addressEdit;
	EditText shopQuanEdit;
	EditText titleEdit;
	TextView explainText;
	TextView contentText;
	@Override
	void initView() {
		setContentView(R.layout.activity_promotionsetup);
		addressEdit = (EditText) findViewById(R.id.tv_promotionsetup_address);
		shopQuanEdit = (EditText) findViewById(R.id.tv_promotionsetup_shopquan);
		titleEdit = (EditText) findViewById(R.id.tv_promotionsetup_edittitle);
		contentText = (TextView) findViewById(R.id.tv_promotionsetup_text);
		explainText = (TextView) findViewById(R.id.tv_promotionsetup_textexplain);
		findViewById(R.id.tv_activity_promotionsetup_title).setOnClickListener(
				this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_activity_promotionsetup_title:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	void initData() {
		loadPromotionInfo();
	}

	/** 加载推广发布信息 */
	final void loadPromotionInfo() {
		// The request carries no parameters; LoadPromotionCallback receives the response along
		// with this activity.
		NetworkUtil.sendRequest(this, "http://mapp.shopserver.example/Bapp/get_myshop_wifimessage", null,
				new LoadPromotionCallback(this));
	}

}
