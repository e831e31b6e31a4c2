/*
 * Runs each time one image upload finishes. A non-null response marks every file-flagged picture
 * whose id appears in the returned key as no longer a local file. It then counts the pictures
 * still flagged. When none remain, goodsType picks the pending save or edit. A null response only
 * shows a failure toast, so the pending step does not run.
 */
package com.velrania.hotshops.activity;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.velrania.hotshops.bean.GoodsManagerPic;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * 上传图片到七牛完成后的回调，所有新图片都上传完后继续执行待执行的操作，如果上传失败提示上传失败
 */
class UploadCompleteHandler implements UpCompletionHandler {
    final ShopGoodsManagerAddGoodsActivity activity;

    UploadCompleteHandler(ShopGoodsManagerAddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
        if (response != null) {
            // Only a response body is checked; responseInfo is not read, so a non-null body counts
            // as a finished upload.
            Log.d("ShopGoodsManagerAddGoodsActivity", response.toString());
            // Pictures are matched by checking whether the returned key contains their pictureid.
            String keyOnServer = response.optString("key");
            for (GoodsManagerPic uploadingPic :
                    activity.pictures) {
                // Matching uses contains, not equality, so an id that is a substring of the key
                // also matches; a picture already marked as not a file is skipped.
                if (uploadingPic.getIsFile() && keyOnServer.contains(uploadingPic.getPictureid())) {
                    uploadingPic.setIsFile(false);
                    LogUtil.error("ShopGoodsManagerAddGoodsActivity", keyOnServer);
                }
            }
            // The count runs after marking, so the call that clears the last file-flagged picture
            // sees zero and continues with the pending step.
            int newPicCount = 0;
            for (GoodsManagerPic pic :
                    activity.pictures) {
                if (pic.getIsFile()) {
                    newPicCount++;
                }
            }
            if (newPicCount == 0) {
                // goodsType 0 (add) saves the goods and 1 (edit) sends the goods operation. Any other value
                // does nothing.
                switch (activity.goodsType) {
                    case 0:
                        activity.saveGoodsData();
                        break;
                    case 1:
                        activity.editGoods();
                        break;
                }
            }
        } else {
            // No picture is unmarked on this path, so the count stays above zero and the save or
            // edit does not start from here.
            ToastUtil.showShort(activity.getApplicationContext(), "上传失败");
        }
    }
}
