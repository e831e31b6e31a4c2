/*
 * Static help screen whose only action is closing itself when the title view is tapped; initData
 * does nothing.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.R;

public class HowMakeActivity extends BaseActivity {

	@Override
	void initView() {
		setContentView(R.layout.activity_howmake);
		findViewById(R.id.tv_activity_howmake_title).setOnClickListener(this);
	}

	@Override
	void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_activity_howmake_title:
			finish();
			break;

		default:
			break;
		}
	}

}
