/*
 * Routes messages to the whitelist activity's animation method.
 */
package com.velrania.hotshops.activity;

import android.os.Handler;
import android.os.Message;

/**
 * UserWhiteListActivity 的消息处理器
 */
class UserWhiteListHandler extends Handler {
    final UserWhiteListActivity activity;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates it.
     */
    UserWhiteListHandler(UserWhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only what == 1 is handled, and it starts the slide-on animation. Other codes are
            // ignored.
            case 1:
                activity.startSlideOnAnim();
                break;
        }
    }
}
