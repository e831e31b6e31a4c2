/*
 * Shows a coupon's title, explanation and expiry text, all taken from the launching intent, and
 * then requests the shop's business info from the server. initData writes into views that initView
 * looks up, so initView must run first. The response goes to CouponConditionShopListener, which is
 * handed this activity. Tapping the title bar closes the screen.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;

public class CouponConditionActivity extends BaseActivity{

    private TextView titleView;
    private TextView explainView;
    private TextView expiryDateView;
    private String expiryDate;
    private String explain;
    private String title;
    /**
     * These three shop views are only looked up here and never written by this class. They are
     * package-visible, so other classes in this package, such as the listener given this activity,
     * can reach them.
     */
    ImageView logoView;
    TextView shopNameView;
    TextView shopAddrView;
    @Override
    void initView() {
        setContentView(R.layout.activity_couponscondition);
        logoView = (ImageView) findViewById(R.id.iv_activity_couponscondition_logo);
        shopNameView = (TextView) findViewById(R.id.tv_activity_couponscondition_shopname);
        shopAddrView = (TextView) findViewById(R.id.tv_activity_couponscondition_shopaddr);
        titleView = (TextView) findViewById(R.id.tv_couponscondition_titlename);
        explainView = (TextView) findViewById(R.id.tv_couponscondition_explain);
        expiryDateView = (TextView) findViewById(R.id.tv_couponscondition_expirydate);
        findViewById(R.id.tv_cstion_title).setOnClickListener(this);

    }

    @Override
    void initData() {
        // A missing extra comes back as null rather than throwing. The three strings are shown
        // exactly as received, with no label or formatting added.
        expiryDate = getIntent().getStringExtra("expirydate");
        explain = getIntent().getStringExtra("explain");
        title = getIntent().getStringExtra("title");
        titleView.setText(title);
        explainView.setText(explain);
        expiryDateView.setText(expiryDate);
        // The request is sent only after every view is bound, so whatever handles the response can
        // write into those views.
        loadShopInfo();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cstion_title:
                finish();
                break;
            default:
                break;
        }
    }

    final void loadShopInfo(){
        // No parameters are sent, so the endpoint has to work out which business to return on its
        // own.
        NetworkUtil.sendRequest(this, "http://api.shopapp.example/businessData/get_business_info", null, new CouponConditionShopListener(this));
    }
}
