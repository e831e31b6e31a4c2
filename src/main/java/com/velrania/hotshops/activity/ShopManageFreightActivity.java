/*
 * Edits the default freight charge. initView reads the current value from the "charges" extra and
 * wires the field and the back and done title views. initData, which relies on both being set,
 * prefills the field and schedules FreightShowKeyboardTask. Tapping the title text calls
 * saveFreight, which posts the field's text with type 2 and hands the activity to
 * FreightSaveCallback.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

import java.util.Timer;

/**
 * 默认运费设置
 */
public class ShopManageFreightActivity extends BaseActivity {

	Context context = ShopManageFreightActivity.this;
	EditText freightEdit;
	private TextView titleBack, titleText;
	private String charges;

	@Override
	void initView() {
		setContentView(R.layout.activity_shop_manage_freight);
		titleBack = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleText = (TextView) findViewById(R.id.tv_include_public_title_text);
		titleBack.setText("运费设置");
		titleText.setText("完成");
		charges = getIntent().getStringExtra("charges");
		freightEdit = (EditText) findViewById(R.id.et_shop_manage_freight);
		freightEdit.addTextChangedListener(new FreightPriceTextWatcher(this));
		titleBack.setOnClickListener(this);
		titleText.setOnClickListener(this);
	}

	@Override
	void initData() {
		// A missing or empty value leaves the field blank.
		if (!StringUtil.isEmpty(charges)) {
			freightEdit.setText(charges);
			// Puts the cursor after the prefilled text, for example at index 2 after "10".
			freightEdit.setSelection(charges.length());
		}
		// The task runs once, 998 ms later, on the Timer's own thread rather than the UI thread.
		new Timer().schedule(new FreightShowKeyboardTask(this), 998l);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		case R.id.tv_include_public_title_text:
			saveFreight();
			break;
		}
	}

	/** 保存运费 */
	final void saveFreight() {
		loadingDialog.show();
		RequestParams params = new RequestParams();
		// The text is sent exactly as typed; no number check happens here.
		params.put("message", freightEdit.getText().toString());
		params.put("type", 2);
		NetworkUtil.sendRequest(this, "http://mapp.shop.example/Bapp2_5/setmicro_ShopManage", params,
				new FreightSaveCallback(this));
	}
}
