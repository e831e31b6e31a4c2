/*
 * Shows the app's about page. initView wires the back button, the update row and the logo to this
 * activity's onClick, and initData fills the version label from the package manager. Tapping the
 * logo counts clicks. On exactly the fifth tap the label is replaced by a diagnostic block built
 * by getDeviceInfo.
 */
package com.velrania.hotshops.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity {

	protected static final String tag = "AboutActivity";
	private TextView versionText;
	/**
	 * Counts logo taps for the life of the activity and is never reset. The device info therefore
	 * appears once, on the fifth tap, and later taps leave the label as it is.
	 */
	private int clickCount;

	@Override
	void initView() {
		setContentView(R.layout.activity_about);
		versionText = (TextView) findViewById(R.id.tv_about_version);

		findViewById(R.id.tv_about_back).setOnClickListener(this);
		findViewById(R.id.rl_about_checkupdate).setOnClickListener(this);
		findViewById(R.id.iv_about_logo).setOnClickListener(this);
	}

	@Override
	void initData() {
		versionText.setText("当前版本：" + getAppVersion());
	}

	private String getAppVersion() { // 获取当前版本号
		PackageManager manager = this.getPackageManager();
		PackageInfo info = null;
		try {
			// Flag 0 asks for no extra package details, since only versionName is read.
			info = manager.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		return info.versionName; // 当前版本的版本号
	}

	private String getDeviceInfo() {// 获取手机信息
		String info = "";
		try {
			String macAddress = NetworkUtil.getWifiMac(getApplicationContext());
			String model = Build.MODEL;
			String release = Build.VERSION.RELEASE;
			String username =  preferences.getString("username", "");

			// An 11-character username is masked to its first three and last four characters, so
			// "12345678901" becomes "123***8901". Usernames of any other length are shown
			// unchanged.
			if (username.length()==11) {
				String bstr= username.substring(0, 3);
				String estr= username.substring(username.length()-4, username.length());
				username=bstr+"***"+estr;
			}
			
			int versionCode = getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionCode;

			String getApplicationCode=getPackageManager().getPackageInfo(
				getPackageName(), 0).versionName;

				// Marks the build by the host string: "false" if it contains "test", "bak" if it
				// contains "bak", otherwise "true".
				String isNormal = "true";
				if("http://mobile.example".contains("test"))
					    isNormal="false";
				else if("http://mobile.example".contains("bak"))
					isNormal="bak";
				info=getApplicationCode+"_"+versionCode + "\n手机mac："	+ macAddress + "\n"
						+"型号：" + model + "\n"
						+"系统：" + release + "\n"
						+"用户：" + username+"\n"+"正式："+isNormal;

		} catch (Exception e) {
			e.printStackTrace();
		}

		// If any lookup above throws, the partly built text is dropped and info keeps its initial
		// value.
		return info;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// logo
		case R.id.iv_about_logo:
			clickCount++;
			if(clickCount==5)
				versionText.setText("当前版本："+getDeviceInfo());
			break;
		// top back
		case R.id.tv_about_back:
			finish();
			break;
		
		default:
			break;
		}
	}
}
