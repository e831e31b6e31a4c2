/*
 * Runs one action from the goods action menu, chosen by the fixed code given at construction. For
 * actions 0 and 2 it writes editType (and goodsTop for 2) on the activity before calling
 * editGoods, because GoodsOperationCallback.onSuccess switches on those same fields. Each branch
 * closes the dialog only if it is still showing.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.velrania.hotshops.util.ListViewHeightUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 按钮菜单点击响应，根据传入的操作类型执行相应操作：操作为0时，删除商品；
 * 操作为1时，跳转到云店预览页面；操作为2时，取消商品置顶；操作为3时，关闭当前页面；
 * 操作为4时，删除选中的图片
 */
class ActionMenuClickListener implements View.OnClickListener{
    final ShopGoodsManagerAddGoodsActivity activity;
    /**
     * Action code set once at construction; a value outside 0 to 4 matches no case, so the click
     * does nothing and the dialog stays open.
     */
    private final int action;
    private final Dialog dialog;

    ActionMenuClickListener(ShopGoodsManagerAddGoodsActivity activity, int action, Dialog dialog){
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // editType 1 is the delete case in GoodsOperationCallback, which finishes the
                // page on success.
                activity.editType = 1;
                activity.editGoods();
                if (dialog.isShowing()) dialog.dismiss();
                break;
            case 1:
                // Reads the preview link under the same key that MicroshopInfoCallback writes; if
                // the key was never stored, the default empty string leads to the toast branch.
                activity.microshopUrl = activity.preferences.getString("microshop_url", "");
                if (StringUtil.isEmpty(activity.microshopUrl)) {
                    ToastUtil.showShort(activity.getApplicationContext(), "云店预览链接为空！");
                } else {
                    Intent intent = new Intent(activity, MallPreviewActivity.class);
                    intent.putExtra("url", activity.microshopUrl);
                    intent.putExtra("main", "main");
                    activity.startActivity(intent);
                }
                if (dialog.isShowing()) dialog.dismiss();
                break;
            case 2:
                // editType 0 with goodsTop "0" takes the unpin branch in
                // GoodsOperationCallback.
                activity.editType = 0;
                activity.goodsTop = "0";
                activity.editGoods();
                if (dialog.isShowing()) dialog.dismiss();
                break;
            case 3:
                activity.finish();
                if (dialog.isShowing()) dialog.dismiss();
                break;
            case 4:
                // The selected position must be a valid index into pictures, otherwise remove throws.
                activity.pictures.remove(activity.pictureAdapter.getSelectedPosition());
                activity.pictureAdapter.notifyDataSetChanged();
                // Runs after notifyDataSetChanged so the height helper measures the grid with one
                // picture fewer.
                ListViewHeightUtil.setGridViewHeight(activity.picGrid);
                if (dialog.isShowing()) dialog.dismiss();
                break;
        }
    }
}
