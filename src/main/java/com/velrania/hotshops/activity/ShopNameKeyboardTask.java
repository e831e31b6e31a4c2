/*
 * Timer task that, when the timer fires, asks the InputMethodManager to show the soft keyboard for
 * the shop name editText. The manager is taken from the edit text's own context.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShopNameKeyboardTask extends TimerTask {
    final ShopManageShopSettingShopNameActivity activity;

    ShopNameKeyboardTask(ShopManageShopSettingShopNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) activity.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity.editText, 0);
    }
}
