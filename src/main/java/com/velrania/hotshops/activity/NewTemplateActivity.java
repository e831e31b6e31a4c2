/*
 * Starting screen for creating a template. It adds itself to the shared pendingActivities list,
 * stores a "masterplate" flag in preferences, and offers a back button and a button that opens
 * NewTemplateTitleActivity.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.ApiConstants;

public class NewTemplateActivity extends BaseActivity {

	@Override
	void initView() {
		setContentView(R.layout.activity_newtemplate);
		// 注册点击销毁此页面
		ApiConstants.pendingActivities.add(this);
		findViewById(R.id.tv_newtemplate_title).setOnClickListener(this);
		findViewById(R.id.tv_newtemplate_applyibeacon).setOnClickListener(this);
		// 写入模板标记
		preferences.edit().putBoolean("masterplate", true).commit();
	}

	@Override
	void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_newtemplate_title:
			finish();
			break;
		case R.id.tv_newtemplate_applyibeacon:
			Intent toAddTitleActivity = new Intent(NewTemplateActivity.this,
					NewTemplateTitleActivity.class);
			startActivity(toAddTitleActivity);
			break;

		default:
			break;
		}
	}
}
