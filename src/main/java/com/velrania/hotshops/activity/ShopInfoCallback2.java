/*
 * Fills MyDataActivity's shop header from a shop-info reply. It stores name, logo, address and
 * open flag on the activity, shows the logo and caches its URL in preferences. It then shows or
 * hides the district, synthesis and floor rows depending on whether each value is empty. The
 * loading dialog is dismissed after parsing whether or not it succeeded, and onFinish calls
 * loadShopInfo again.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ShopInfoCallback2 implements NetworkUtil.RequestCallback {

	final MyDataActivity activity;
	
	ShopInfoCallback2(MyDataActivity act){
		activity = act;
	}
	
	@Override
	public void onFinish() {
		activity.loadShopInfo();
	}

	@Override
	public void onError(int statusCode, String content) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject response) {
			try{
            	LogUtil.debug("MyDataActivity", response.toString());
                // getJSONObject throws when data is missing, which skips every view update; the
                // exception is caught below and the dialog still closes.
                JSONObject obj = response.getJSONObject("data");
                activity.shopName = obj.optString("shopname");
            	activity.shopLogo = obj.optString("shoplogo");
                activity.address = obj.optString("address");
                String synthesis = obj.optString("synthesis");
                String floor = obj.optString("writeFloor");
                String districtname = obj.optString("districtname");
                activity.markOpen = obj.optString("markopen");
                // Only logos longer than 20 characters are loaded and saved, so an empty or short
                // value leaves the old image and stored shopLogo unchanged.
                if(activity.shopLogo.length()>20){
                	LogUtil.debug("MyDataActivity", activity.shopLogo);
                	ImageLoader.getInstance().displayImage(activity.shopLogo, activity.shopLogoView);
                	// commit writes the preference synchronously before returning.
                	activity.preferences.edit().putString("shopLogo", activity.shopLogo).commit();
                }
                
                if (!TextUtils.isEmpty(activity.shopName)) {
                	// markopen "1" shows the plain name and hides helpView, while "0" appends the
                	// not-opened tag and shows helpView. Any other value, or an empty name, leaves
                	// both views unchanged.
                	if(activity.markOpen.equals("1")){
                		activity.shopNameView.setText(activity.shopName);
                		activity.helpView.setVisibility(View.GONE);
                	}else if(activity.markOpen.equals("0")){
                		activity.shopNameView.setText(activity.shopName+"[未开通]");
                		activity.helpView.setVisibility(View.VISIBLE);
                	}
                }
                // Each optional row is shown only when its text is non-empty and hidden otherwise,
                // so a reload can hide a row shown earlier.
                if (!TextUtils.isEmpty(districtname)) {
           		 	activity.districtNameView.setVisibility(View.VISIBLE);
           		 	activity.districtNameView.setText(districtname);
                }else{
	                activity.districtNameView.setVisibility(View.GONE);
                }
                    if (!TextUtils.isEmpty(synthesis)) {
                   	 activity.synthesisView.setVisibility(View.VISIBLE);
                   	 activity.synthesisView.setText(synthesis);
                    }else{
                    	activity.synthesisView.setVisibility(View.GONE);
                    }
                 if (!TextUtils.isEmpty(floor)) {
                	 activity.writeFloorView.setVisibility(View.VISIBLE);
                	 activity.writeFloorView.setText(floor);
                 }else{
                	 activity.writeFloorView.setVisibility(View.GONE);
                 }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.loadingDialog.dismiss();
	}

	@Override
	public void onNoNetwork() {
		activity.loadingDialog.dismiss();
	}

}
