/*
 * Implements press-twice-to-exit on CityActivity. Each click increments backCount, and a second
 * click inside the reset window broadcasts a "finish" intent. Otherwise a toast asks for one more
 * click.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.velrania.hotshops.util.ToastUtil;

class CityExitClickListener implements View.OnClickListener {

    final CityActivity activity;

    CityExitClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backCount++;
        // the click count is reset after two seconds
        new Handler().postDelayed(new CityExitResetTask(CityExitClickListener.this), 2000);
        // Every click posts its own reset, so the count reaches 2 only when two clicks land before
        // the first reset runs.
        if (activity.backCount == 2) {
            activity.getApplicationContext().sendBroadcast(new Intent("finish"));
        } else {
            ToastUtil.showShort(activity.getApplicationContext(), "再点一次退出应用");
        }
    }

}
