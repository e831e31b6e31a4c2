/*
 * Dialog button listener that places a call through StringUtil.callPhone. It ignores which button
 * was pressed, so every button it is attached to does the same.
 */
package com.velrania.hotshops.activity;

import android.content.DialogInterface;

import com.velrania.hotshops.util.StringUtil;

/**
 * "免费申请服务" on the service dialog calls the service number.
 */
class ReleaseConfirmListener implements DialogInterface.OnClickListener {
	final VipActivity activity;

	ReleaseConfirmListener(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StringUtil.callPhone(activity);
	}
}
