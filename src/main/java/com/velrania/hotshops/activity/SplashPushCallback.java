/*
 * JPush alias result callback for SplashActivity that only logs: code 0 is logged as successful
 * registration and any other code is logged as a failure with its value.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;

import java.util.Set;

class SplashPushCallback implements cn.jpush.android.api.TagAliasCallback {
	final SplashActivity activity;
	
	SplashPushCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tag) {
		// 设置别名回调
		switch (code) {
			case 0:
				LogUtil.info("SplashActivity", "极光注册成功");
				break;
			default:
				LogUtil.info("SplashActivity", "极光注册失败:" + code);
		}
	}

}
