/*
 * Handles the reply to deleting a category by showing a toast and reloading the category list.
 */
package com.velrania.hotshops.fragment;

import com.velrania.hotshops.bean.GoodsManagerClassifyBean;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class DeleteClassifyCallback implements NetworkUtil.RequestCallback {
	
	final GoodsManagerClassifyFragment fragment;
	private final GoodsManagerClassifyBean classifyBean;

	DeleteClassifyCallback(GoodsManagerClassifyFragment fragment,
			GoodsManagerClassifyBean classifyBean) {
		this.fragment = fragment;
		this.classifyBean = classifyBean;
	}

	@Override
	public void onSuccess(JSONObject response) {
		// Any successful reply shows the success toast and reloads; the reply body is not read.
		ToastUtil.showShort(fragment.getActivity(), "删除成功");
		fragment.loadClassifies();
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onError(int errorCode, String message) {
		// Only the error path dismisses the loading dialog here, and the no-network path does
		// nothing.
		fragment.loadingDialog.dismiss();
	}

	@Override
	public void onFinish() {
		fragment.deleteClassify(classifyBean);
	}

}
