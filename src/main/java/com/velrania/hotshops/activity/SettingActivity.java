/*
 * Settings screen that connects menu rows to About, password change, feedback, phone binding,
 * update check and logout. Each onResume asks the server for the phone-binding state and the
 * latest version, with the replies going to helper callbacks that receive this activity. The
 * update dialog either offers to install an APK already in public Downloads or starts a download.
 * A receiver registered in initData and unregistered in onDestroy installs the APK once the
 * finished download's id matches downloadId.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.AppUpdateInfo;
import com.velrania.hotshops.db.PushMsgDao;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.io.File;

/**
 * 我的界面
 */
public class SettingActivity extends BaseActivity {
	private static final String TAG = "SettingActivity";

	ImageView newUpdateIcon;
	ImageView noPhoneIcon;
	TextView phoneNumberView;
	private File apkFile;
	PushMsgDao pushMsgDao;
	private Context context;
	String phoneNumber;
	AppUpdateInfo updateInfo;
	/**
	 * -1 means the state is not known yet, 1 opens the change-phone screen, and any other value
	 * opens the binding screen.
	 */
	int phoneBindState = -1;
	/**
	 * android 系统下载的，下载完成时候发出的广播的ID
	 */
	long downloadId;

	private DownloadCompleteReceiver downloadReceiver;

	@Override
	void initView() {
		setContentView(R.layout.activity_mysetting);

		context = this;
		findViewById(R.id.tv_mysetting_back).setOnClickListener(this);
		findViewById(R.id.rl_mysetting_about).setOnClickListener(this);
		findViewById(R.id.rl_mysetting_change_pwd).setOnClickListener(this); // 修改密码
		findViewById(R.id.rl_mysetting_logoff).setOnClickListener(this);
		findViewById(R.id.rl_mysetting_register).setOnClickListener(this);
		findViewById(R.id.rl_mysetting_feedback).setOnClickListener(this); // 反馈与建议
		noPhoneIcon = (ImageView) findViewById(R.id.iv_mysetting_nocellphonenumber);
		phoneNumberView = (TextView) findViewById(R.id.tv_settings_nocellphonenumber);
		findViewById(R.id.rl_mysetting_nocellphonenumber).setOnClickListener(this); // 绑定手机号码
		newUpdateIcon = (ImageView) findViewById(R.id.iv_mysetting_newupdate);
	}

	@Override
	void initData() {
		
		// The DAO is created only once and then reused.
		if (pushMsgDao == null) {
			pushMsgDao = new PushMsgDao(context);
		}
		
		// The receiver is registered here and unregistered in onDestroy, so initData must run for
		// every instance that reaches onDestroy.
		registerDownloadReceiver();	
	}
	
	/**
	 * 获取手机号绑定状态
	 */
	void loadPhoneBindState() {
		NetworkUtil.sendRequest(this, "http://app.server.example/BusinessData/getBindingPhoneState",null, new SettingPhoneBindCallback(this));
	}

	@Override
	protected void onResume() {
		// This runs on every resume, so the binding state is refreshed after coming back from the
		// bind or change-phone screens.
		loadPhoneBindState();
		// 检测应用更新
		checkAppUpdate();
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_mysetting_back: // 返回按钮
			finish();
			break;
		case R.id.rl_mysetting_about: // 关于我们
			openAbout();
			break;
		case R.id.rl_mysetting_change_pwd: // 修改密码
			openChangePwd();
			break;
		case R.id.rl_mysetting_logoff: // 检查新版本
			showUpdateDialog();
			break;
		case R.id.rl_mysetting_feedback: // 反馈与建议
			startActivity(new Intent(getApplicationContext(), FeedbackAdviceActivity.class));
			break;
		case R.id.rl_mysetting_nocellphonenumber: // 绑定手机号码
			// For example, a tap made before the first reply arrives finds -1 and only shows a
			// wait message.
			if (phoneBindState == -1) {
				ToastUtil.showShort(context, "请稍等...");
			} else {
				if (phoneBindState == 1) {
					Intent intent = new Intent(getApplicationContext(), AlterPhoneActivity.class);
					intent.putExtra("phoneNumber", phoneNumber);
					startActivity(intent);
				} else {
					startActivity(new Intent(getApplicationContext(), BindingPhoneActivity.class));
				}
			}
			break;
		case R.id.rl_mysetting_register: // 注销
			showLogoffDialog();
			break;

		default:
			break;
		}
	}

	private void openAbout() {
		startActivity(new Intent(getApplicationContext(), AboutActivity.class));
	}
	
	private void openChangePwd() {
		startActivity(new Intent(getApplicationContext(), PwdModifyActivity.class));
	}

	final void checkAppUpdate() {
		try {
			// The local versionCode is handed to the callback so it can compare versions. If the
			// package lookup fails, the exception is caught and no check is sent.
			int versionNumberLocal = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode; // 本地版本号
			RequestParams params = new RequestParams();
			params.put("type", "apk");
			NetworkUtil.sendRequest(this, "http://app.server.example/businessData/Checkapp", params, new SettingVersionCheckCallback(this, versionNumberLocal));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showUpdateDialog() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showShort(this, "当前无可用网络");
		} else if (updateInfo == null) {
			ToastUtil.showShort(this, "已经是最新版本");
		} else {
			String newVersionNumber = updateInfo.getVersionName();
			String des = updateInfo.getExplain();
			Dialog updateDialog = new Dialog(this, R.style.AlertDialog);
			updateDialog.setCanceledOnTouchOutside(true);
			updateDialog.setContentView(R.layout.alert_dialog);
			TextView desTV = (TextView) updateDialog.findViewById(R.id.tv_alert_content);
			desTV.setText("有新版本 " + newVersionNumber + "\n" + des + "\n\n是否更新？");
			Button confirmBt = (Button) updateDialog.findViewById(R.id.bt_alert_ok);
			// The file name comes from the version name, so version "2.1" becomes update_2.1.apk
			// in public Downloads.
			String apkName = "update_" + newVersionNumber + ".apk";
			// apkFile is kept in a field because installApk reads it later.
			apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkName);
			// An existing file is taken as finished, and the button switches to installing it
			// directly.
			if (apkFile != null && apkFile.exists()) {
				desTV.setText("有新版本 " + newVersionNumber + "\n" + des + "\n\n检测到新版本已下载完毕，是否安装？");
				confirmBt.setText("安装");
				confirmBt.setOnClickListener(new SettingConfirmListener(this, updateDialog));
			} else {
				confirmBt.setText("更新");
				confirmBt.setOnClickListener(new SettingDownloadListener(this,  apkName, newVersionNumber, updateDialog));
			}
			updateDialog.findViewById(R.id.bt_alert_cancle).setOnClickListener(new SettingDismissListener(this, updateDialog));
			updateDialog.show();
		}
	}
	
	/**
	 * 注册应用下载完成广播接收者
	 */
	private void registerDownloadReceiver() {
		downloadReceiver = new DownloadCompleteReceiver();
		registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(downloadReceiver);
	}

	/**
	 * 安装apk
	 */
	final void installApk() {
		// apkFile is set only by showUpdateDialog, so installing requires that dialog to have been
		// built first.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		startActivity(i);
	}
	/**
	 * 下载完成广播
	 */
	class DownloadCompleteReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
				// If the extra is missing, the value is -1, which never matches unless downloadId
				// is also -1.
				long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				// DOWNLOAD_COMPLETE is sent for every download on the device, so any id that does
				// not match is only logged.
				if (completeDownLoadId == downloadId) {
					// 是本次下载的任务，开始安装
					installApk();
				} else {
					LogUtil.info(TAG, "不是这个");
				}
			}
		}

	}
	/**
	 * 注销弹出框
	 */
	private void showLogoffDialog() {
		// The logout dialog reuses the same alert layout and style as the update dialog.
		Dialog updateDialog = new Dialog(this, R.style.AlertDialog);
		updateDialog.setCanceledOnTouchOutside(true);
		updateDialog.setContentView(R.layout.alert_dialog);
		TextView desTV = (TextView) updateDialog.findViewById(R.id.tv_alert_content);
		desTV.setText("确定注销账号吗？");
		Button confirmBt = (Button) updateDialog.findViewById(R.id.bt_alert_ok);
		confirmBt.setText("注销");

		confirmBt.setOnClickListener(new SettingLogoutListener(this, updateDialog));
		updateDialog.findViewById(R.id.bt_alert_cancle).setOnClickListener(new SettingCancelListener(this, updateDialog));
		updateDialog.show();	
	}
}
