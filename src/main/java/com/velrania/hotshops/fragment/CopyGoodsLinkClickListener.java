/*
 * Copies a goods item's preview value to the clipboard, confirms with a toast and closes the
 * dialog.
 */
package com.velrania.hotshops.fragment;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.bean.GoodsManagerGoods;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

class CopyGoodsLinkClickListener implements View.OnClickListener {
	
	final GoodsManagerSellingFragment fragment;
	private final GoodsManagerGoods goods;
	private final Dialog dialog;

	CopyGoodsLinkClickListener(
			GoodsManagerSellingFragment fragment,
			GoodsManagerGoods goods,
			Dialog dialog) {
		this.fragment = fragment;
		this.goods = goods;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// The copied text also stays in the fragment's keyword field and replaces whatever that
		// field held.
		fragment.keyword = goods.getPreview();
		//复制到粘贴板
        StringUtil.copyToClipboard(fragment.getActivity(), fragment.keyword);
		ToastUtil.showShort(fragment.getActivity(), "商品链接已复制");
		dialog.dismiss();
	}

}
