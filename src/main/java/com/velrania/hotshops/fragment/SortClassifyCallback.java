/*
 * Handles the reply to saving the category order: data equal to 1 reloads the categories, and any
 * other value shows a failure toast.
 */
package com.velrania.hotshops.fragment;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class SortClassifyCallback implements NetworkUtil.RequestCallback {
	
	final GoodsManagerClassifyFragment fragment;

	SortClassifyCallback(GoodsManagerClassifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject response) {
		if (1 == response.optInt("data")) {
			//调换顺序成功
			if (fragment.page == 2) {
				// page acts as a flag here: the success toast appears only when it is 2, and it is
				// reset to 1, so the next successful save reloads without a toast.
				ToastUtil.showShort(fragment.getActivity(), "排序成功");
				fragment.page = 1;
			}
			fragment.loadClassifies();
		} else {
			ToastUtil.showShort(fragment.getActivity(), "排序失败");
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
		//调换分类顺序
		fragment.saveSort();
	}

}
