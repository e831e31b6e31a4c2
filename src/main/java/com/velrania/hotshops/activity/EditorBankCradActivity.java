/*
 * Shows one bank card's details from intent extras and lets the user mark it as the default card.
 * initData fills the text views, derives setValue from the "state" extra and sets the toggle.
 * BankCardSwitchListener is attached only after that, so the initial setChecked does not fire it.
 * saveDefaultCard shows the loading dialog and posts type "2", the card id and setValue to the
 * bank card endpoint.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;

/**
 * 银行卡详情，设为默认银行卡
 */
public class EditorBankCradActivity extends BaseActivity {

	Context context = this;
	int setValue;						// 默认卡：1是，2否
	private String bankId;
	private ToggleButton defaultSwitch;

	@Override
	void initView() {
		setContentView(R.layout.activity_editor_bank_crad);
		TextView titleView = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleView.setText("银行卡");
		titleView.setOnClickListener(this);
		defaultSwitch = (ToggleButton) findViewById(R.id.tb_editor_bank_crad_default);
	}

	@Override
	void initData() {
		// bankId is kept for saveDefaultCard, while the other extras are only displayed.
		bankId = getIntent().getStringExtra("bankid");
		((TextView) findViewById(R.id.tv_editor_bank_crad_name)).setText(getIntent().getStringExtra("name"));
		((TextView) findViewById(R.id.tv_editor_bank_crad_cradnum)).setText(getIntent().getStringExtra("bankcrad"));
		((TextView) findViewById(R.id.tv_editor_bank_crad_city)).setText(getIntent().getStringExtra("province") + "/"
				+ getIntent().getStringExtra("city"));
		((TextView) findViewById(R.id.tv_editor_bank_crad_bank_name)).setText(getIntent().getStringExtra("branch_bank_name"));
		// 状态2是非默认卡
		setValue = getIntent().getIntExtra("state", 0) == 2 ? 2 : 1;
		// The toggle mirrors setValue: 1 is checked and 2 is unchecked. Any state other than 2,
		// including a missing extra read as 0, counts as the default card.
		defaultSwitch.setChecked(setValue == 1);
		defaultSwitch.setOnCheckedChangeListener(new BankCardSwitchListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		default:
			break;
		}
	}

	/** 保存默认卡设置 */
	final void saveDefaultCard() {
		RequestParams params = new RequestParams();
		params.put("type", "2");
		params.put("bank_list_id", bankId);
		// setValue is sent as its decimal string, "1" or "2".
		params.put("set", setValue + "");
		loadingDialog.show();
		NetworkUtil.sendRequest(context, "http://app.shopserver.example/Bapp2_5/addupdateDel_Bankcrad", params,
				new BankCardSaveCallback(this));
	}
}
