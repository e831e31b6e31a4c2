/*
 * SMS package purchase. initData sets up the WeChat API and the package pager, then loads the
 * balance, remaining messages and packages through SmsToBuyInfoCallback; onRestart loads them
 * again. Packages are shown four per page in GridViews kept in gridViews, each backed by a
 * ComboAdapter. Tapping a package sets selectedCombo, copies its price into the shared
 * ApiConstants.defaultPrice, and recomputes payMoney and payStandard against the balance. The pay
 * button sends the package id and payStandard to the WeChat or Alipay order request chosen by
 * payType. startAlipayPay builds and signs an Alipay order string, and buildSignString computes a
 * WeChat signature.
 */
package com.velrania.hotshops.activity;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.MyViewPagerAdapter;
import com.velrania.hotshops.adapter.PayTypeAdapter;
import com.velrania.hotshops.bean.SmsToBuyBean;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.RsaSigner;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.util.ViewFinder;
import com.velrania.hotshops.view.PageIndicator;

import org.apache.http.NameValuePair;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 短信购买：选套餐，余额抵扣，不足部分用微信或支付宝支付 */
public class SmsToBuyActivity extends BaseActivity {

	// 商户的支付宝、微信支付密钥不在代码中
	private static final String ALIPAY_PARTNER = "";
	private static final String ALIPAY_SELLER = "";
	private static final String ALIPAY_RSA_PRIVATE = "";
	private static final String ALIPAY_NOTIFY_URL = "http://mobile.example/Bapp2_5/message_Alipaynotify";
	private static final String WECHAT_API_KEY = "";

	TextView balanceView, smsNumberView, payMoneyView;
	ViewPager viewPager;
	ViewGroup viewGroup;
	PageIndicator indicator;
	/**
	 * Keyed by page index. Both the pager adapter and ComboAdapter.onItemClick use this map.
	 */
	Map<Integer, GridView> gridViews = new HashMap<Integer, GridView>();
	MyViewPagerAdapter pagerAdapter;
	List<SmsToBuyBean> comboList = new ArrayList<SmsToBuyBean>();
	PayTypeAdapter paytypeAdapter;
	IWXAPI wxApi;
	Handler handler5 = new SmsToBuyHandler(this);

	/**
	 * calculatePayMoney treats any value here that does not parse as a number as a zero balance.
	 */
	String balance = "";
	String extraText;
	/** 选中的套餐 */
	private SmsToBuyBean selectedCombo;
	int messageNumber;
	String payMoney = "0.00";
	/** 1 余额足够全额抵扣，2 余额不足需在线支付差额 */
	String payStandard = "1";
	/** 0 微信支付，1 支付宝支付 */
	int payType = 0;
	/** 订单号 */
	String tipText;

	@Override
	void initView() {
		setContentView(R.layout.activity_smstobuy);
		TextView titleBack = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleBack.setText("短信购买");
		titleBack.setOnClickListener(this);
		balanceView = (TextView) findViewById(R.id.tv_smstobuy_balance);
		smsNumberView = (TextView) findViewById(R.id.tv_smstobuy_smsnumber);
		payMoneyView = (TextView) findViewById(R.id.tv_smstobuy_paymoney);
		viewPager = (ViewPager) findViewById(R.id.vp_smstobuy_combo);
		viewGroup = (ViewGroup) findViewById(R.id.ll_smstobuy_indicator);
		ListView payTypeList = (ListView) findViewById(R.id.lv_smstobuy_paytype);
		paytypeAdapter = new PayTypeAdapter(this);
		payTypeList.setAdapter(paytypeAdapter);
		payTypeList.setOnItemClickListener(new SmsToBuyItemClickListener(this));
		findViewById(R.id.bt_smstobuy_pay).setOnClickListener(this);
	}

	@Override
	void initData() {
		wxApi = WXAPIFactory.createWXAPI(this, null);
		pagerAdapter = new MyViewPagerAdapter(this, gridViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The dots move only when the indicator exists and there is more than one page;
				// with a single page nothing happens.
				if (indicator != null && gridViews.size() > 1)
					indicator.selectDot(position);
			}
		});
		loadMessageBuy();
	}

	/** 余额、剩余短信和套餐 */
	final void loadMessageBuy() {
		loadingDialog.show();
		NetworkUtil.sendRequest(this, "http://mobile.example/Bapp2_5/message_Buyinfo", null,
				new SmsToBuyInfoCallback(this));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads the balance and packages whenever the user comes back to this screen.
		loadMessageBuy();
	}

	/** 余额抵扣后的应付金额 */
	final void calculatePayMoney() {
		// The price comes from the global ApiConstants.defaultPrice, which
		// ComboAdapter.onItemClick sets from the selected package.
		BigDecimal price = new BigDecimal(ApiConstants.defaultPrice);
		BigDecimal left = BigDecimal.ZERO;
		try {
			left = new BigDecimal(balance);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With a balance of 12.00 and a price of 10, the result is 0.00 with standard 1. With a
		// balance of 3.5 and a price of 10, the result is 10 - 3.5 = 6.50 with standard 2, rounded
		// half up to two places.
		if (left.compareTo(price) >= 0) {
			payMoney = "0.00";
			payStandard = "1";
		} else {
			payMoney = price.subtract(left).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
			payStandard = "2";
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		case R.id.bt_smstobuy_pay:
			pay();
			break;
		default:
			break;
		}
	}

	private void pay() {
		// Without a selected package, no order is requested and the loading dialog is not shown.
		if (selectedCombo == null) {
			ToastUtil.showShort(this, "请选择短信套餐");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("id", selectedCombo.getId());
		params.put("paystandard", payStandard);
		loadingDialog.show();
		// payType 0 means WeChat; any other value goes to Alipay.
		if (payType == 0) {
			NetworkUtil.sendRequest(this, "http://mobile.example/Bapp2_5/message_Wxpayorder", params,
					new SmsToBuyWechatPayCallback(this));
		} else {
			NetworkUtil.sendRequest(this, "http://mobile.example/Bapp2_5/message_Alipayorder", params,
					new SmsToBuyOrderCallback(this));
		}
	}

	/** 支付宝支付，结果由handler5处理 */
	final void startAlipayPay(String orderId, String subject, String body, String price) {
		// Builds the order as key="value" pairs joined by &. subject, body and price are inserted
		// as given, without escaping.
		String orderInfo = "partner=\"" + ALIPAY_PARTNER + "\"&seller_id=\"" + ALIPAY_SELLER
				+ "\"&out_trade_no=\"" + orderId + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + price + "\"&notify_url=\"" + ALIPAY_NOTIFY_URL
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		String sign = RsaSigner.sign(orderInfo, ALIPAY_RSA_PRIVATE);
		try {
			// The signature is URL-encoded before it is appended. If encoding fails, the raw
			// signature is used.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
		// The payment runs on a separate thread with the fully signed string.
		new Thread(new SmsToBuyPayRunnable(this, payInfo)).start();
	}

	/** 微信支付签名：参数按序拼接后加商户密钥，MD5后转大写 */
	final String buildSignString(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		// Parameters are joined in the list's order, so callers must supply them in the order the
		// signature expects. For example, a=1 and b=2 give "a=1&b=2&key=" followed by the key.
		for (NameValuePair param : params) {
			sb.append(param.getName()).append('=').append(param.getValue()).append('&');
		}
		sb.append("key=").append(WECHAT_API_KEY);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Each byte becomes two upper-case hex digits, so the 16-byte MD5 digest yields 32
				// characters. On any failure the method returns null.
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 每页4个套餐 */
	class ComboAdapter extends BaseAdapter implements OnItemClickListener {
		private List<SmsToBuyBean> list;
		private int page;

		ComboAdapter(List<SmsToBuyBean> list, int page) {
			this.list = list;
			this.page = page;
		}

		@Override
		public int getCount() {
			// Counts the items on this page. For example, 6 packages on page 1 give min(4, 6-4) =
			// 2, which map to list indices 4 and 5.
			return Math.min(4, list.size() - page * 4);
		}

		@Override
		public Object getItem(int position) {
			return list.get(page * 4 + position);
		}

		@Override
		public long getItemId(int position) {
			return page * 4 + position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SmsToBuyBean bean = list.get(page * 4 + position);
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_smstobuy_combo, parent, false);
			}
			TextView numberView = ViewFinder.findViewCached(convertView, R.id.tv_item_smstobuy_number);
			TextView moneyView = ViewFinder.findViewCached(convertView, R.id.tv_item_smstobuy_money);
			numberView.setText(bean.getMessageNumber() + "条");
			moneyView.setText("￥" + bean.getMoney());
			// Selection is decided by object identity with selectedCombo, not by id.
			boolean selected = bean == selectedCombo;
			convertView.setBackgroundColor(selected ? getResources().getColor(R.color.accent) : Color.WHITE);
			numberView.setTextColor(selected ? Color.WHITE : getResources().getColor(R.color.text_dark));
			moneyView.setTextColor(selected ? Color.WHITE : getResources().getColor(R.color.text_gray));
			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position is local to the page, so the page offset is added back to find the package.
			selectedCombo = list.get(page * 4 + position);
			messageNumber = selectedCombo.getMessageNumber();
			// Writes the global default price, which calculatePayMoney reads next.
			ApiConstants.defaultPrice = selectedCombo.getMoney();
			// Every page is refreshed so that a highlight left on another page is cleared.
			for (GridView gridView : gridViews.values()) {
				((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
			}
			calculatePayMoney();
			payMoneyView.setText("￥" + payMoney);
		}
	}
}
