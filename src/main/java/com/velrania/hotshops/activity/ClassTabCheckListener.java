/*
 * Jumps the pinned-header product list to the class whose numeric id matches the checked tab id.
 * The jump runs only while firstLoad is true. During it, needRefresh is held false until
 * ResetScrollFlagRunnable restores it 600 ms later.
 */
package com.velrania.hotshops.activity;

import android.os.Handler;
import android.widget.RadioGroup;

import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.LogUtil;

class ClassTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ProductManagerActivity activity;

    ClassTabCheckListener(ProductManagerActivity productManagerActivity) {
        this.activity = productManagerActivity;
    }

    public void onCheckedChanged(RadioGroup group, int checkId) {
        LogUtil.info("DEV", "checkedId: " + checkId);
        if (this.activity.firstLoad) {
            for (int i = 0; i < ApiConstants.productClasses.size(); i++) {
                if (Integer.parseInt(ApiConstants.productClasses.get(i).getId()) == checkId) {
                    int section = 0;
                    int j = 0;
                    while (j < i) {
                        section += Integer.parseInt(ApiConstants.productClasses.get(j).getProductNum());
                        j++;
                    }
                    this.activity.needRefresh = false;
                    // The position is the sum of the product counts of all earlier classes plus i,
                    // one extra row per earlier class; e.g. counts 3 and 2 before index 2 give 5 +
                    // 2 = 7.
                    this.activity.productList.setSelection(section + i);
                    new Handler().postDelayed(new ResetScrollFlagRunnable(this), 600);
                }
            }
        }
    }
}
