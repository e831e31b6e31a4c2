/*
 * Sets up process-wide services when the app starts. These are a crash handler that writes a
 * report to external storage and then kills the process, the push service, the global image
 * loader, and the location manager used by requestLocation. requestLocation depends on onCreate
 * having created that manager, which holds because an Application's onCreate runs before any
 * activity, service or receiver is created.
 */
package com.velrania.hotshops.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyApplication extends Application {
	/**
	 * Set in onCreate and null before it.
	 */
	LocationManagerProxy locationManager = null;
	protected static final String TAG = "MyApplication";
	public interface LocationCallback{
		public void onLocationChanged(AMapLocation location);
	}
	

	// 崩溃时把设备信息、堆栈和版本写入外部存储后结束进程
	private class CrashHandler implements Thread.UncaughtExceptionHandler {

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			// The report is written first, because nothing after killProcess runs.
			saveCrashLog(ex);
			android.os.Process.killProcess(android.os.Process.myPid());
		}

		private void saveCrashLog(Throwable throwable) {
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			throwable.printStackTrace(printWriter);
			String result = stringWriter.toString();
			LogUtil.error("MyApplication", result);
			try {
				StringBuilder stringBuilder = new StringBuilder();
				File sdcard = Environment.getExternalStorageDirectory();
				String fileName = sdcard.getAbsolutePath();
				File file = new File(fileName, "aijee_shop.txt");
				// append is false, so each crash overwrites the previous report in the same file.
				FileOutputStream fos = new FileOutputStream(file, false);

				// Every static field of Build, such as the model and the manufacturer, is dumped
				// first. Each is read by reflection with a null receiver because the fields are
				// static.
				for (final Field field : Build.class.getDeclaredFields()) {
					final String fieldName = field.getName();
					// A field that cannot be read is skipped, so the rest of the log is still
					// written.
					try {
						field.setAccessible(true);
						final String value = String.valueOf(field.get(null));
						stringBuilder.append(fieldName + ":" + value + "\n");
					} catch (Exception fieldError) {
						// skip this field
					}
				}

				// The report order is device fields, stack trace, app version code and name, then
				// the time of the crash.
				stringBuilder.append(result);
				PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
				int verCode = info.versionCode;
				String verName = info.versionName;
				stringBuilder.append("\n\n" + "VersionCode: " + verCode + "\n");
				stringBuilder.append("VersionName: " + verName + "\n");
				SimpleDateFormat spd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String date = spd.format(new Date(System.currentTimeMillis()));
				stringBuilder.append("ErrorTime: " + date + "\n\n\n\n\n");
				byte[] bs = stringBuilder.toString().getBytes();
				fos.write(bs);
				fos.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Installed first, so crashes during the rest of this setup are also recorded.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
		// 设置是否开启debug模式
		JPushInterface.setDebugMode(true);
		// 启动推送
		JPushInterface.init(this);
		// Images are cached both in memory and on disk by default.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc().build();
		// LIFO loads the most recently requested images first. Only one size of each image is kept
		// in memory, and disk files are named by the MD5 of their URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options)
				.threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).imageDownloader(new BaseImageDownloader(this) {
					// pictures follow the hotshops.server setting as the requests do
					@Override
					protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
						return super.getStreamFromNetwork(NetworkUtil.serverUrl(context, imageUri), extra);
					}
				}).build();
		ImageLoader.getInstance().init(config);
		locationManager = LocationManagerProxy.getInstance(this);
	}

	public void requestLocation(LocationCallback locationCallback){
		// Asks the "lbs" provider for updates with a 2000 ms interval and a 10 m distance. The
		// callback is wrapped in a LocationResultListener together with this application.
		locationManager.requestLocationData("lbs", 2000, 10, new LocationResultListener(this, locationCallback));
	}
}
