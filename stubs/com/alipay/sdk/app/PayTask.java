// Stand-in for the Alipay SDK's PayTask (billing): no payment can be made here, so pay() answers as an
// order the user cancelled (resultStatus 6001); only a test's own call to payNextOrder() makes the next
// order paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean payNext;

	/**
	 * The activity goes unused here; Alipay's PayTask shows its payment screen over it.
	 */
	public PayTask(Activity activity) {
	}

	/** Called from a worker thread, as the SDK requires; answers "resultStatus={..};memo={..};result={..}". */
	public String pay(String orderInfo) {
		synchronized (PayTask.class) {
			if (payNext) {
				payNext = false;
				return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
			}
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}

	/** Test hook: the next order is paid. */
	public static synchronized void payNextOrder() {
		payNext = true;
	}
}
