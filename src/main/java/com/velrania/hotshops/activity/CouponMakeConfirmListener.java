/*
 * Confirms the expiry choice in CouponMakeActivity's date dialog. With the custom-range radio
 * checked, it requires both picked dates in order and then stores "start至end" as expiryDate.
 * Otherwise it stores the activity's default expiry and labels it as one year. The dialog closes
 * only after a value is stored; a failed check shows a toast and leaves the dialog open.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 选择日期，确认按钮事件处理
 */
class CouponMakeConfirmListener implements View.OnClickListener {

	private final Dialog dialog;
	private final RadioGroup dateGroup;
	final CouponMakeActivity couponMakeActivity;

	CouponMakeConfirmListener(CouponMakeActivity couponMakeActivity,
			RadioGroup dateGroup, Dialog dialog) {
		this.couponMakeActivity = couponMakeActivity;
		this.dateGroup = dateGroup;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		int selectId = dateGroup.getCheckedRadioButtonId();
		if (selectId == R.id.rg_coupon_make_edit_selectdate) {
			String startStr = couponMakeActivity.startTimeView.getText().toString();
			String endStr = couponMakeActivity.endTimeView.getText().toString();

			if (TextUtils.isEmpty(startStr)) {
				ToastUtil.showShort(couponMakeActivity.getApplicationContext(), "请选择开始时间");
				return;
			}

			if (TextUtils.isEmpty(endStr)) {
				ToastUtil.showShort(couponMakeActivity.getApplicationContext(), "请选择结束时间");
				return;
			}

			// startTime and endTime are the millisecond values stored by the date pickers. Equal
			// values pass, so a single-day range is accepted.
			if (couponMakeActivity.startTime > couponMakeActivity.endTime) {
				ToastUtil.showShort(couponMakeActivity.getApplicationContext(),
						"截止日不能早于起始日");
				return;
			}
			// The stored string joins the two picker texts with 至, and expiryDateView shows
			// exactly that string.
			couponMakeActivity.expiryDate = startStr + "至" + endStr;
			couponMakeActivity.expiryDateView.setText(couponMakeActivity.expiryDate);
		} else {
			// Any other checked id takes this branch, including -1 when no radio is checked.
			couponMakeActivity.expiryDate = couponMakeActivity.defaultExpiryDate();
			couponMakeActivity.expiryDateView.setText("一年有效");
		}
		LogUtil.debug("CouponsMakeActivity", "时间:" + couponMakeActivity.expiryDate);
		dialog.dismiss();
	}

}
