/*
 * Shows the finished setup of a shake page and lets the user go on editing it or turn it on and
 * off. initData reads the "mark" extra to choose the fast layout (0) or the customize layout (1).
 * Within that layout, "markitem" decides whether the data comes from a serialized WeChatShake (0
 * or 1) or from separate extras (3). The fields filled there are what openNextSetup forwards to
 * the next screen by mark, and what toggleShake sends with the new status. On each resume the
 * activity adds itself to ApiConstants.pendingActivities. The back button either just finishes or
 * clears that collection and opens WeChatShakeaShakeActivity.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.WeChatShake;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.ImageUtils;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.view.circleimageview.CircleImageView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.util.NetworkUtil;

/**
 * 微信摇一摇完成页面
 */
public class FinishSetActivity extends BaseActivity {

    /**
     * Tag used for the debug logs of mark and of the image path.
     */
    private static final String TAG = "FinishSetActivity";

    ImageView shopImage;
    ImageView typeButton;
    TextView nameText;
    TextView expeinText;
    TextView notesText;
    CircleImageView logoImage;
    TextView shopNameText;
    TextView titleNameText;
    TextView dateText;
    WeChatShake chatShake;
    private CircleImageView logoImage2;
    private TextView shopNameText2;
    private TextView adText;
    private ImageView bgImageView;
    private RelativeLayout customizeLayout;
    private RelativeLayout fastLayout;
    String shopLogo;
    String shopName;
    String notes;
    String createTime;
    String subTitle;
    String expiryDate;
    String couponTitle;
    String couponId;
    Context context = this;
    private String advertisement;
    private Bitmap adBitmap;
    /**
     * Chooses the layout: 0 for fast, 1 for customize; the default of 2 matches neither branch.
     */
    private int mark;
    private String uri;
    /**
     * "1" shows the stop button image and "2" the apply image; the default is "2".
     */
    String shakeStatus = "2";
    /**
     * 0 or 1 means the data comes from an existing WeChatShake; 3 means it comes from separate
     * extras.
     */
    private int markItem;
    String id;
    private String bgImage;

    @Override
    void initView() {

        setContentView(R.layout.actiivty_finishset);
        findViewById(R.id.tv_finishset_next).setOnClickListener(this);
        findViewById(R.id.tv_finishset_back).setOnClickListener(this);
        customizeLayout = (RelativeLayout) findViewById(R.id.rl_finishset_customize);
        fastLayout = (RelativeLayout) findViewById(R.id.rl_finishset_fast);
        shopImage = (ImageView) findViewById(R.id.iv_finishset_img);
        typeButton = (ImageView) findViewById(R.id.iv_finishset_type);
        nameText = (TextView) findViewById(R.id.tv_finishset_name);
        expeinText = (TextView) findViewById(R.id.tv_finishset_expein);
        notesText = (TextView) findViewById(R.id.tv_finishset_notes);
        logoImage = (CircleImageView) findViewById(R.id.ci_finishset_logo);
        logoImage2 = (CircleImageView) findViewById(R.id.ci_finishset_logo2);
        shopNameText = (TextView) findViewById(R.id.tv_finishset_shopname);
        titleNameText = (TextView) findViewById(R.id.tv_finishset_titlename);
        dateText = (TextView) findViewById(R.id.tv_finishset_date);
        shopNameText2 = (TextView) findViewById(R.id.tv_finishset_shopname2);
        adText = (TextView) findViewById(R.id.tv_finishset_advertisement);
        bgImageView = (ImageView) findViewById(R.id.iv_finishset_bg_img);
        typeButton.setOnClickListener(this);
    }

    @Override
    void initData() {
        // With the default mark of 2, only the header fields below are filled, and openNextSetup
        // does nothing.
        mark = getIntent().getIntExtra("mark", 2);
        notes = getIntent().getStringExtra("notes");
        subTitle = getIntent().getStringExtra("ftitle");
        shopName = getIntent().getStringExtra("shopName");
        createTime = getIntent().getStringExtra("creattime");
        shopLogo = getIntent().getStringExtra("shoplogo");
        id = getIntent().getStringExtra("id");
        // The header is always filled from the extras first; the mark 1, markitem 1 branch then
        // fills it again from the WeChatShake.
        ImageLoader.getInstance().displayImage(shopLogo, shopImage);
        nameText.setText(shopName);
        expeinText.setText(subTitle);
        notesText.setText("备注: " + notes + "\t" + createTime);
        if (mark == 0) {
            fastLayout.setVisibility(View.VISIBLE);
            customizeLayout.setVisibility(View.GONE);
            // Defaults to 3, the branch that reads separate extras.
            markItem = getIntent().getIntExtra("markitem", 3);
            if (markItem == 0) {
                chatShake = (WeChatShake) getIntent().getSerializableExtra("chatShake");
                shakeStatus = chatShake.getShakestatus();
                // The button image follows the stored status, and the coupon details are then
                // fetched by the shake's coupon id.
                if (shakeStatus.equals("1")) {
                    typeButton.setImageResource(R.drawable.selector_bt_stop);
                } else if (shakeStatus.equals("2")) {
                    typeButton.setImageResource(R.drawable.selector_bt_apply);
                }
                // The callback receives the coupon id that was requested.
                loadCouponDetail(chatShake.getCouponid());
            } else if (markItem == 3) {
                expiryDate = getIntent().getStringExtra("expirydate");
                couponTitle = getIntent().getStringExtra("title");
                couponId = getIntent().getStringExtra("couponid");
                ImageLoader.getInstance().displayImage(shopLogo, logoImage);
                shopNameText.setText(shopName);
                dateText.setText("有效期：" + expiryDate);
                titleNameText.setText(couponTitle);
                // Font size depends on title length: 14 or more gives 10, 11 to 13 gives 12, and
                // 10 or less gives 14, e.g. a 12-character title gets size 12; together the three
                // checks cover every length.
                if (couponTitle.length() >= 14) {
                    titleNameText.setTextSize(10);
                }
                if (couponTitle.length() <= 13 && couponTitle.length() > 10) {
                    titleNameText.setTextSize(12);
                }
                if (couponTitle.length() <= 10) {
                    titleNameText.setTextSize(14);
                }
            }
        } else if (mark == 1) {
            fastLayout.setVisibility(View.GONE);
            customizeLayout.setVisibility(View.VISIBLE);
            markItem = getIntent().getIntExtra("markitem", 3);
            if (markItem == 1) {
                chatShake = (WeChatShake) getIntent().getSerializableExtra("chatShake");
                // These fields take the shake's values so that openNextSetup and toggleShake send
                // the stored id and content, not the extras.
                shopLogo = chatShake.getShoplogo();
                shopName = chatShake.getMaintitle();
                notes = chatShake.getRemarkse();
                createTime = chatShake.getCreattime();
                subTitle = chatShake.getSubhead();
                shakeStatus = chatShake.getShakestatus();
                // The id is turned into the string that toggleShake sends.
                id = chatShake.getId() + "";
                bgImage = chatShake.getBg_image();
                advertisement = chatShake.getSlogan();
                if (shakeStatus.equals("1")) {
                    typeButton.setImageResource(R.drawable.selector_bt_stop);
                } else if (shakeStatus.equals("2")) {
                    typeButton.setImageResource(R.drawable.selector_bt_apply);
                }
                ImageLoader.getInstance().displayImage(shopLogo, shopImage);
                nameText.setText(shopName);
                expeinText.setText(subTitle);
                ImageLoader.getInstance().displayImage(bgImage, bgImageView);
                ImageLoader.getInstance().displayImage(shopLogo, logoImage2);
                shopNameText2.setText(shopName);
                adText.setText(advertisement);
                notesText.setText("备注: " + notes + "\t" + createTime);
            } else if (markItem == 3) {
                // A new setup: the slogan text and a local image path come from extras, and the
                // file at that path is decoded and shown as the background.
                advertisement = getIntent().getStringExtra("advertisement");
                uri = getIntent().getStringExtra("uri");
                ImageLoader.getInstance().displayImage(shopLogo, logoImage2);
                shopNameText2.setText(shopName);
                adText.setText(advertisement);
                LogUtil.debug(TAG, uri);
                adBitmap = ImageUtils.decodeFile(uri);
                bgImageView.setImageBitmap(adBitmap);
            }

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finishset_back:
                // When it was opened from an existing shake, back just closes; otherwise the
                // StringUtil cache and pendingActivities are cleared and the shake list screen is
                // started before this one finishes.
                if (markItem == 0 || markItem == 1) {
                    finish();
                } else {
                    StringUtil.clearCache();
                    ApiConstants.pendingActivities.clear();
                    startActivity(new Intent(this, WeChatShakeaShakeActivity.class));
                    finish();
                }
                break;
            case R.id.tv_finishset_next:
                openNextSetup();
                break;
            case R.id.iv_finishset_type:
                toggleShake();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // The activity registers itself on every resume, before super.onResume.
        ApiConstants.pendingActivities.add(this);
        super.onResume();
    }

    private void openNextSetup() {
        LogUtil.debug(TAG, mark + "");
        // mark 0 forwards the coupon fields to NewTemplateTitleActivity, and mark 1 forwards the
        // shop name and slogan to CustomSetupActivity; both pass notes, subtitle, creation time
        // and id.
        if (mark == 0) {
            Intent intent = new Intent(this, NewTemplateTitleActivity.class);
            intent.putExtra("notes", notes);
            intent.putExtra("ftitle", subTitle);
            intent.putExtra("mark", mark);
            intent.putExtra("creattime", createTime);
            intent.putExtra("expirydate", expiryDate);
            intent.putExtra("title", couponTitle);
            intent.putExtra("couponid", couponId);
            intent.putExtra("id", id);
            startActivity(intent);
        } else if (mark == 1) {
            Intent intent = new Intent(this, CustomSetupActivity.class);
            intent.putExtra("notes", notes);
            intent.putExtra("ftitle", subTitle);
            intent.putExtra("mark", mark);
            intent.putExtra("creattime", createTime);
            intent.putExtra("shopName", shopName);
            intent.putExtra("advertisement", advertisement);
            intent.putExtra("id", id);
            startActivity(intent);
        }

    }

    /**
     * 获取优惠券详情
     *
     * @param couponId 优惠券 id
     */
    final void loadCouponDetail(int couponId) {
        RequestParams requestParams = new RequestParams();
        // The coupon id is sent as a string.
        requestParams.put("coupon_id", couponId + "");
        NetworkUtil.sendRequest(context, "http://mapp.shop.example/BusinessData/Get_coupon_detail", requestParams, new
                FinishSetDataCallback(this, couponId));


    }


    final void toggleShake() {
        // Any status other than "1" becomes "1", e.g. "2" goes to "1" and "1" goes to "2"; the
        // field changes before the request is sent, and this method does not change the button
        // image.
        if (shakeStatus.equals("1")) {
            shakeStatus = "2";
        } else {
            shakeStatus = "1";
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("type", shakeStatus);
        // The loading dialog is shown just before the request, which goes out with the callback
        // that receives this activity.
        loadingDialog.show();
        NetworkUtil.sendRequest(context, "http://mapp.shop.example/BusinessData/set_shakeview", requestParams, new
                FinishSetSaveCallback(this));

    }


}
