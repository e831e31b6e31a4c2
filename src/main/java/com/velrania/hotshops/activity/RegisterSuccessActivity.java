/*
 * Shows the registration-complete layout without a title bar, and its OK button is wired to
 * DialogOkListener.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.view.Window;

import com.velrania.hotshops.R;

public class RegisterSuccessActivity extends BaseActivity {

	@Override
	public void onClick(View v) {

	}

	@Override
	void initView() {
		// Android requires this call before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alert_dialog_register_ok);
		View ok = findViewById(R.id.bt_dialog_register_ok);
		ok.setOnClickListener(new DialogOkListener(this));
	}

	@Override
	void initData() {

	}

}
