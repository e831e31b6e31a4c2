/*
 * Lets the Qiniu uploader check whether to stop by returning the activity's loadingCancelled flag.
 * A toast is shown on each check while the flag is true, so repeated checks can show it more than
 * once.
 */
package com.velrania.hotshops.activity;

import com.qiniu.android.storage.UpCancellationSignal;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 图片上传取消检查器
 */
class UploadCancelChecker implements UpCancellationSignal {
    final ShopGoodsManagerAddGoodsActivity activity;

    UploadCancelChecker(ShopGoodsManagerAddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isCancelled() {
        if (activity.loadingCancelled) {
            // The toast is wrapped in try/catch so a failure to show it cannot keep the flag from
            // being returned.
            try {
                ToastUtil.showShort(activity.getApplicationContext(), "取消上传");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return activity.loadingCancelled;
    }
}
