/*
 * Shows the coupon introduction screen, which has two actions. The title closes it. The produce
 * button opens CouponMakeActivity.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;

import com.velrania.hotshops.R;

public class CouponIntroActivity extends BaseActivity {
    @Override
    void initView() {
        setContentView(R.layout.activity_couponsproduce);
        findViewById(R.id.tv_cspruce_title).setOnClickListener(this);
        findViewById(R.id.tv_coupons_produce).setOnClickListener(this);
    }

    @Override
    void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cspruce_title:
                finish();
                break;
            case R.id.tv_coupons_produce:
                // The intro screen finishes right after starting the editor, so going back from
                // the editor skips the intro.
                startActivity(new Intent(CouponIntroActivity.this, CouponMakeActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}
