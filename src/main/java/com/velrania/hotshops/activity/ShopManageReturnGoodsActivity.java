/*
 * Shows and changes the seven-day return setting. The sevendays_refund extra sets the toggle at
 * startup. Switching it on saves at once, while switching it off first asks for confirmation in a
 * dialog whose two buttons get their own listeners. A save posts refundState together with a fixed
 * type of 1.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.NetworkUtil;

/**
 * 七天退货
 *
 */
public class ShopManageReturnGoodsActivity extends BaseActivity {

	protected static final String TAG = "ShopManageReturnGoodsActivity";
	
	private TextView titleBackText;
	private TextView titleText;
	
	ToggleButton returnSwitch;				// 退货服务开关
	/**
	 * The value 1 makes the toggle start checked, and any other value starts it unchecked. In
	 * onClick, only the switch-on path assigns it.
	 */
	int refundState = 1;					// 退款状态
	private TextView ruleText;
	
	/**
	 * 控件初始化，加载布局、匹配ID、监听器注册
	 */
	@Override
	void initView() {
		setContentView(R.layout.activity_shopmanage_returngoods);
		titleBackText = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleText = (TextView) findViewById(R.id.tv_include_public_title_text);
		titleBackText.setText("七天退货");
		titleText.setText("完成");
		
		// A missing extra reads as 0, so the toggle starts off.
		refundState = getIntent().getExtras().getInt("sevendays_refund");
		returnSwitch = (ToggleButton) findViewById(R.id.tb_shopmanage_returngoods);
		
		ruleText = (TextView) findViewById(R.id.tv_shopmanage_returngoods_rule);
		
		ruleText.setOnClickListener(this);
		returnSwitch.setOnClickListener(this);
		titleBackText.setOnClickListener(this);
		titleText.setOnClickListener(this);
		
		ruleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}
	
	/**
	 * 数据初始化，开关状态初始化
	 */
	@Override
	void initData() {
		if (refundState == 1) {
			returnSwitch.setChecked(true);
		} else {
			returnSwitch.setChecked(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		case R.id.tb_shopmanage_returngoods:			// 切换开关
			// ToggleButton flips its checked state before calling the click listener, so isChecked
			// here is the new value; true means the user has just switched it on.
			if (returnSwitch.isChecked()) {
				refundState = 1;
				loadingDialog.show();
				submitRefundSetting();
			} else {
				// Switching off neither changes refundState nor sends anything here, and the
				// toggle already shows unchecked while the dialog is open.
				showConfirmDialog();
			}
			break;
		}
	}
	
	/*  显示关闭七天退货的确认框 */
	private void showConfirmDialog() {
		Dialog dialog;
		dialog = DialogFactory.createAlertDialog(ShopManageReturnGoodsActivity.this, R.layout.alert_dialog_shopmanage_returngoods);
		// Both dialog listeners hold this activity and the dialog. returnSwitch, refundState and
		// submitRefundSetting are package-visible, so listeners in this package can reach them.
		View.OnClickListener bl = new ReturnGoodsConfirmListener(ShopManageReturnGoodsActivity.this, dialog);
		dialog.findViewById(R.id.tv_alert_dialog_shopmanage_returngoods_ok).setOnClickListener(bl);
		bl = new ReturnGoodsToggleListener(ShopManageReturnGoodsActivity.this, dialog);
		dialog.findViewById(R.id.tv_alert_dialog_shopmanage_returngoods_cancel).setOnClickListener(bl);
		dialog.show();
	}
	
	
	/**************************************************** 网络系统 ********************************************************/
	/** 提交退款设置 */
	final void submitRefundSetting() {
		RequestParams params = new RequestParams();
		// message carries the state value, for example 1 right after switching on; type is always
		// 1 in this class.
		params.put("message", refundState);
		params.put("type", 1);
		NetworkUtil.sendRequest(ShopManageReturnGoodsActivity.this, "http://mapp.shop.example/Bapp2_5/setmicro_ShopManage", params, new ReturnGoodsRequestCallback(ShopManageReturnGoodsActivity.this));
	}
}
