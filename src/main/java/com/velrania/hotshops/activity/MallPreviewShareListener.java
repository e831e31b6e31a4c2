/*
 * Click listener that opens the activity's share service, passing the activity itself and false to
 * openShare.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class MallPreviewShareListener implements View.OnClickListener {
    final MallPreviewActivity activity;

    MallPreviewShareListener(MallPreviewActivity mallPreviewActivity) {
        this.activity = mallPreviewActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.shareService.openShare(this.activity, false);
    }
}
