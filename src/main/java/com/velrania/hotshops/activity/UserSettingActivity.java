/*
 * Settings menu: the back label finishes the screen, and two rows open the privileged-setup and
 * whitelist screens.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velrania.hotshops.R;

/**
 * 用户设置activity
 * 
 *
 */
public class UserSettingActivity extends BaseActivity {

	private Context context = this;
	@Override
	void initView() {
		// All three views send their clicks to onClick in this activity.
		setContentView(R.layout.activity_usersetting);
		findViewById(R.id.tv_usersetting_back).setOnClickListener(this);
		findViewById(R.id.rl_usersetting_prerogative).setOnClickListener(this);
		findViewById(R.id.rl_usersetting_whitelist).setOnClickListener(this);
	}

	@Override
	void initData() {
		
	}

	@Override
	public void onClick(View v) {
		
		// Stays null for the back label and for unknown views, so only the two row cases start an
		// activity after the switch.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_usersetting_back:
			finish();
			break;
		case R.id.rl_usersetting_prerogative:
			intent = new Intent(context, PrivilegedSetupActivity.class);
			break;
		case R.id.rl_usersetting_whitelist:
			intent = new Intent(context, UserWhiteListActivity.class);
			break;
		default:
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}
}
