/*
 * Shows the details of one coupon along with a list of its send records. Title, explanation,
 * expiry and coupon id come from the intent, and the id is then sent to the server to fetch the
 * coupon's details. The response is handled by CouponConditionsDataListener, which is handed this
 * activity. Records go into sendRecords, the same list the adapter was built over. The adapter is
 * attached before the request goes out, so the list view already exists when the response arrives.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.CouponRecordAdapter;
import com.velrania.hotshops.bean.SendRecord;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.view.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CouponConditionsActivity extends BaseActivity{

    private TextView titleView;
    private TextView explainView;
    private TextView expiryDateView;
    private String expiryDate;
    private String explain;

    private String TAG = CouponConditionsActivity.class.getSimpleName();
    private String title;
    private String couponId;

    /**
     * The shop, sender, receiver and verifier views, the adapter and sendInfoLayout are
     * package-visible. Apart from the adapter, this class never writes them after looking them up.
     */
    CircleImageView logoView;
    TextView shopNameView;
    TextView shopAddrView;
    CouponRecordAdapter adapter;

    TextView sendManView;
    TextView getManView;
    TextView verificationManView;
    LinearLayout sendInfoLayout;


    /**
     * Set when the instance is constructed, so it is the same object as this. It is used as the
     * adapter's context.
     */
    private Context context = this;

    private ListView recordList;
    /**
     * Starts empty and is shared by reference with the adapter created in initData. Entries added
     * to it are what the list shows.
     */
    List<SendRecord> sendRecords = new ArrayList<>();
    @Override
    void initView() {
        setContentView(R.layout.activity_myfavorable);
        logoView = (CircleImageView) findViewById(R.id.iv_activity_couponscondition_logo);
        shopNameView = (TextView) findViewById(R.id.tv_activity_couponscondition_shopname);
        shopAddrView = (TextView) findViewById(R.id.tv_activity_couponscondition_shopaddr);

        sendManView = (TextView) findViewById(R.id.tv_couponscondition_senddata_sendman);
        getManView = (TextView) findViewById(R.id.tv_couponscondition_senddata_getman);
        verificationManView = (TextView) findViewById(R.id.tv_couponscondition_senddata_verificationman);
        titleView = (TextView) findViewById(R.id.tv_couponscondition_titlename);
        explainView = (TextView) findViewById(R.id.tv_couponscondition_explain);
        expiryDateView = (TextView) findViewById(R.id.tv_couponscondition_expirydate);
        recordList = (ListView) findViewById(R.id.lv_couponscondition_sendrecord);
        sendInfoLayout = (LinearLayout) findViewById(R.id.rl_couponscondition_sendinfo);
        findViewById(R.id.tv_cstion_title).setOnClickListener(this);

    }

    @Override
    void initData() {
        // The adapter is created and attached before the intent is read, so the list is wired up
        // before the detail request is sent.
        adapter = new CouponRecordAdapter(context,sendRecords);
        recordList.setAdapter(adapter);

        expiryDate = getIntent().getStringExtra("expirydate");
        explain = getIntent().getStringExtra("explain");
        title = getIntent().getStringExtra("title");
        couponId = getIntent().getStringExtra("couponid");
        titleView.setText(title);
        explainView.setText(explain);
        // Only the expiry view gets a label prefix; title and explanation are shown as received.
        expiryDateView.setText("有效日期："+expiryDate);
        loadCouponDetail();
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

    final void loadCouponDetail(){
        RequestParams params = new RequestParams();
        // String concatenation turns a missing coupon id into the text "null" instead of leaving
        // the parameter empty.
        params.put("couponid",couponId+"");
        NetworkUtil.sendRequest(this, "http://api.shopapp.example/Bapp2_4/getCouponDetailed", params, new CouponConditionsDataListener(this));
    }
}
