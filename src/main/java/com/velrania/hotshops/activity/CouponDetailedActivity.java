/*
 * Shows a coupon title and explanation passed in through the intent and does nothing else. Tapping
 * the title view closes the screen.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.TextView;

import com.velrania.hotshops.R;

public class CouponDetailedActivity extends BaseActivity{

    private TextView titleView;
    private TextView explainView;

    @Override
    void initView() {
        setContentView(R.layout.activity_coupondetailed);
        findViewById(R.id.tv_coupondetailed_title).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_coupondetailed_name);
        explainView = (TextView) findViewById(R.id.tv_coupondetailed_namedowo);

    }

    @Override
    void initData() {
        // A missing extra comes back as null. Nothing here checks or formats the values before
        // they are shown.
        String title = getIntent().getStringExtra("title");
        String explain = getIntent().getStringExtra("explain");
        titleView.setText(title);
        explainView.setText(explain);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_coupondetailed_title:
                finish();
                break;
            default:
                break;
        }
    }
}
