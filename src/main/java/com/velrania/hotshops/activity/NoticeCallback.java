package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

/**
 * Handles the short-link reply; shareUrl is taken from data and shown in shortLinkView.
 */
class NoticeCallback implements NetworkUtil.RequestCallback {

	final MessagePromotionActivity activity;
	
	NoticeCallback(MessagePromotionActivity act){
		activity = act;
	}
	
	@Override
	public void onFinish() {
        activity.changeShareLink();
	}

	@Override
	public void onError(int statusCode, String content) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.loadingDialog.dismiss();
		activity.shareUrl = response.optString("data");

		// With linkState 1 the link dialog closes; otherwise messageEdit is restyled and disabled so
		// it cannot be edited.
		if (activity.linkState == 1) {
			activity.shortLinkView.setVisibility(View.VISIBLE);
			activity.shortLinkView.setText(activity.shareUrl);
			activity.linkDialog.dismiss();
		} else {
			activity.messageEdit.setBackgroundResource(R.drawable.shape_top_corner_no_top_linenoinput);
            activity.messageEdit.setPadding(4, 4, 4, 4);
            activity.messageEdit.setEnabled(false);
			activity.shortLinkView.setVisibility(View.VISIBLE);
			activity.shortLinkView.setText(activity.shareUrl);
		}
	}

	@Override
	public void onNoNetwork() {
		activity.loadingDialog.dismiss();
	}

}
