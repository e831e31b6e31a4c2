/*
 * A small screen whose title closes it and whose single entry opens the coupon screen; it loads no
 * data.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;

import com.velrania.hotshops.R;

public class WeChatPromotionActivity extends BaseActivity {

	@Override
	void initView() {
		setContentView(R.layout.activity_wechatpromotion);

		findViewById(R.id.tv_wcmotion_title).setOnClickListener(this);
		findViewById(R.id.ly_wc_prtion).setOnClickListener(this);
	}

	@Override
	void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_wcmotion_title:
			finish();
			break;
		case R.id.ly_wc_prtion:
			startActivity(new Intent(WeChatPromotionActivity.this,
					CouponActivity.class));

			break;

		default:
			break;
		}

	}

}
