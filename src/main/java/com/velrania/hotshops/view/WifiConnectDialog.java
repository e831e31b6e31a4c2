/*
 * Asks for a Wi-Fi network's password in a dialog showing the network's SSID. It has a password
 * field, a show-password checkbox, and connect and close buttons. The helper listeners in this
 * package read the package-private fields context, wifiList, passwordInput and preferences
 * directly. Those fields exist only after onCreate has run.
 */
package com.velrania.hotshops.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.WifiList;

public class WifiConnectDialog extends AlertDialog {
	Context context;

	WifiList wifiList;
	private CheckBox showPasswordCheck;
	EditText passwordInput;
	private TextView ssidText;
	private Button connectButton;
	private Button closeButton;
	SharedPreferences preferences;

	public WifiConnectDialog(Context context, WifiList wifiList,
			SharedPreferences preferences) {
		super(context);
		this.context = context;
		this.wifiList = wifiList;
		this.preferences = preferences;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views can only be found after the layout is set, and the listeners need the found views,
		// so this order must stay.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_dialog);
		// Only the buttons close the dialog; touching outside it does not.
		setCanceledOnTouchOutside(false);
		findViews();
		initListeners();
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the soft keyboard, so
		// the password field can take typed input.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	}

	private void initListeners() {
		ssidText.setText(wifiList.getSSID());// 获取wifi名称
		closeButton.setOnClickListener(new CloseClickListener(this));
		showPasswordCheck
				.setOnCheckedChangeListener(new PasswordToggleListener(this));
		connectButton.setOnClickListener(new ConnectClickListener(this));
	}

	private void findViews() {
		showPasswordCheck = (CheckBox) findViewById(R.id.cb_wifi_dialog_openclose);
		passwordInput = (EditText) findViewById(R.id.et_wifi_dialog_pass);
		ssidText = (TextView) findViewById(R.id.tv_wifi_dialog_ssid);
		connectButton = (Button) findViewById(R.id.b_wifi_dialog_connect);
		closeButton = (Button) findViewById(R.id.b_wifi_dialog_close);
	}

}
