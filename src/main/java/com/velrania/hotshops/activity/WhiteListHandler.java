/*
 * Message handler for NeedAddWhiteListActivity: a message with what 1 starts the slide-on
 * animation, and other codes are ignored.
 */
package com.velrania.hotshops.activity;

import android.os.Handler;
import android.os.Message;

class WhiteListHandler extends Handler {

	final NeedAddWhiteListActivity activity;
	
	WhiteListHandler(NeedAddWhiteListActivity act){
		activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.startSlideOnAnimation();
			break;
		default:
			break;
		}
	}
}
