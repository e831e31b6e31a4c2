// Stand-in for the WeChat SDK (its old com.tencent.mm.sdk line is not served): a WeChat Pay request.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
