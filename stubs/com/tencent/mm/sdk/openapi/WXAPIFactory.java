// Stand-in for the WeChat SDK (billing): there is no WeChat app on this host, so no request reaches
// WeChat and no order is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean sendReq(PayReq request) {
				// Always false here, while the WeChat SDK returns true once a request is handed to
				// WeChat.
				return false;
			}
		};
	}
}
