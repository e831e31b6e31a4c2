/*
 * Dialog button handler for ReleaseCoupon that goes straight to the preview. It ignores which
 * button was pressed and which dialog it came from.
 */
package com.velrania.hotshops.activity;

import android.content.DialogInterface;

/**
 * "确认发布" publishes without the missing title or usage text.
 */
class publishConfirmListener implements DialogInterface.OnClickListener {
    final ReleaseCoupon activity;

    publishConfirmListener(ReleaseCoupon activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.goPreview();
    }
}
