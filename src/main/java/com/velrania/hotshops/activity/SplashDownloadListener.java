/*
 * Download button handler for the update dialog: it checks the connection, queues the new APK with
 * the system DownloadManager, stores the download id on SplashActivity, and then replaces the
 * dialog with progressDialog.
 */
package com.velrania.hotshops.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

class SplashDownloadListener implements OnClickListener {
	final SplashActivity activity;
	private final Dialog dialog;
	
	SplashDownloadListener(SplashActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}


	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// 检测网络
		if (!NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			ToastUtil.showShort(activity.getApplicationContext(), "当前无网络连接");
			dialog.dismiss();
			return;
		}
		
		DownloadManager downloadManager = (DownloadManager)activity.getSystemService(Context.DOWNLOAD_SERVICE);
		Request request = new Request(Uri.parse(activity.newVersionUrl));
		// 设置下载路径和文件名public外部存储
	    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, activity.apkUrl);
	    request.setMimeType("application/vnd.android.package-archive");
	    // 在下载管理界面中可见
	    request.setVisibleInDownloadsUi(true);
	    // 设置为可见和可管理 
	    if (Build.VERSION.SDK_INT >= 11) {
	    	request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
	    }
	    request.setTitle("爱街商家" + activity.newVersionName);
	    try {
	    	// enqueue fails when the system download manager is disabled; the toast asks the user
	    	// to turn it on, and the dialog stays open so the user can try again.
	    	activity.downloadId = downloadManager.enqueue(request);
	    } catch (Exception e) {
	    	ToastUtil.showLong(activity, "您的系统软件'下载管理器'未启动，请开启后重试");
	    	return;
	    }
		
		dialog.dismiss();
		activity.progressDialog.show();
	}

}
