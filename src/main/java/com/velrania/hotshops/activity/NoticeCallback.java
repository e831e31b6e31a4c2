package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

/**
 * Handles the short-link reply; couponUrl is taken from data and shown in shortLinkView.
 */
class NoticeCallback implements NetworkUtil.RequestCallback {

	final MessagePromotionActivity activity;
	
	NoticeCallback(MessagePromotionActivity act){
		activity = act;
	}
	
	@Override
	public void onFinish() {
        activity.requestShortLink();
	}

	@Override
	public void onError(int statusCode, String content) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.loadingDialog.dismiss();
		activity.couponUrl = response.optString("data");

		// With linkType 1 the net dialog closes; otherwise contentEdit is restyled and disabled so
		// it cannot be edited.
		if (activity.linkType == 1) {
			activity.shortLinkView.setVisibility(View.VISIBLE);
			activity.shortLinkView.setText(activity.couponUrl);
			activity.netDialog.dismiss();
		} else {
			activity.contentEdit.setBackgroundResource(R.drawable.shape_top_corner_no_top_linenoinput);
            activity.contentEdit.setPadding(4, 4, 4, 4);
            activity.contentEdit.setEnabled(false);
			activity.shortLinkView.setVisibility(View.VISIBLE);
			activity.shortLinkView.setText(activity.couponUrl);
		}
	}

	@Override
	public void onNoNetwork() {
		activity.loadingDialog.dismiss();
	}

}
