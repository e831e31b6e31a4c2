/*
 * Checks the name typed into a category dialog and submits it through renameClassify, together
 * with the id of the bean given at construction.
 */
package com.velrania.hotshops.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velrania.hotshops.bean.GoodsManagerClassifyBean;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.ToastUtil;

class AddClassifyClickListener implements View.OnClickListener {
	
	final GoodsManagerClassifyFragment fragment;
	private final EditText nameEditText;
	private final Dialog dialog;
	private final GoodsManagerClassifyBean classifyBean;

	AddClassifyClickListener(GoodsManagerClassifyFragment fragment,
			EditText editText, Dialog dialog,
			GoodsManagerClassifyBean classifyBean) {
		this.fragment = fragment;
		this.nameEditText = editText;
		this.dialog = dialog;
		this.classifyBean = classifyBean;
	}

	@Override
	public void onClick(View view) {
		String classifyName = nameEditText.getText().toString()
				.trim();
		// Empty or whitespace-only input keeps the dialog open and shows a prompt.
		if (!TextUtils.isEmpty(classifyName)) {
			// The dialog closes before the duplicate check, so a name that already exists closes
			// it without a request or a message.
			dialog.dismiss();
			// 名称已存在时不提交
			for (int i = 0; i < ApiConstants.goodsClassifyList
					.size(); i++) {
				GoodsManagerClassifyBean classifyBean2 = ApiConstants.goodsClassifyList
						.get(i);
				// This is an exact, case-sensitive match against the shared list: typing "  Tea "
				// trims to "Tea" and returns here if a category named "Tea" exists.
				if (classifyBean2.getClassifyname().equals(
						classifyName))
					return;
			}
			fragment.renameClassify(classifyName,
					classifyBean.getClassifyid());
		} else {
			ToastUtil.showShort(fragment.getActivity(),
					"请输入分类名称");
		}
	}

}
