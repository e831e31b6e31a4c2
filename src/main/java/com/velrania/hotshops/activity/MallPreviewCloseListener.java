/*
 * Click listener that finishes the MallPreviewActivity on every click, closing the preview screen.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class MallPreviewCloseListener implements View.OnClickListener {
    final MallPreviewActivity activity;

    MallPreviewCloseListener(MallPreviewActivity mallPreviewActivity) {
        this.activity = mallPreviewActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
