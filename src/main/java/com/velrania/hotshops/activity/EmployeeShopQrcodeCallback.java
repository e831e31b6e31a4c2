/*
 * Fills the shop QR code screen from the server response: the shop name, an optional text and the
 * QR image loaded from its URL. Every outcome dismisses the progress dialog, and no network also
 * shows a toast.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;

import com.velrania.hotshops.util.NetworkUtil.RequestCallback;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/*
 * 操作：获取二维码回调
 * 类：  EmployeeShopQrcodeCallback        
 * 功能： 显示店铺二维码
 */
class EmployeeShopQrcodeCallback implements RequestCallback {

    final EmployeeShopQrcodeActivity activity;
    
    EmployeeShopQrcodeCallback(EmployeeShopQrcodeActivity employeeShopQrcodeActivity) {
        activity=employeeShopQrcodeActivity;
    }

    @Override
    public void onNoNetwork() {
        activity.progressDialog.dismiss();
        ToastUtil.showShort(activity.getApplicationContext(), "联网失败，请检测网络");
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // getString throws if any of the three keys is missing. All three are read before any
            // view changes, so an incomplete response leaves the screen as it was.
            String qrcodeUrl = response.getString("qrcode_url");
            String shopName = response.getString("shopname");
            String content = response.getString("content");
            activity.shopNameView.setText(shopName);
            // An empty content or URL keeps whatever the view showed before rather than blanking
            // it.
            if (!TextUtils.isEmpty(content)) {
                activity.contentView.setText(content);
            }
            if (!TextUtils.isEmpty(qrcodeUrl)) {
                activity.qrcodeImage.setImageUrl(qrcodeUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.progressDialog.dismiss();;
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.progressDialog.dismiss();
    }

    @Override
    public void onFinish() {
        activity.loadShopQrcode();
        
    }

}
