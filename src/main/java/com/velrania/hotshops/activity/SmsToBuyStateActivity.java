/*
 * Result screen after an SMS purchase. It shows the "money" extra with a yuan sign and the
 * "messagenumber" extra followed by "条"; the back title and the OK button both close it.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.TextView;

import com.velrania.hotshops.R;

/** 短信购买结果 */
public class SmsToBuyStateActivity extends BaseActivity {

	private TextView moneyView;
	private TextView numberView;

	@Override
	void initView() {
		setContentView(R.layout.activity_smstobuy_state);
		TextView titleBack = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleBack.setText("购买结果");
		titleBack.setOnClickListener(this);
		moneyView = (TextView) findViewById(R.id.tv_smstobuy_state_money);
		numberView = (TextView) findViewById(R.id.tv_smstobuy_state_number);
		findViewById(R.id.bt_smstobuy_state_ok).setOnClickListener(this);
	}

	@Override
	void initData() {
		moneyView.setText("￥" + getIntent().getStringExtra("money"));
		// A missing count shows as 0.
		numberView.setText(getIntent().getIntExtra("messagenumber", 0) + "条");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
		// This falls through, so both ids finish the screen.
		case R.id.bt_smstobuy_state_ok:
			finish();
			break;
		default:
			break;
		}
	}
}
