/*
 * Drives the merchant's account hub: it shows shop details and the account balance and routes taps
 * to other screens. Every onResume requests both the shop info and the balance, with a loading
 * dialog only on the first load. onClick builds at most one intent and starts it at the end; the
 * QR-code and account screens get the package-visible fields as they stand at tap time, and
 * nothing in this class assigns them.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.view.circleimageview.CircleImageView;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMServiceFactory;

/**
 * 设置页面
 */
public class MyDataActivity extends BaseActivity {

    protected static final String TAG = "MyDataActivity";
    ImageView helpView; // 帮助
    TextView shopNameView; // 商店名称
    TextView balanceView; // 账户余额
    TextView synthesisView; // 综合体
    TextView writeFloorView; // 写字楼
    String address; // 商铺的地址
    CircleImageView shopLogoView; // 商铺logo
    String markOpen; // 营业状态
    TextView districtNameView; // 地区名称
    final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

    private Context context = this;
    /**
     * Lets only the first loadShopInfo show the loading dialog, so later resumes refresh without
     * blocking the screen.
     */
    private boolean firstLoad = true; // 是否页面首次加载
    String qrCodeUrl; // 二维码地址
    String shopName; // 商铺名称
    String shopLogo; // 商店LOGO
    String accountBalance; // 账户余额

    @Override
    void initView() {

        setContentView(R.layout.activity_settings);

        shopLogoView = (CircleImageView) findViewById(R.id.cciv_settings2_shoplogo);
        shopNameView = (TextView) findViewById(R.id.tv_setting2_shopname);
        synthesisView = (TextView) findViewById(R.id.btn_synthesis);
        writeFloorView = (TextView) findViewById(R.id.btn_writeFloor);
        districtNameView = (TextView) findViewById(R.id.btn_districtname);

        helpView = (ImageView) findViewById(R.id.tv_setting_help);
        helpView.setOnClickListener(this);
        findViewById(R.id.rl_activity_settings_setting).setOnClickListener(
                this);
        findViewById(R.id.rl_activity_settings_data).setOnClickListener(this);
        findViewById(R.id.tv_activity_settings_surplus).setOnClickListener(
                this);
        findViewById(R.id.rl_activity_settings_shopdata).setOnClickListener(
                this);
        findViewById(R.id.tv_settings_updata).setOnClickListener(this);
        balanceView = (TextView) findViewById(R.id.tv_activity_settings_surplus);
        findViewById(R.id.rl_activity_settings_qrcode).setOnClickListener(this);
        findViewById(R.id.rl_activity_settings_accountmanage).setOnClickListener(this);
    }

    @Override
    void initData() {
    }

    @Override
    public void onClick(View v) {
        // Stays null for the improve-data case, which starts its own intent, and for unmatched
        // ids, hence the check before starting.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_settings_updata: // 完善个人信息
                openImproveData();
                break;
            case R.id.rl_activity_settings_shopdata: // 我的营业数据
                intent = new Intent(this, BusinessDataActivity.class);
                break;
            case R.id.tv_setting_help:
                intent = new Intent(this, IntroductionStudyActivity.class);
                // Passes 8 under "index" to the help screen.
                intent.putExtra("index", 8);
                break;
            // The account row and the balance text lead to the same screen, passing whatever
            // accountBalance holds, possibly null before the balance reply.
            case R.id.rl_activity_settings_accountmanage:
            case R.id.tv_activity_settings_surplus: // 账户余额
                intent = new Intent(this, AccountManageActivity.class);
                intent.putExtra("accountbalance", accountBalance);
                break;
            case R.id.rl_activity_settings_qrcode: // 二维码
                intent = new Intent(this, MyQRCodeActivity.class);
                // Passes the QR-code URL with the shop's name, logo, address and open state.
                intent.putExtra("qrcodeurl", qrCodeUrl);
                intent.putExtra("shopname", shopName);
                intent.putExtra("shoplogo", shopLogo);
                intent.putExtra("address", address);
                intent.putExtra("markopen", markOpen);
                break;
            case R.id.rl_activity_settings_data: // 运营数据
                intent = new Intent(this, OperationDataActivity.class);
                break;
            case R.id.rl_activity_settings_setting: // 设置
                intent = new Intent(this, SettingActivity.class);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Both requests are sent on every resume, so returning from any opened screen refreshes
        // the shop info and balance.
        super.onResume();
        loadShopInfo();
        loadAccountBalance();
    }

    /**
     * 获取账户余额
     */
    final void loadAccountBalance() {
        // No loading dialog and no parameters; the reply is handled by MyDataBalanceCallback.
        NetworkUtil.sendRequest(context, "http://app.shopserver.example/Bapp2_5/account_Information", null, new MyDataBalanceCallback(this));
    }

    /**
     * 获取商店信息
     */
    final void loadShopInfo() {
        if (firstLoad) {
            firstLoad = false;
            loadingDialog.show();
        }
        // The reply goes to ShopInfoCallback2 with this activity.
        NetworkUtil.sendRequest(this, "http://app.shopserver.example/Bapp/set_business_info",
                null, new ShopInfoCallback2(this));
    }

    private void openImproveData() {
        Intent intent = new Intent(getApplicationContext(),
                ImproveDataManualAddActivity.class);
        // Tags the launch with "settings2" under "from".
        intent.putExtra("from", "settings2");
        startActivity(intent);
    }

}
