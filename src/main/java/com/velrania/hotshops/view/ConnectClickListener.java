/*
 * Handles the connect button of WifiConnectDialog by reading package-private dialog fields: it
 * checks the typed password and asks WifiAdminUtil to join the network. On success it saves the
 * password in the dialog's SharedPreferences. The dialog is dismissed after every attempt that
 * passes the length check.
 */
package com.velrania.hotshops.view;

import android.view.View;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.util.WifiAdminUtil;

class ConnectClickListener
  implements View.OnClickListener
{
  final WifiConnectDialog dialog;

  ConnectClickListener(WifiConnectDialog dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View paramView) {
    // The cipher is picked from the capability string, upper-cased first so lowercase tags also
    // match; WPA is tested before WEP, so a string holding both yields WIFICIPHER_WPA.
    WifiConnector.WifiCipher localWifiCipher = null;
    if (this.dialog.wifiList.getCapabilities().toUpperCase().contains("WPA")) {
      localWifiCipher = WifiConnector.WifiCipher.WIFICIPHER_WPA;
    } else if (this.dialog.wifiList.getCapabilities().toUpperCase().contains("WEP")) {
      localWifiCipher = WifiConnector.WifiCipher.WIFICIPHER_WEP;
    }else{
    	localWifiCipher = WifiConnector.WifiCipher.WIFICIPHER_NOPASS;
    }
    final String str = this.dialog.passwordInput.getText()
      .toString();
    // Any password shorter than 8 characters is rejected with a toast and the dialog stays open;
    // for example a 7-character input returns here before any connection attempt.
    if (str.length() < 8) {
      ToastUtil.showShort(this.dialog.context, "密码不能少于8位");
      return;
    }

    // The SSID, the typed password and the raw capability string are handed over, and the boolean
    // result decides whether the password is stored.
    if (WifiAdminUtil.connectSecuredNetwork(dialog.context
    		,this.dialog.wifiList.getSSID(),str,this.dialog.wifiList.getCapabilities())) {
      LogUtil.debug("FreeWifiActivity", "连接成功");
      // commit() writes the preference synchronously, overwriting any earlier value under the key
      // "pass".
      this.dialog.preferences.edit().putString("pass", str).commit();
    }
    else{
    	LogUtil.debug("FreeWifiActivity", "连接失败");
    }
    this.dialog.dismiss();
  }
}
