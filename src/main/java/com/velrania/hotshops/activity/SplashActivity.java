/*
 * Shows the splash screen and decides where the app goes next. On each resume it routes by stored
 * flags: to a delayed guide on first install, or to the city list when no city is stored or the
 * switch flag is 1. Otherwise it starts a version check, prepares the download progress dialog and
 * listens for finished downloads. The receiver installs the APK only for the download whose id
 * matches downloadId, and only if its signatures match the installed app. enterNextPage picks the
 * login, main, data-completion or employee screen from saved preferences, keeping the splash up at
 * least 2000 ms from the version check.
 */
package com.velrania.hotshops.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

	/**
	 * Stamped in onResume just before checkVersion; enterNextPage measures from it to keep the
	 * splash visible at least 2000 ms.
	 */
	private long startTime;
	public static final String TAG = "SplashActivity";
	private DownloadCompleteReceiver downloadReceiver;
	/**
	 * The receiver compares each completed download's id with this value and ignores every other
	 * download.
	 */
	long downloadId;

	@Override
	void initView() {
		setContentView(R.layout.activity_splash);
	}

	@Override
	void initData() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();

		// "unclearable" is a separate preferences file from the inherited preferences; a missing
		// isFirstInstall key counts as a first install.
		SharedPreferences sp = getSharedPreferences("unclearable", 0);
		boolean isFirst = sp.getBoolean("isFirstInstall", true);
		if (isFirst) {
			handler.postDelayed(new SplashGuideRunnable(this), 2000L);
		} else {
			// With no stored city the city list opens, and no version check or receiver is set up.
			String cityswitch = preferences.getString("cityswitch", "");
			if (StringUtil.isEmpty(cityswitch)) {
				startActivity(new Intent(this, CityListActivity.class));
			} else {

				int switchs = preferences.getInt("switch", 0);
				LogUtil.debug(TAG, switchs + "");
				// A switch value of 1 sends the user back to the city list as well; any other
				// value, including the default 0, continues to the version check.
				if (switchs == 1) {
					startActivity(new Intent(this, CityListActivity.class));
				} else {
					startTime = System.currentTimeMillis();
					checkVersion();

					// The dialog and receiver are created here so both exist before any download
					// can complete.
					initProgressDialog();
					downloadReceiver = new DownloadCompleteReceiver();
					registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
				}
			}
		}
	}

	ProgressDialog progressDialog;

	private void initProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("更新");
		progressDialog.setMessage("更新下载中，请稍等...");
		progressDialog.setCancelable(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (downloadReceiver != null) {
			// Guarded because the receiver is registered on only one branch of onResume, and
			// unregistering a receiver that was never registered throws IllegalArgumentException.
			unregisterReceiver(downloadReceiver);
		}
	}

	class DownloadCompleteReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
				// A missing extra yields -1, which only matches if downloadId is also -1.
				long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				if (downloadApkId != downloadId) {
					LogUtil.info(TAG, "不是这个");
				} else {
					// The progress dialog is not cancelable, so finishing the matching download is
					// what closes it before the installer opens.
					progressDialog.dismiss();
					installApk();
				}
			}
		}

	}

	// **************************************更新版本管理**************************************/

	String newVersionName;

	final void checkVersion() {
		// Without a network no request is sent; the only way on is the dialog button handled by
		// SplashExitListener.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("您当前无可用网络");
			builder.setPositiveButton("我知道了", new SplashExitListener(this));
			builder.create().show();
		} else {
			int versionCode;
			try {
				// getPackageInfo can throw NameNotFoundException; the catch below only prints it,
				// so no request goes out in that case.
				versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
				RequestParams p = new RequestParams();
				p.put("type", "apk");
				LogUtil.info(TAG, "检测版本：" + "http://mapp.merchant.example/businessData/Checkapp");
				// The installed versionCode is handed to the callback together with the request
				// for type "apk".
				NetworkUtil.sendRequest(getApplicationContext(), "http://mapp.merchant.example/businessData/Checkapp", p, new SplashVersionCallback(this, versionCode));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	String newVersionUrl;
	String updateNotes;

	final void showUpdateDialog() {
		// Nothing is shown until newVersionName has been set; the dialog cannot be cancelled, so
		// one of its two buttons must close it.
		if (newVersionName != null) {
			final Dialog dialog = new Dialog(this, R.style.AlertDialog);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.alert_dialog);
			final TextView tvContent = (TextView) dialog.findViewById(R.id.tv_alert_content);
			tvContent.setGravity(Gravity.LEFT);
			tvContent.setText("有新版本 " + newVersionName + "\n" + updateNotes + "\n是否更新？");
			Button btOk = (Button) dialog.findViewById(R.id.bt_alert_ok);

			// An APK already on disk turns the OK button into "install"; otherwise it offers
			// "update" and a download.
			if (apkFile != null && apkFile.exists()) {
				tvContent.setText("有新版本 " + newVersionName + "\n" + updateNotes + "\n\n检测到新版本已下载完毕，是否安装？");
				btOk.setText("安装");
				btOk.setOnClickListener(new SplashDialogCancelListener(this, dialog));
			} else {
				btOk.setText("更新");
				btOk.setOnClickListener(new SplashDownloadListener(this, dialog));
			}
			dialog.findViewById(R.id.bt_alert_cancle).setOnClickListener(new SplashDialogSkipListener(this, dialog));
			dialog.show();
		}
	}

	String apkUrl;
	File apkFile;

	final void installApk() {
		// Returns without opening the installer when the file is missing or its signatures differ
		// from the running app's.
		if (!matchesInstalledPackage(apkFile)) {
			LogUtil.info(TAG, "安装包签名与当前应用不一致");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	private boolean matchesInstalledPackage(File file) {
		if (file == null || !file.exists()) {
			return false;
		}
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// The archive must parse and carry this app's package name before signatures are
			// compared.
			if (archive == null || !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] archiveSigs = archive.signatures;
			Signature[] installedSigs = installed.signatures;
			if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0) {
				return false;
			}
			// Comparing as sets ignores order and duplicates: archive {A} and installed {A} match,
			// while archive {A, B} against installed {A} does not.
			return new HashSet<Signature>(Arrays.asList(archiveSigs)).equals(new HashSet<Signature>(Arrays.asList(installedSigs)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	final void enterNextPage() {
		Intent intent = null;
		String username = preferences.getString("username", "");
		// An empty username always leads to login, and no push alias is set.
		if (StringUtil.isEmpty(username)) {
			intent = new Intent(getApplicationContext(), LoginActivity.class);
		} else {
			setJPushAlias(username);
			int roleId = preferences.getInt("roleId", 0);
			// info defaults to 2, so for role 1 or 2 a missing key goes to MainActivity; only an
			// explicit 0 leads to ImproveDataActivity.
			int info = preferences.getInt("info", 2);
			switch (roleId) {
				case 1:
				case 2:
					if (info == 0) {
						intent = new Intent(getApplicationContext(), ImproveDataActivity.class);
					} else {
						intent = new Intent(getApplicationContext(), MainActivity.class);
					}
					break;
				case 4:
					intent = new Intent(getApplicationContext(), EmployeeActivity.class);
					break;
				default:
					// Any other role, including the default 0, falls back to login.
					intent = new Intent(getApplicationContext(), LoginActivity.class);
					break;
			}
		}
		long endTime = System.currentTimeMillis();
		long time = endTime - startTime;
		LogUtil.debug(TAG, time + "");
		// Example: if the version check took 700 ms, the thread sleeps 1300 ms before starting the
		// next screen.
		if (time < 2000) {
			try {
				Thread.sleep(2000 - time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		// Finishing removes the splash from the back stack.
		finish();

	}

	/**
	 * 设置JPush Alias
	 * 
	 * @param username
	 */
	private void setJPushAlias(String username) {
		// The username becomes the push alias, and every user gets this same single tag.
		String tag = "SBP2";
		Set<String> tags = new HashSet<String>();
		tags.add(tag);
		JPushInterface.setAliasAndTags(getApplicationContext(), username, tags, new SplashPushCallback(this));// 设置极光推送别名
	}

}
