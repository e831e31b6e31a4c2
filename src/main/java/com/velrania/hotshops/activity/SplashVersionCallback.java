/*
 * Callback for the version check on the splash screen. It stores the new version's name, download
 * link, notes and local APK path on SplashActivity, then either shows the update dialog or moves
 * on; onFinish calls checkVersion again.
 */
package com.velrania.hotshops.activity;

import android.os.Environment;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;

import java.io.File;

import org.json.JSONObject;

class SplashVersionCallback implements RequestCallback {
	final SplashActivity activity;
	private final int localVersion;
	
	SplashVersionCallback(SplashActivity activity, int localVersion) {
		this.activity = activity;
		this.localVersion = localVersion;
	}
	
	@Override
	public void onFinish() {
		activity.checkVersion();
	}

	@Override
	public void onError(int code, String message) {
		
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		try {
			LogUtil.debug("SplashActivity", jsonObject.toString());
			
			JSONObject dataObj = jsonObject.getJSONObject("data");
			int serverVersion = dataObj.getInt("version_id");
			activity.newVersionName = dataObj.getString("version_name");
			activity.newVersionUrl = dataObj.getString("download");
			activity.updateNotes = dataObj.getString("expain");
			// The APK name includes the version name, so a version named 2.1 is saved as
			// aijieshops_2.1.apk in the public Downloads folder.
			activity.apkUrl = "aijieshops_" + activity.newVersionName + ".apk";
			activity.apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), activity.apkUrl);
			int forcelyFlag = dataObj.getInt("force");
			
			// The dialog appears only when the server version is newer and force is 1; a newer
			// version with any other force value is skipped, and the app goes to the next page.
			if (localVersion < serverVersion && forcelyFlag == 1) {
				//提示对话框
				activity.showUpdateDialog();
			} else {													
				activity.enterNextPage();																		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onNoNetwork() {
		
	}

}
