/*
 * Handles the result of uploading a picture from the name-authentication screen. On success the
 * returned "hash" becomes activity.photoUrl and the local file is shown in idCardImage.
 */
package com.velrania.hotshops.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.velrania.hotshops.util.LogUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class ShopLogoUploadCallback extends com.qiniu.auth.JSONObjectRet {
	final ShopManageNameAuthenticationActivity activity;
	private final File file;

	ShopLogoUploadCallback(ShopManageNameAuthenticationActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	/**
	 * Upload failures dismiss the loading dialog.
	 */
	@Override
	public void onFailure(Exception e) {
		e.printStackTrace();
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			// When "hash" is missing, getString throws and control jumps to the catch, past the
			// dismiss call.
			String hash = response.getString("hash");
			LogUtil.info("ShopManageShopSettingActivity",  "新建hash: " + hash);

			// An empty hash leaves photoUrl and the image unchanged but still closes the dialog.
			if (!TextUtils.isEmpty(hash)) {
				activity.photoUrl = hash;
				Uri uri = Uri.fromFile(file);
				activity.idCardImage.setImageURI(uri);
			}
			activity.loadingDialog.dismiss();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
