/*
 * Handles the server reply to adding a category: a data value of 1 counts as success, shows a
 * toast and reloads the category list, any other value shows a failure toast, and the dialog
 * passed in is dismissed after either outcome.
 */
package com.velrania.hotshops.fragment;

import android.app.Dialog;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class AddClassifyCallback implements NetworkUtil.RequestCallback {
	
	final GoodsManagerClassifyFragment fragment;
	private final String classifyName;
	private final Dialog dialog;

	AddClassifyCallback(GoodsManagerClassifyFragment fragment, String str,
			Dialog dialog) {
		this.fragment = fragment;
		this.classifyName = str;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			if (1 == response.optInt("data")) {
				ToastUtil.showShort(fragment.getActivity(), "添加成功");
				fragment.loadClassifies();
			} else {
				ToastUtil.showShort(fragment.getActivity(), "添加失败");
			}
			// Skipped if an exception is thrown earlier in the try block, which leaves the dialog
			// open.
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onError(int errorCode, String message) {
	}

	@Override
	public void onFinish() {
		fragment.addClassify(classifyName, dialog);
	}

}
