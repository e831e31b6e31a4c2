/*
 * Account hub page that shows the balance and opens the bank card, monthly detail, full detail and
 * SMS purchase pages. The balance comes from the "accountbalance" intent extra when the caller
 * passes one. Only when that extra is empty does loadAccountBalance ask the server, handing the
 * reply to AccountBalanceCallback. onClick only picks the target Intent for each row and starts it
 * once at the end.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

public class AccountManageActivity extends BaseActivity {

	private TextView titleBack;
	String accountBalance;
	TextView accountMoneyView;
	private Context context = this;
	@Override
	void initView() {
		setContentView(R.layout.activity_accountmanage);
		// 顶部
		titleBack = (TextView) findViewById(R.id.tv_include_public_title_back);
		accountMoneyView = (TextView) findViewById(R.id.tv_accountmanage_accountmoney);
	
		titleBack.setOnClickListener(this);

		// 返回
		titleBack.setText("账户");
		// 中间布局
		findViewById(R.id.rl_accountmanage_bankcrad).setOnClickListener(this);
		findViewById(R.id.rl_accountmanage_monthdetailed)
				.setOnClickListener(this);
		findViewById(R.id.rl_accountmanage_alldetailed).setOnClickListener(
				this);
		findViewById(R.id.rl_accountmanage_smstobuy).setOnClickListener(this);
	}

	@Override
	void initData() {

	    accountBalance=  getIntent().getStringExtra("accountbalance");
	    // A non-empty balance passed in by the caller skips the network call entirely.
	    if(!StringUtil.isEmpty(accountBalance))
	    {
	    	accountMoneyView.setText(accountBalance);
	    }else{
	    	loadAccountBalance();
	    }
		
	}

	@Override
	public void onClick(View v) {
		// Stays null for the back button and for unknown views, so the check at the end starts
		// nothing for them.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		case R.id.rl_accountmanage_bankcrad:
			// 我的银行卡
			intent = new Intent(AccountManageActivity.this,
					MyBankCradListActivity.class);

			break;
		case R.id.rl_accountmanage_monthdetailed:
			// 本月明细
			intent = new Intent(AccountManageActivity.this,
					ThisMonthDetailsActivity.class);

			break;
		case R.id.rl_accountmanage_alldetailed:
			// 全部明细
			intent = new Intent(AccountManageActivity.this,
					AllDetailsActivity.class);
			break;
		case R.id.rl_accountmanage_smstobuy:
			// 短信购买
			intent = new Intent(AccountManageActivity.this,
					SmsToBuyActivity.class);
			// Resets the shared static default price before the SMS purchase page opens, so that
			// page starts from "0.00" rather than a value left by an earlier flow.
			ApiConstants.defaultPrice="0.00";
			
			break;
		default:
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}

	}
	
	
	final void loadAccountBalance() {
		// The loading dialog is shown before the request is sent, and the request carries no
		// parameters.
		loadingDialog.show();
		NetworkUtil.sendRequest(context, "http://mobile.example/Bapp2_5/account_Information", null,
				new AccountBalanceCallback(this));
	}
	

}
