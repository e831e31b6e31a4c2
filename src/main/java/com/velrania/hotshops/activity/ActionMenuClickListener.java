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
    private final int action;
    private final Dialog dialog;

    /**
     * action selects the menu entry: 0 delete, 1 preview, 2 unpin, 3 close page, 4 remove picture.
     */
    ActionMenuClickListener(ShopGoodsManagerAddGoodsActivity activity, int action, Dialog dialog){
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // operationType 1 is the delete case in GoodsOperationCallback, which finishes the
                // page on success.
                activity.operationType = 1;
                activity.sendGoodsOperation();
                if (dialog.isShowing()) dialog.dismiss();
                break;
            case 1:
                // The preview URL is read from preferences, where MicroshopInfoCallback stores it.
                activity.shopUrl = activity.preferences.getString("microshop_url", "");
                if (StringUtil.isEmpty((CharSequence) activity.shopUrl)) {
                    ToastUtil.showShort(activity.getApplicationContext(), "云店预览链接为空！");
                } else {
                    Intent intent = new Intent(activity, MallPreviewActivity.class);
                    intent.putExtra("url", activity.shopUrl);
                    // The extras "url" and "main" are read by MallPreviewActivity.
                    intent.putExtra("main", "main");
                    activity.startActivity(intent);
                }
                if (dialog.isShowing()) dialog.dismiss();
                break;
            case 2:
                // operationType 0 with goodsTopValue "0" takes the unpin branch in
                // GoodsOperationCallback.
                activity.operationType = 0;
                activity.goodsTopValue = "0";
                activity.sendGoodsOperation();
                if (dialog.isShowing()) dialog.dismiss();
                break;
            case 3:
                activity.finish();
                if (dialog.isShowing()) dialog.dismiss();
                break;
            case 4:
                // selectedPicIndex must be a valid index into picList, otherwise remove throws.
                activity.picList.remove(activity.selectedPicIndex);
                activity.picAdapter.notifyDataSetChanged();
                // The grid height is recalculated because the number of pictures has changed.
                ListViewHeightUtil.setGridViewHeight(activity.picGridView);
                if (dialog.isShowing()) dialog.dismiss();
                break;
        }
    }
}
