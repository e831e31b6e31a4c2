/*
 * Shows the outcome of a coupon lookup whose JSON reply and serial number arrive in the launching
 * intent. initView binds the views and wires the three buttons and the radio group to this
 * activity or to a listener that holds it. initData then parses the reply and chooses between the
 * coupon details pane and the failure pane. Tapping use sends the stored serial back for
 * validation through validateCoupon, whose response handler receives this activity. The other two
 * buttons replace this screen with a scanner screen or a manual-entry screen.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

public class ValidateResultActivity extends BaseActivity {


	/**
	 * Left package-private, like fansInfoLayout, usedImage and useButton, so other classes in this
	 * package can reach them.
	 */
	RelativeLayout couponLayout;
	private RelativeLayout normalLayout;
	LinearLayout fansInfoLayout;
	private LinearLayout failedLayout;
	ImageView usedImage;
	private ImageView outOfDateImage;
	Button useButton;
	
	private Button qrcodeButton;
	private Button numberButton;
	
	private TextView titleText;
	private TextView specialInfoText;
	private TextView explainText;
	private TextView expiryDateText;
	private TextView phoneText;
	private TextView wxidText;
	private TextView basicMessText;
	private TextView comeCountText;
	private TextView getDateText;
	private TextView lastTimeText;
	private TextView readSuccessText;
	
	private RadioGroup infoRadioGroup;

	/**
	 * Serial number read from the intent in initData and sent unchanged by validateCoupon.
	 */
	private String sn = "";

	/**
	 * setContentView has to run first, or every findViewById below returns null and the listener
	 * registrations fail.
	 */
	@Override
	void initView() {
		setContentView(R.layout.activity_validate_result);
		normalLayout = (RelativeLayout) findViewById(R.id.rl_validate_result_normal);
		failedLayout = (LinearLayout) findViewById(R.id.ll_validate_result_failed);
		outOfDateImage = (ImageView) findViewById(R.id.iv_validate_result_outofdate);
		phoneText = (TextView) findViewById(R.id.tv_validate_result_phone);
		wxidText = (TextView) findViewById(R.id.tv_validate_result_wxid);
		basicMessText = (TextView) findViewById(R.id.tv_validate_result_basic_mess);
		comeCountText = (TextView) findViewById(R.id.tv_validate_result_come_count);
		getDateText = (TextView) findViewById(R.id.tv_validate_result_get_date);
		lastTimeText = (TextView) findViewById(R.id.tv_validate_result_last_time_date);
		expiryDateText = (TextView) findViewById(R.id.tv_validate_result_expiry_date);
		explainText = (TextView) findViewById(R.id.tv_validate_result_explain);
		specialInfoText = (TextView) findViewById(R.id.tv_validate_result_special_info);
		titleText = (TextView) findViewById(R.id.tv_validate_result_title);
		readSuccessText = (TextView) findViewById(R.id.tv_validate_result_readsuccess);
		
		qrcodeButton = (Button) findViewById(R.id.bt_validate_result_qrcode);
		numberButton = (Button) findViewById(R.id.bt_validate_result_number);
		
		infoRadioGroup = (RadioGroup) findViewById(R.id.rg_validate_result_info);
		
		couponLayout = (RelativeLayout) findViewById(R.id.rl_validate_result_coupon);
		fansInfoLayout = (LinearLayout) findViewById(R.id.ll_validate_result_fansinfo);
		usedImage = (ImageView) findViewById(R.id.iv_validate_result_used);
		useButton = (Button) findViewById(R.id.bt_validate_result_use);
		
		useButton.setOnClickListener(this);
		qrcodeButton.setOnClickListener(this);
		numberButton.setOnClickListener(this);
		infoRadioGroup.setOnCheckedChangeListener(new ValidateResultCheckListener(this));
	}

	/**
	 * Every field is read with getString before any text is set, so one missing key throws, skips
	 * all view updates and lands in the catch, leaving the layout as inflated. A status other than
	 * 10000, or a coupon_status outside 2, 3, 5 and 6, likewise changes nothing.
	 */
	@Override
	void initData() {
		String result = getIntent().getStringExtra("result");
		sn = getIntent().getStringExtra("sn");
		try {
			JSONObject jo = new JSONObject(result);
			int status = jo.getInt("status");
			if(status == 10000) {
				JSONObject dataObject = jo.getJSONObject("data");
				int couponStatus = dataObject.getInt("coupon_status"); // 2已使用  5已过期  6新发布 3没有此编号
				switch (couponStatus) {
				case 2:
				case 6:
				case 5:
					String name = dataObject.getString("name"); // 标题
					String scoping = dataObject.getString("scoping");
					String content = dataObject.getString("content"); // 内容
					String expiryDate = dataObject.getString("expiry_date"); //有效期
					String phone = dataObject.getString("phone"); // 用户手机号
					String wxid = dataObject.getString("wxid"); // 用户wxid
					String basicMess = dataObject.getString("basic_mess"); // 用户基本信息
					String storeNumber = dataObject.getString("store_number"); // 到店次数
					String getData = dataObject.getString("get_data"); // 获得优惠券时间
					String endGoStore = dataObject.getString("end_goStore"); // 最后到店日期
					
					titleText.setText(name);
					specialInfoText.setText(scoping);
					explainText.setText(content);
					expiryDateText.setText(expiryDate);
					// An empty or absent phone shows a fixed label in place of a number.
					if(! TextUtils.isEmpty(phone)) {
						phoneText.setText("手机：" + phone);
					} else {
						phoneText.setText("优店用户");
					}
					
					wxidText.setText("WXID：" + wxid);
					basicMessText.setText("基本信息：" + basicMess);
					comeCountText.setText("到店次数：" + storeNumber);
					getDateText.setText("领取时间：" + getData);
					lastTimeText.setText("最后到店：" + endGoStore);
					
					// Only one marker becomes visible: for example coupon_status 5 fills the same
					// fields as 6 but shows the expired image instead of the use button.
					if(couponStatus == 6) {
						useButton.setVisibility(View.VISIBLE);
					} else if (couponStatus == 2) {
						usedImage.setVisibility(View.VISIBLE);
					} else if(couponStatus == 5) {
						outOfDateImage.setVisibility(View.VISIBLE);
					}
					
					break;
				// Unknown serial numbers swap the details pane for the failure pane and set its
				// message.
				case 3:
					readSuccessText.setText("哎哟，错误的优惠券!");
					failedLayout.setVisibility(View.VISIBLE);
					normalLayout.setVisibility(View.GONE);
					break;

				default:
					break;
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Scales the used marker from twice its size down to normal about its own centre over 800 ms,
	 * speeding up as it shrinks.
	 */
	final void startUsedAnimation() {
		ScaleAnimation animation = new ScaleAnimation(2, 1, 2, 1, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,0.5F);
		animation.setDuration(800);
		animation.setInterpolator(new AccelerateInterpolator());
		usedImage.startAnimation(animation);
	}
	
	/**
	 * Sends the serial with validate set to 1; the reply goes to CheckSnResponseHandler, which is
	 * given this activity.
	 */
	final void validateCoupon() {
		RequestParams params = new RequestParams();
		params.put("sn", sn);
		params.put("validate", "1");
		NetworkUtil.sendRequest(getApplicationContext(), "http://mapp.store-app.example/businessData/checkSn", params, new CheckSnResponseHandler(this));
	}
	
	/**
	 * finish removes this result screen, so going back from the scanner does not return to the old
	 * result.
	 */
	private void openQrcodeActivity() {
		Intent intent = new Intent(this, QrcodeActivity.class);
		startActivity(intent);
		this.finish();
	}
	
	private void openSnActivity() {
		Intent intent = new Intent(this, SNActivity.class);
		startActivity(intent);
		this.finish();
	}
	
	/**
	 * Dispatches by view ID for the three buttons registered in initView; any other ID is ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_validate_result_use:
			validateCoupon();
			break;
		
		case R.id.bt_validate_result_qrcode:
			openQrcodeActivity();
			break;
			
		case R.id.bt_validate_result_number:
			openSnActivity();
			break;

		default:
			break;
		}
	}
}
