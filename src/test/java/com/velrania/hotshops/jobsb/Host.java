/*
 * Fakes the phone's side of the app for tests. It provides Wi-Fi scan results and a joined network
 * with its broadcasts, and a network location fix whose address a shadowed Geocoder returns. It
 * also provides a media store that maps scanned files to content Uris, and a camera or crop app
 * that answers a started activity with a picture. Places and Media keep static lists that fix,
 * phone and picture fill before a screen reads them. Media.file turns a file Uri or a Media
 * content Uri back into a file for both Shown and picture.
 */
package com.velrania.hotshops.jobsb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** What the phone hands the app: Wi-Fi scans and connections, location fixes with their address, pictures. */
final class Host {
	private Host() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static WifiManager wifi() {
		return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
	}

	static ScanResult network(String ssid, String bssid, String capabilities, int level) {
		// The frequency is fixed at 2412 MHz, channel 1 of the 2.4 GHz band, so only name,
		// address, capabilities and level vary.
		return ShadowScanResult.newInstance(ssid, bssid, capabilities, level, 2412);
	}

	static void scan(ScanResult... found) {
		// The results are copied into a new list, and calling scan with no networks clears them.
		shadowOf(wifi()).setScanResults(new ArrayList<>(Arrays.asList(found)));
	}

	/** Joined to a network: the connection, the Wi-Fi state and the broadcast the system sends. */
	static void connect(String ssid, String bssid) {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(info).setBSSID(bssid);
		shadowOf(wifi()).setConnectionInfo(info);
		// A connected Wi-Fi NetworkInfo is also registered with ConnectivityManager, so code
		// asking either service sees the same connection.
		NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
		// The broadcast lets receivers a screen registered react as they would to a real join.
		app().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, network));
	}

	/** The router refused the password. */
	static void wrongPassword() {
		// The supplicant broadcast with ERROR_AUTHENTICATING is how the platform reports a
		// rejected key.
		app().sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
	}

	/** The phone's last network fix; the geocoder names {@code lines} as its address (none: it knows none). */
	static void fix(double latitude, double longitude, String city, String... lines) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// The fix is stamped with the current time rather than zero.
		location.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		// The provider is both enabled and given the fix, for code that checks either.
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		// The list is cleared on every call, so a fix without lines leaves the geocoder with no
		// address instead of the previous one.
		Places.found.clear();
		if (lines.length > 0) {
			Address address = new Address(Locale.CHINA);
			address.setLocality(city);
			for (int i = 0; i < lines.length; i++)
				address.setAddressLine(i, lines[i]);
			Places.found.add(address);
		}
	}

	/** The platform's geocoding service. */
	@Implements(Geocoder.class)
	public static class Places {
		/**
		 * The list is static, so it outlives a test and only fix resets it.
		 */
		static final List<Address> found = new ArrayList<>();

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// Returns a copy of the list for any coordinates and ignores maxResults.
			return new ArrayList<>(found);
		}
	}

	/** A phone with Wi-Fi on and nothing in reach, and its media store. */
	static void phone() {
		// Called with no networks, scan leaves Wi-Fi on with empty results.
		scan();
		// Registered under the platform's media authority, so the app's media store calls reach
		// Media.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
	}

	/** The media store as far as a camera needs it: a file handed in to scan gets a content Uri standing for it. */
	public static class Media extends ContentProvider {
		/**
		 * A file's Uri number is its index plus one. onCreate empties the list.
		 */
		static final List<File> files = new ArrayList<>();

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// arg is the path of the file handed in. The Uri is numbered with the new list size,
			// so the first file gets .../media/1.
			files.add(new File(arg));
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + files.size()));
			return out;
		}

		static File file(Uri uri) {
			// File Uris map straight to their path. Media Uris count from 1, so .../media/1 is
			// files.get(0), and a last segment that is not a number makes parseInt throw.
			return "file".equals(uri.getScheme()) ? new File(uri.getPath()) : files.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
		}

		@Override
		public boolean onCreate() {
			files.clear();
			return true;
		}

		/**
		 * Queries, inserts, deletes and updates find and change nothing; only call and getType
		 * answer.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			// Every Uri is reported as JPEG, which matches what picture writes.
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	/** Robolectric's ImageDecoder can't read a file descriptor: a picture's Uri is shown as the phone would show it. */
	@Implements(ImageView.class)
	public static class Shown extends ShadowView {
		@RealObject
		private ImageView view;

		@Implementation
		protected void setImageURI(Uri uri) {
			// Decodes the file behind the Uri through Media.file, so both file and media Uris show
			// real pixels.
			view.setImageBitmap(BitmapFactory.decodeFile(Media.file(uri).getPath()));
		}
	}

	/** The camera or crop app the screen started last writes a picture where the screen asked, and returns. */
	static void picture(Activity screen, int side) throws Exception {
		// Takes the screen's pending request for a result; its EXTRA_OUTPUT Uri says where the
		// picture must go.
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		File file = Media.file((Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The parent folders are created first, since the screen may point into a folder that does
		// not exist yet.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// A blank side by side ARGB bitmap is written as a JPEG at quality 90.
		Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// The result is RESULT_OK with null data, so the screen has to read the picture from the
		// output Uri it chose.
		shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
	}
}
