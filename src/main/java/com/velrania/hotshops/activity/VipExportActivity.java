/*
 * Shows a static text screen in which one run of the layout's text is coloured; the back label
 * finishes it.
 */
package com.velrania.hotshops.activity;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.velrania.hotshops.R;

public class VipExportActivity extends BaseActivity {
	private TextView comText;
	
	@Override
	void initView() {
		setContentView(R.layout.activity_vipexport);
		findViewById(R.id.tv_vipexport_back).setOnClickListener(this);
		comText = (TextView) findViewById(R.id.tv_vipexport_com);
	}

	@Override
	void initData() {
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder(comText.getText().toString());
		// Colours the characters at indexes 10 to 21 (12 characters, since the end 22 is
		// exclusive) in #00bcfe, so the layout text must be at least 22 characters long or setSpan
		// throws.
		stringBuilder.setSpan(
				new ForegroundColorSpan(Color.parseColor("#00bcfe")), 
				10, 
				22, 
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			);
		comText.setText(stringBuilder);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_vipexport_back:
			finish();
			break;
		}
	}
}
