/*
 * Copies the goods name followed by its preview value to the clipboard, confirms with a toast and
 * closes the dialog.
 */
package com.velrania.hotshops.fragment;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.bean.GoodsManagerGoods;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

class CopyGoodsNameLinkClickListener implements View.OnClickListener {
	
	final GoodsManagerSellingFragment fragment;
	private final GoodsManagerGoods goods;
	private final Dialog dialog;

	CopyGoodsNameLinkClickListener(
			GoodsManagerSellingFragment fragment,
			GoodsManagerGoods goods,
			Dialog dialog) {
		this.fragment = fragment;
		this.goods = goods;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// This is plain concatenation with no separator: name "Tea" and preview "abc" give
		// "Teaabc". The result also stays in the fragment's keyword field.
		fragment.keyword = goods.getGoodsname()+ goods.getPreview();
		//复制到粘贴板
        StringUtil.copyToClipboard(fragment.getActivity(), fragment.keyword);
		ToastUtil.showShort(fragment.getActivity(), "商品名称+链接已复制");
		dialog.dismiss();
	}

}
