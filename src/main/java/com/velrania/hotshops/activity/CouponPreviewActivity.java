/*
 * Shows a preview of a coupon built in the editor and saves it to the server. initData fills the
 * text views from the intent and then requests shop info, which is handled by
 * CouponPreviewShopListener. Tapping save sends the title, explanation, id, validity and type, and
 * CouponPreviewSaveListener handles the result. Both listeners receive this activity.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

public class CouponPreviewActivity extends BaseActivity {
    private TextView titleView;
    private TextView explainView;
    private TextView expiryDateView;
    private String expiryDate;
    private String explain;
    private String title;
    private String couponId;
    private String type;

    TextView shopNameView;
    TextView shopAddrView;
    ImageView imageView;
    /**
     * Read from the intent with a default of 0. Nothing in this class reads it after that.
     */
    int selectCoupon;

    private static final String TAG = "CouponPreviewActivity";

    /**
     * Set when the instance is constructed, so it is the same object as this. The save request is
     * sent with it.
     */
    Context context = this;

    @Override
    void initView() {
        setContentView(R.layout.activity_couponspreview);
        titleView = (TextView) findViewById(R.id.tv_couponspreview_titlename);
        explainView = (TextView) findViewById(R.id.tv_couponspreview_explain);
        expiryDateView = (TextView) findViewById(R.id.tv_couponspreview_expirydate);

        shopNameView = (TextView) findViewById(R.id.tv_couponspreview_shopname);
        shopAddrView = (TextView) findViewById(R.id.tv_couponspreview_shopaddr);
        imageView = (ImageView) findViewById(R.id.iv_couponspreview_image);


        findViewById(R.id.tv_cspreview_title).setOnClickListener(this);
        findViewById(R.id.ll_coupons_save).setOnClickListener(this);

    }

    @Override
    void initData() {
        selectCoupon = getIntent().getIntExtra("selectcoupon", 0);

        expiryDate = getIntent().getStringExtra("expirydate");
        explain = getIntent().getStringExtra("explain");
        title = getIntent().getStringExtra("title");
        couponId = getIntent().getStringExtra("couponid");
        type = getIntent().getStringExtra("type");
        // Logs every received extra, which is useful for checking what the editor forwarded.
        LogUtil.d(TAG, "时间" + expiryDate + "标题 -----" + title + "说名:" + explain + "----" + couponId + "-----" + type);
        titleView.setText(title);
        explainView.setText(explain);
        expiryDateView.setText(expiryDate);
        loadBusinessInfo();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cspreview_title:
                finish();
                break;
            case R.id.ll_coupons_save:
                saveCoupon();
                break;
            default:
                break;
        }
    }

    final void saveCoupon() {
        // Turns "A 至 B" into "A , B", keeping the spaces, and stores the result back in the field.
        // A second save finds no "至" and sends the same value again. The editor starts this screen
        // only with a non-empty expiry.
        expiryDate = expiryDate.replace("至", ",");

        RequestParams params = new RequestParams();
        params.put("title", title);
        params.put("explain", explain);
        // The id comes from the editor, which sends "" when no coupon id was given.
        params.put("id", couponId);
        params.put("validdata", expiryDate);
        params.put("type", type);

        NetworkUtil.sendRequest(context, "http://api.shopapp.example/Bapp/Add_newcoupon", params, new CouponPreviewSaveListener(this));
    }

    final void loadBusinessInfo() {
        // Sent with no parameters, like the shop request on the condition screen, and called from
        // initData after the views are filled.
        NetworkUtil.sendRequest(this, "http://api.shopapp.example/businessData/get_business_info", null, new CouponPreviewShopListener(this));
    }
}
