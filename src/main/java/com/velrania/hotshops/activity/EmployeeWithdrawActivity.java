/*
 * Shows an employee's balance, total reward and withdrawal history, and lets them ask for a
 * withdrawal. initView builds a list whose header holds the balance, total and a withdraw button,
 * and shows a progress dialog. initData reads the EmployeePromoterInfo passed in the intent, fills
 * the header and loads the current page of withdrawal records. Pressing withdraw checks the
 * balance and opens a dialog prefilled from promoterInfo. The card field is formatted as typed,
 * and the submit listener is given the entered values and the dialog. WithdrawRecordAdapter maps
 * status codes to labels.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.EmployeePromoterInfo;
import com.velrania.hotshops.bean.EmployeeWithdrawRecord;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.util.ViewFinder;

import java.util.ArrayList;

public class EmployeeWithdrawActivity extends BaseActivity {

	ProgressDialog progressDialog;

	WithdrawRecordAdapter recordAdapter;

	/**
	 * Null when the intent carried no "promoterInfo" extra; withdraw and BankAdapter both check
	 * for that.
	 */
	EmployeePromoterInfo promoterInfo;
	ArrayList<EmployeeWithdrawRecord> records = new ArrayList<>();
	private TextView balanceView;
	private TextView totalView;
	int page = 1;

	@Override
	void initData() {
		// balanceView and totalView come from initView, so this relies on initView having run
		// first.
		promoterInfo = (EmployeePromoterInfo) getIntent()
				.getSerializableExtra("promoterInfo");
		if (promoterInfo != null) {
			balanceView.setText(promoterInfo.getBalance() + "");
			// The label means "total reward (yuan):" followed by the total.
			totalView.setText("累计奖励(元):  " + promoterInfo.getTotal());
		}
		loadWithdrawRecords();
	}

	final void loadWithdrawRecords() {
		RequestParams params = new RequestParams();
		params.put("page", page + "");
		// Uses the page field, so later pages need page advanced before calling.
		NetworkUtil.sendRequest(this, "http://server.example/BusinessData/GetWithdrawsRecords", params,
				new EmployeeWithdrawCallback(this));
	}

	@Override
	void initView() {
		setContentView(R.layout.activity_withdraw);
		showProgressDialog();
		// The header is inflated with no parent because ListView attaches it itself.
		View headerView = View.inflate(this,
				R.layout.header_lv_employee_withdraw, null);
		totalView = (TextView) headerView.findViewById(R.id.tv_withdraw_total);
		balanceView = (TextView) headerView
				.findViewById(R.id.tv_withdraw_balance);
		headerView.findViewById(R.id.tv_withdraw_withdraw).setOnClickListener(
				this);
		findViewById(R.id.tv_withdraw_back).setOnClickListener(this);
		ListView lvWithdraw = (ListView) findViewById(R.id.lv_withdraw);
		// Added before setAdapter, as ListView requires on older Android versions. The header then
		// occupies list position 0, ahead of the adapter's rows.
		lvWithdraw.addHeaderView(headerView);
		recordAdapter = new WithdrawRecordAdapter();
		lvWithdraw.setAdapter(recordAdapter);
		lvWithdraw.setOnScrollListener(new EmployeeWithdrawScrollListener(this));
	}

	private void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("加载中...");
		progressDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_withdraw_withdraw:
			withdraw();
			break;
		case R.id.tv_withdraw_back:
			finish();
			break;
		}
	}

	private void withdraw() {
		// Without promoter data there is nothing to prefill, so the user only gets a "failed to
		// get info, retry later" toast.
		if (promoterInfo == null) {
			ToastUtil.showShort(this, "获取信息失败，请稍后重试");
			return;
		}
		String balance = promoterInfo.getBalance();
		LogUtil.debug("WYL", balance);
		// Compares the balance text, so only an empty string or exactly "0.00" is refused here,
		// with an "insufficient balance" toast.
		if (TextUtils.isEmpty(balance) || balance.equals("0.00")) {
			ToastUtil.showShort(this, "余额不足 不能提现");
			return;
		}

		Dialog dialog = new Dialog(this, R.style.loginDialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.alert_dialog_employee_withdraw);

		TextView tvBank = (TextView) dialog
				.findViewById(R.id.tv_dialog_withdraw_bank);
		TextView tvTitle = (TextView) dialog
				.findViewById(R.id.tv_dialog_withdraw_title);
		EditText etName = (EditText) dialog
				.findViewById(R.id.et_dialog_withdraw_name);
		EditText etCardId = (EditText) dialog
				.findViewById(R.id.et_dialog_withdraw_cardid);
		// The watcher is attached before setText below, so the prefilled card number also passes
		// through it.
		formatCardNumber(etCardId);
		// The title reads roughly "withdraw <balance> to".
		tvTitle.setText("提现" + balance + "给");
		tvBank.setText(promoterInfo.getBindBank());
		etName.setText(promoterInfo.getUsername());
		etCardId.setText(promoterInfo.getCardNum());
		tvBank.setOnClickListener(new BankPopupClickListener2(this, tvBank));
		dialog.findViewById(R.id.iv_dialog_withdraw_close)
				.setOnClickListener(new DialogDismissClickListener(this, dialog));
		// The submit listener receives the live field views rather than their text, so it reads
		// whatever the user has edited when pressed.
		dialog.findViewById(R.id.bt_dialog_withdraw_ok).setOnClickListener(
				new WithdrawSubmitClickListener(this, etName, tvBank, etCardId,
						balance, dialog));
		dialog.show();
	}

	protected void formatCardNumber(final EditText etBanknumber) {
		etBanknumber.addTextChangedListener(new CardNumberTextWatcher(this,
				etBanknumber));
	}

	/**
	 * Puts a space after every fourth character and trims the end. For example "123456789" becomes
	 * "1234 5678 9", and "12345678" becomes "1234 5678" once trim removes the trailing space.
	 */
	private String groupCardNumber(String oldNumber) {// 4564 4645 6456
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < oldNumber.length(); i++) {
			char c = oldNumber.charAt(i);
			if ((i + 1) % 4 == 0) {
				sb.append(c + " ");
			} else {
				sb.append(c);
			}
		}
		return sb.toString().trim();
	}

	class WithdrawRecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EmployeeWithdrawRecord record = records.get(position);
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_employee_withdraw, parent, false);
			}
			TextView tvMoney = ViewFinder.findViewCached(convertView,
					R.id.tv_item_employeem_withdraw_content);
			TextView tvTime = ViewFinder.findViewCached(convertView,
					R.id.tv_item_employee_withdraw_time);
			TextView tvStatus = ViewFinder.findViewCached(convertView,
					R.id.tv_item_employee_withdraw_status);
			tvMoney.setText(record.getMoney());
			tvTime.setText(record.getTime());
			// Codes map as 0 pending review, 1 withdrawing, 2 or 3 failed, 4 succeeded; any other
			// code sets no text.
			switch (record.getStatus()) {
			case 0:
				tvStatus.setText("待审核");
				break;
			case 1:
				tvStatus.setText("提现中");
				break;
			case 2:
			case 3:
				tvStatus.setText("提现失败");
				break;
			case 4:
				tvStatus.setText("提现成功");
				break;
			default:
				break;
			}
			return convertView;
		}
	}

	class BankAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reports no rows while promoterInfo is null, so getView is never asked for a bank
			// then.
			return promoterInfo == null ? 0 : promoterInfo.getBanks().length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String bank = promoterInfo.getBanks()[position];
			// A fresh TextView is built for every row and convertView is never reused: black text,
			// size 15, 20 pixels of padding on each side.
			TextView view = new TextView(getApplicationContext());
			view.setTextColor(Color.BLACK);
			view.setTextSize(15);
			view.setPadding(20, 20, 20, 20);
			view.setText(bank);
			return view;
		}
	}
}
