/*
 * Shows the license image the server already has for this account, when the reply carries one.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

import org.json.JSONObject;

class UploadLicenseImageCallback implements NetworkUtil.RequestCallback {
    final UploadLicenseActivity activity;

    UploadLicenseImageCallback(UploadLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        LogUtil.debug("UploadLicenseActivity",json.toString());
        // optString yields "" when "data" is missing, and the check below then skips the view
        // changes.
        String data = json.optString("data");
        if (!StringUtil.isEmpty(data)) {
            // The image view is shown and the placeholder views are hidden before loading starts,
            // so the old hint never appears beside the image.
            activity.photosView.setVisibility(View.VISIBLE);
            activity.photoView.setVisibility(View.GONE);
            activity.photoHint.setVisibility(View.GONE);
            // ImageLoader fetches the URL asynchronously and fills photosView when the image
            // arrives.
            ImageLoader.getInstance().displayImage(data, activity.photosView);
        }

    }

    @Override
    public void onFinish() {
        // Runs after an automatic re-login: the request is sent again.
        activity.fetchLicenseInfo();
    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onError(int code, String msg) {

    }
}
