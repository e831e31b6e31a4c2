/*
 * Handles the reply to renaming a category: data equal to 1 shows a success toast and reloads the
 * list, and any other value shows a failure toast. The loading dialog is dismissed on success,
 * failure, error or no network.
 */
package com.velrania.hotshops.fragment;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class EditClassifyCallback implements NetworkUtil.RequestCallback {
	
	final GoodsManagerClassifyFragment fragment;
	private final String newName;
	private final String classifyId;

	/**
	 * str is the new name and str2 the category id; both are kept so onFinish can pass them to
	 * renameClassify.
	 */
	EditClassifyCallback(GoodsManagerClassifyFragment fragment, String str,
			String str2) {
		this.fragment = fragment;
		this.newName = str;
		this.classifyId = str2;
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			if (1 == response.optInt("data")) {
				ToastUtil.showShort(fragment.getActivity(), "编辑成功");
				fragment.loadClassifies();
			} else {
				ToastUtil.showShort(fragment.getActivity(), "编辑失败");
			}
			// Skipped if an exception is thrown earlier in the try block.
			fragment.loadingDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNoNetwork() {
		fragment.loadingDialog
				.dismiss();
	}

	@Override
	public void onError(int errorCode, String message) {
		fragment.loadingDialog
				.dismiss();
	}

	@Override
	public void onFinish() {
		fragment.renameClassify(newName,
				classifyId);
	}

}
