package com.velrania.hotshops.activity;

import org.json.JSONObject;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 商品置顶、取消置顶、删除、上下架及修改等操作的请求回调
 */
class GoodsOperationCallback implements NetworkUtil.RequestCallback {
    final ShopGoodsManagerAddGoodsActivity activity;

    GoodsOperationCallback(ShopGoodsManagerAddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.editGoods();
    }

    @Override
    public void onSuccess(JSONObject json) {
        // editType values: 0 pin or unpin, 1 delete, 2 take off shelf, 3 put on shelf, 4 save
        // changes. Any other value only closes the dialog.
        switch (activity.editType) {
            case 0:
                // goodsTop "0" unpins the goods and "1" pins it. Any other value leaves the
                // checkbox and goodsData unchanged.
                if (activity.goodsTop.equals("0")) {
                    activity.topToggle.setChecked(false);
                    activity. goodsData.setGoodstop("0");
                    ToastUtil.showShort(activity.getApplicationContext(), "取消置顶成功");
                } else if (activity.goodsTop.equals("1")) {
                    activity.topToggle.setChecked(true);
                    activity.goodsData.setGoodstop("1");
                    // Pinning shows the top-success dialog (type 1) instead of showing
                    // a toast here.
                    activity.showConfirmDialog(1);
                }
                break;
            case 1:
                ToastUtil.showShort(activity.getApplicationContext(), "删除成功");
                activity.finish();
                break;
            case 2:
                ToastUtil.showShort(activity.getApplicationContext(), "下架成功");
                activity.finish();
                break;
            case 3:
                ToastUtil.showShort(activity.getApplicationContext(), "上架成功");
                activity.finish();
                break;
            case 4:
                // The oversea flag is saved to preferences only after the server has accepted the
                // change.
                activity.saveGoodsTag(activity.preferences, activity.goodsTag);
                ToastUtil.showShort(activity.getApplicationContext(), "修改成功");
                activity.finish();
                break;
        }
        // The dialog is checked even after finish(), because a showing dialog has to be dismissed
        // on every path.
        if (activity. loadingDialog.isShowing()) activity. loadingDialog.dismiss();
    }

    @Override
    public void onError(int i, String s) {
        if (activity. loadingDialog.isShowing()) activity. loadingDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        if (activity. loadingDialog.isShowing()) activity. loadingDialog.dismiss();
    }
}
