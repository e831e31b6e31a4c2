/*
 * Form for adding a bank card. The city is not typed: tapping the city field opens
 * ProvinceCityActivity, and the chosen province and city come back through onActivityResult. Save
 * reads the text fields and runs the checks in a fixed order, stopping at the first failure with a
 * toast. Only after all checks pass does it call submitBankCard, which posts every field and hands
 * the reply to AddBankCardCallback. defaultFlag and agreed start at 1 and true to match the
 * checked default box.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

public class AddBankCradActivity extends BaseActivity {
	private static final String tag = "AddBankCradActivity";
	private String holderName;// 持卡人
	private String cardNumber; // 卡号
	Context context=this;
	/**
	 * Sent as the "set" parameter, as the string "1" or "0".
	 */
	int defaultFlag = 1; // 默认（1：为true，0为false ） 默认true
	Button saveButton;

	private TextView titleView;
	private EditText nameEdit;
	private EditText cardNumEdit;
	private CheckBox defaultCheckBox;
	private CheckBox agreementCheckBox;

	private EditText cityEdit;
	private EditText bankNameEdit;
	private String cityName;// 城市的名称
	private String provinceName;// 省名称
	private String branchBankName;// 支行名称
	/**
	 * Checked first on save; when it is false, no other field is validated.
	 */
	boolean agreed=true;


	@Override
	void initView() {
		setContentView(R.layout.activity_addbankcrad);
		titleView = (TextView) findViewById(R.id.tv_include_public_title_back);
		
		titleView.setText("添加银行卡");
		
		saveButton = (Button) findViewById(R.id.bt_addbankcrad_save);
		saveButton.setOnClickListener(this);
		titleView.setOnClickListener(this);

		nameEdit = (EditText) findViewById(R.id.et_addbankcrad_name);
		cardNumEdit = (EditText) findViewById(R.id.et_addbankcrad_cradnum);
		defaultCheckBox = (CheckBox) findViewById(R.id.cb_addbankcrad_selected);
		agreementCheckBox=(CheckBox) findViewById(R.id.cb_consent_selected);
		cityEdit = (EditText) findViewById(R.id.et_addbankcrad_city);
		bankNameEdit = (EditText) findViewById(R.id.et_addbankcrad_bank_name);

		cityEdit.setOnClickListener(this);
		
		findViewById(R.id.tv_addbankcrad_content).setOnClickListener(this);
	}

	@Override
	void initData() {
		defaultCheckBox.setChecked(true);
		defaultCheckBox.setOnCheckedChangeListener(new AddBankCardCheckListener(this));
		agreementCheckBox.setOnCheckedChangeListener(new BankCardCheckListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		case R.id.bt_addbankcrad_save:
			// 保存
			holderName = nameEdit.getText().toString();
			cardNumber = cardNumEdit.getText().toString();
			branchBankName = bankNameEdit.getText().toString();
			
			
			if(!agreed)
			{
				ToastUtil.showShort(context, "请选择业务协议");
				return;
			}
			
			// cityName is set only by a returned picker result, so saving fails here until a city
			// has been chosen.
			if(StringUtil.isEmpty(cityName))
			{
				ToastUtil.showShort(context, "银行卡办卡城市不能为空");
				return;
			}

			if (StringUtil.isEmpty(holderName)) {
				ToastUtil.showShort(context, "持卡人姓名不能为空");
				return;
			}
             
			if (StringUtil.isEmpty(branchBankName)) {
				ToastUtil.showShort(context, "开户支行名字不能为空");
				return;
			}
			
			if (StringUtil.isEmpty(cardNumber)) {
				ToastUtil.showShort(context, "卡号不能为空");
				return;
			}
			

			// The card number must be all digits and at least 16 characters long.
			// "1234567890123456" passes, while a 15-digit number or one containing a space is
			// rejected.
			if(!(StringUtil.isNumeric(cardNumber)&&cardNumber.length()>=16)){
				ToastUtil.showShort(context, "请输入正确的储存卡号");
				return;
			}
		
			submitBankCard();
			break;

		case R.id.et_addbankcrad_city:
			
			// Uses request code 2, but the result handling below keys on the result code, not on
			// this request code.
			startActivityForResult(new Intent(this, ProvinceCityActivity.class),2);
			
			break;
		case R.id.tv_addbankcrad_content:
			Intent mIntent = new Intent(this, HtmlActivity.class);
			mIntent.putExtra("url",
					"http://pages.example/Shop/Agreement");
			mIntent.putExtra("type", 2);
			startActivity(mIntent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 is handled. Any other code, including a cancelled picker, leaves the
		// city fields unchanged.
		switch (resultCode) {
		case 2:
			
			cityName=data.getStringExtra("cityname");
			provinceName=data.getStringExtra("provincename");
			// Shows the pair in the field as province/city.
			cityEdit.setText(provinceName+"/"+cityName);
			break;

		default:
			break;
		}

	}

	
	final void submitBankCard() {
		RequestParams param = new RequestParams();
		param.put("name", holderName);
		param.put("cradnumber", cardNumber);
		param.put("set", defaultFlag + "");
		param.put("type", "1");
		param.put("city", cityName);
		param.put("province", provinceName);
		param.put("branch_bank_name", branchBankName);
		// The dialog is shown just before posting, and all values are sent as strings.
		loadingDialog.show();
		NetworkUtil.sendRequest(this.context, "http://mobile.example/Bapp2_5/addupdateDel_Bankcrad",
				param, new AddBankCardCallback(this));
	}

}
