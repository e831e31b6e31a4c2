/*
 * Shows sales and order statistics for the last 7 or 30 days and draws a line chart of orders,
 * payments and deliveries. loadData stores the chosen range, resets firstLoad and shows the shared
 * loading dialog. It then fires the sales and order requests together, and each callback is built
 * with the activity and the day count. drawChart reads the per-day maps through dayValue, which
 * turns each "1".."N" entry into a float. The chart is painted into a fixed 720×400 bitmap and set
 * on chartView, so it scales with the ImageView and not with the screen.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据统计：销售额、订单数，近N天的订单走势图
 */
public class DatastatisticActivity extends BaseActivity {

	// 每天的数据，key 为 "1".."N"
	Map<String, String> orderData = new HashMap<String, String>();
	Map<String, String> paymentData = new HashMap<String, String>();
	Map<String, String> deliveryData = new HashMap<String, String>();
	Map<String, String> salesData = new HashMap<String, String>();
	TextView allSalesMoneyView, todaySalesMoneyView, orderNumberView, payNumberView, sendOrderView;
	boolean firstLoad = true;			// 本次加载的第一个订单数据返回时画图
	int dayRange = 7;					// 统计天数
	private ImageView chartView;

	@Override
	void initView() {
		setContentView(R.layout.activity_datastatistic);
		TextView titleBackView = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleBackView.setText("数据统计");
		titleBackView.setOnClickListener(this);
		allSalesMoneyView = (TextView) findViewById(R.id.tv_datastatistic_allsales);
		todaySalesMoneyView = (TextView) findViewById(R.id.tv_datastatistic_todaysales);
		orderNumberView = (TextView) findViewById(R.id.tv_datastatistic_ordernumber);
		payNumberView = (TextView) findViewById(R.id.tv_datastatistic_paynumber);
		sendOrderView = (TextView) findViewById(R.id.tv_datastatistic_sendorder);
		chartView = (ImageView) findViewById(R.id.iv_datastatistic_chart);
		findViewById(R.id.ll_datastatistic_sales).setOnClickListener(this);
		findViewById(R.id.rb_datastatistic_7day).setOnClickListener(this);
		findViewById(R.id.rb_datastatistic_30day).setOnClickListener(this);
	}

	@Override
	void initData() {
		// The first load uses 7 days, which matches the default of dayRange and the 7-day radio
		// button.
		loadData(7);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		case R.id.ll_datastatistic_sales:
			startActivity(new Intent(this, DataStatisticSalesListActivity.class));
			break;
		case R.id.rb_datastatistic_7day:
			loadData(7);
			break;
		case R.id.rb_datastatistic_30day:
			loadData(30);
			break;
		default:
			break;
		}
	}

	private void loadData(int days) {
		// dayRange and firstLoad are reset before either request goes out. Both requests then run
		// at the same time, and their replies can arrive in either order.
		dayRange = days;
		firstLoad = true;
		loadingDialog.show();
		loadProfitData(days);
		loadOrderData(days);
	}

	/** 销售额统计 */
	final void loadProfitData(int count) {
		RequestParams params = new RequestParams();
		// The day count is sent as a decimal string, for example 30 becomes "30".
		params.put("daynumber", count + "");
		NetworkUtil.sendRequest(this, "http://api.shopserver.example/Bapp2_5/sales_Statistics", params,
				new SalesStatsCallback(this, count));
	}

	/** 订单统计 */
	final void loadOrderData(int count) {
		RequestParams params = new RequestParams();
		params.put("daynumber", count + "");
		NetworkUtil.sendRequest(this, "http://api.shopserver.example/Bapp2_5/order_Statistics", params,
				new OrderStatsCallback(this, count));
	}

	/** 画近days天的订单、支付、发货折线 */
	final void drawChart(int days) {
		// The plot box runs from (30,20) to (700,370) inside the 720×400 bitmap, so the drawable
		// area is 670 px wide and 350 px tall.
		int width = 720, height = 400, left = 30, top = 20, right = 700, bottom = 370;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(3);
		paint.setColor(getResources().getColor(R.color.c_line));
		// The x axis runs along the bottom edge of the plot box and the y axis along its left
		// edge.
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);

		// Only the order, payment and delivery maps are plotted, and salesData is not. colors[i]
		// is the colour for lines[i], so both arrays must keep the same order.
		Map<?, ?>[] lines = { orderData, paymentData, deliveryData };
		int[] colors = { getResources().getColor(R.color.scr1_chart_order),
				getResources().getColor(R.color.scr1_chart_payment),
				getResources().getColor(R.color.scr1_chart_delivery) };
		// max starts at 1, so the division below never divides by zero. Data that is all zeros
		// draws flat on the baseline, and values at or below 1 are scaled against 1.
		float max = 1;
		for (Map<?, ?> line : lines) {
			for (int day = 1; day <= days; day++) {
				max = Math.max(max, dayValue(line, day));
			}
		}
		// With 7 days the step is 670/6 ≈ 111.7 px per day. With 1 day the step is 0, and the loop
		// below draws nothing because it starts at day 2.
		float step = days > 1 ? (right - left) / (float) (days - 1) : 0;
		for (int i = 0; i < lines.length; i++) {
			paint.setColor(colors[i]);
			for (int day = 2; day <= days; day++) {
				// Each segment joins day-1 to day. y is bottom - 350*value/max, so a value equal
				// to max lands at top (20) and 0 lands at 370. For example, max 10 and value 5
				// give 195.
				canvas.drawLine(left + step * (day - 2), bottom - (bottom - top) * dayValue(lines[i], day - 1) / max,
						left + step * (day - 1), bottom - (bottom - top) * dayValue(lines[i], day) / max, paint);
			}
		}
		chartView.setImageBitmap(bitmap);
	}

	/**
	 * A missing key gives null, and parsing null throws. A non-numeric string throws
	 * NumberFormatException. Both are caught and become 0, so gaps plot on the baseline.
	 */
	private float dayValue(Map<?, ?> data, int day) {
		try {
			return Float.parseFloat((String) data.get(day + ""));
		} catch (Exception e) {
			return 0;
		}
	}
}
