/*
 * Receives the response to the shop profile request and copies its fields onto
 * BusinessDataActivity's views. Success, error and no-network each dismiss the activity's
 * loadingDialog, and onFinish calls loadBusinessInfo on the activity. On success it reads the
 * "data" object and shows the logo, caching it in preferences. It builds a two- or three-level
 * category label, then shows or hides each optional location line depending on whether its value
 * is empty.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BusinessDataLoadListener implements NetworkUtil.RequestCallback {

    final BusinessDataActivity activity;

    BusinessDataLoadListener(BusinessDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.loadBusinessInfo();
    }

    @Override
    public void onError(int code, String message) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {

            LogUtil.debug("BusinessDataActivity", response.toString());
            // getJSONObject throws when "data" is missing or is not an object, and the catch then
            // skips every view update. The optString reads below return an empty string for
            // missing keys, so none of these locals is null.
            JSONObject jsonObject = response.getJSONObject("data");
            String shopName = jsonObject.optString("shopname");
            String shopLogo = jsonObject.optString("shoplogo");
            String phone = jsonObject.optString("phone");
            String address = jsonObject.optString("address");
            String averageSpend = jsonObject.optString("averageSpend");
            String vocationThree = jsonObject.optString("vocationThree");
            String vocationOneName = jsonObject.optString("vocationOne_name");
            String vocationTwoName = jsonObject.optString("vocationTwo_name");
            String vocationThreeName = jsonObject.optString("vocationThree_name");
            String synthesis = jsonObject.optString("synthesis");
            String writeFloor = jsonObject.optString("writeFloor");
            String districtName = jsonObject.optString("districtname");
            String markOpen = jsonObject.optString("markopen");

            // Only a logo string longer than 20 characters is displayed and saved under
            // "shopLogo". A shorter or empty value leaves the current image and the stored value
            // as they were. commit writes the preference synchronously.
            if (shopLogo.length() > 20) {
                LogUtil.debug("BusinessDataActivity", shopLogo);
                ImageLoader.getInstance().displayImage(shopLogo, activity.civShopLogo);
                activity.preferences.edit().putString("shopLogo", shopLogo).commit();
            }

            // A vocationThree of "0" gives a two-part label such as "A-B". Any other value,
            // including an empty one, appends the third name, giving "A-B-C".
            if ("0".equals(vocationThree)) {
                activity.tvVocation.setText(vocationOneName + "-" + vocationTwoName);
            } else {
                activity.tvVocation.setText(vocationOneName + "-" + vocationTwoName + "-" + vocationThreeName);
            }

            // An empty shop name leaves the text view untouched. A markopen value other than "1"
            // or "0" also leaves it unset, and "0" appends the not-opened marker.
            if (!TextUtils.isEmpty(shopName)) {
                if (markOpen.equals("1")) {//1是开通，0是未开通
                    activity.tvShopName.setText(shopName);
                } else if (markOpen.equals("0")) {
                    activity.tvShopName.setText(shopName + "[未开通]");
                }
            }

            activity.tvPhone.setText(phone);
            activity.tvAddress.setText(address);

            // An empty average spend is shown as 0 with the currency suffix rather than as a bare
            // suffix.
            if (!TextUtils.isEmpty(averageSpend)) {
                activity.tvAverageSpend.setText(averageSpend + "元");
            } else {
                activity.tvAverageSpend.setText("0元");
            }

            // The wrapper row is hidden only when all three location values are empty. Each line
            // below then sets its own visibility, so a row with one value shows just that line.
            if (TextUtils.isEmpty(synthesis) && TextUtils.isEmpty(writeFloor) && TextUtils.isEmpty(districtName)) {
                activity.llSynthesize.setVisibility(View.GONE);
            } else {
                activity.llSynthesize.setVisibility(View.VISIBLE);
            }
            LogUtil.debug("BusinessDataActivity", districtName + "----" + synthesis + "----" + writeFloor);
            if (!TextUtils.isEmpty(districtName)) {
                activity.tvDistrictName.setVisibility(View.VISIBLE);
                activity.tvDistrictName.setText(districtName);
            } else {
                activity.tvDistrictName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(synthesis)) {
                activity.tvSynthesis.setVisibility(View.VISIBLE);
                activity.tvSynthesis.setText(synthesis);
            } else {
                activity.tvSynthesis.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(writeFloor)) {
                activity.tvWriteFloor.setVisibility(View.VISIBLE);
                activity.tvWriteFloor.setText(writeFloor);
            } else {
                activity.tvWriteFloor.setVisibility(View.GONE);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after both the normal path and a caught JSONException, so a malformed response
        // still closes the loading dialog.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
    }

}
