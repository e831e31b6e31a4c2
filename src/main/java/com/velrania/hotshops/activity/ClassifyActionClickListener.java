/*
 * Wires a view to open the add-classify dialog of a GoodsManagerClassifyUnClassifiedActivity; the
 * activity reference passed at construction is the only state it keeps.
 */
package com.velrania.hotshops.activity;

import android.view.View;

/**
 * Click handler that only calls the activity's showAddClassifyDialog.
 */
class ClassifyActionClickListener implements View.OnClickListener {
    final GoodsManagerClassifyUnClassifiedActivity activity;

    ClassifyActionClickListener(GoodsManagerClassifyUnClassifiedActivity goodsClassifyUnClassifiedActivity) {
        activity = goodsClassifyUnClassifiedActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showAddClassifyDialog();
    }
}
