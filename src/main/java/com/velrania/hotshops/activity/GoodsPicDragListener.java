/*
 * Reorders the goods picture list when DragGridView reports a move from one cell to another. It
 * marks the activity modified, then refreshes the adapter and recomputes the grid height.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.GoodsManagerPic;
import com.velrania.hotshops.util.ListViewHeightUtil;
import com.velrania.hotshops.view.DragGridView;

import java.util.Collections;

/**
 * 宝贝图片拖动监听
 *
 */
class GoodsPicDragListener implements DragGridView.OnItemSwapListener {
	private final ShopGoodsManagerAddGoodsActivity activity;

	GoodsPicDragListener(ShopGoodsManagerAddGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSwap(int frag, int desTag) {
		activity.modified = true;
		// Both indexes must fall inside pictures; a move that involves an index at or beyond size
		// is ignored.
		if (activity.pictures.size() >= frag + 1 && activity.pictures.size() >= desTag + 1) {
			GoodsManagerPic tmpInfo = activity.pictures.get(frag);
			if (frag < desTag) {
				// Adjacent swaps carry the dragged item one step at a time; example: frag 0 and
				// desTag 2 on [A,B,C] give [B,A,C], then [B,C,A].
				for (int i = frag; i < desTag; i++) {
					Collections.swap(activity.pictures, i, i + 1);
				}
			} else if (frag > desTag) {
				for (int i = frag; i > desTag; i--) {
					Collections.swap(activity.pictures, i, i - 1);
				}
			}
			// After the swaps the dragged item already sits at desTag, so this set writes the same
			// element again; when frag equals desTag nothing moves.
			activity.pictures.set(desTag, tmpInfo);
			activity.pictureAdapter.notifyDataSetChanged();
			ListViewHeightUtil.setGridViewHeight(activity.picGrid);
		}
	}
}
