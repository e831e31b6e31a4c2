/*
 * Lists scanned Wi-Fi networks, each row a text view holding the network's SSID with an icon on
 * its left. getView makes two choices: hasEncryption searches the capabilities string to choose
 * between the lock and no-lock drawable sets, and the absolute signal level picks one of five
 * drawables within that set. The chosen drawable passes through the drawable field, which each
 * getView call overwrites before it is used.
 */
package com.velrania.hotshops.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.WifiList;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.ViewFinder;

import java.util.List;

/**
 * 扫描界面wifi列表适配器
 */
public class BindingWifiAdapter2 extends BaseAdapter {

	private Context context;
	private List<WifiList> wifiList;
	private static final String TAG = "BindingWifisAdapter";
	/**
	 * Holds only the drawable picked by the latest getView call; it is reassigned on every call
	 * and carries nothing from one row to the next.
	 */
	private Drawable drawable;

	public BindingWifiAdapter2(Context context, List<WifiList> wifiList) {
		// The list is dereferenced here, so a null list fails at construction.
		LogUtil.debug(TAG, wifiList.toString());
		this.context = context;
		this.wifiList = wifiList;
	}

	@Override
	public int getCount() {
		return wifiList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WifiList wifiList2 = wifiList.get(position);
		String SSID = wifiList2.getSSID();
		int level = wifiList2.getLevel();
		String capabilities = wifiList2.getCapabilities();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_bindingwifi, null);
		}
		TextView TextView = (TextView) ViewFinder.findViewCached(convertView,
				R.id.tv_item_bindingwifi_textimg);
		//判断capabilities是否含有加密信息,即判断该Wifi是否为加密Wifi,并作出相应操作.
		if (hasEncryption(capabilities)) {
			//加密Wifi
			//需要密码
			if (Math.abs(level) > 85) {
				// The level's magnitude is tested against 85, 75, 65 and 55, and the first match
				// wins: a level of -70 gives 70, which fails 85 and 75 but passes 65, so lockwifi2
				// is chosen; any magnitude of 55 or less falls through to lockwifi4.
				drawable = context.getResources().getDrawable(
						R.drawable.lockwifi);
			} else if (Math.abs(level) > 75) {
				drawable = context.getResources().getDrawable(
						R.drawable.lockwifi1);
			} else if (Math.abs(level) > 65) {
				drawable = context.getResources().getDrawable(
						R.drawable.lockwifi2);
			} else if (Math.abs(level) > 55) {
				drawable = context.getResources().getDrawable(
						R.drawable.lockwifi3);
			} else {
				drawable = context.getResources().getDrawable(
						R.drawable.lockwifi4);
			}
		} else {

			// The no-lock set uses the same thresholds, so a given level lands on the same
			// position among nolockwifi to nolockwifi4.
			if (Math.abs(level) > 85) {
				drawable = context.getResources().getDrawable(
						R.drawable.nolockwifi);
			} else if (Math.abs(level) > 75) {
				drawable = context.getResources().getDrawable(
						R.drawable.nolockwifi1);
			} else if (Math.abs(level) > 65) {
				drawable = context.getResources().getDrawable(
						R.drawable.nolockwifi2);
			} else if (Math.abs(level) > 55) {
				drawable = context.getResources().getDrawable(
						R.drawable.nolockwifi3);
			} else {
				drawable = context.getResources().getDrawable(
						R.drawable.nolockwifi4);
			}
		}

		// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
		// to its minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		TextView.setCompoundDrawables(drawable, null, null, null);
		TextView.setText(SSID);
		return convertView;
	}
	/**
	 * 判断wifi是否加密
	 * 
	 * @param capabilities
	 *            wifi属性集合
	 * @return true:wifi已加密
	 */
	private boolean hasEncryption(String capabilities) {
		// Each matching keyword overwrites enc, but only whether enc ends up non-empty is
		// returned. The search is case-insensitive, so "[WPA2-PSK-CCMP][ESS]" yields true and
		// "[ESS]" alone yields false.
		String enc = "";
		if (capabilities.toUpperCase().contains("WPA-PSK")) {
			enc = "WPA";
		}

		if (capabilities.toUpperCase().contains("WPA2-PSK")) {
			enc = "WPA2";
		}

		if (capabilities.toUpperCase().contains("WPA-PSK")
				&& capabilities.toUpperCase().contains("WPA2-PSK")) {
			enc = "WPA/WPA2";
		}

		if (capabilities.toUpperCase().contains("WEP")) {
			enc = "WEP";
		}
		return !TextUtils.isEmpty(enc);
	}
}
