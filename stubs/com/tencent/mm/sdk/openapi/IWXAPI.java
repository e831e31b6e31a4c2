// Stand-in for the WeChat SDK (billing): the app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
	/** False when the request did not reach WeChat. */
	boolean sendReq(PayReq request);
}
