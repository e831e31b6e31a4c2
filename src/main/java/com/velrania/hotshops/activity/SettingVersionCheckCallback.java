/*
 * Version-check callback that compares the server's version_id with the versionCode given at
 * construction. A higher server value shows the update icon and stores an AppUpdateInfo on the
 * activity; otherwise the icon is hidden and updateInfo is set to null. onFinish calls
 * checkAppUpdate, and error and no-network do nothing.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.bean.AppUpdateInfo;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

class SettingVersionCheckCallback implements NetworkUtil.RequestCallback {

    final SettingActivity settingActivity;
    private final int versionCode;

    SettingVersionCheckCallback(SettingActivity activity, int versionCode) {
        this.settingActivity = activity;
        this.versionCode = versionCode;
    }

    @Override
    public void onError(int errCode, String errMsg) {

    }

    @Override
    public void onFinish() {
        settingActivity.checkAppUpdate();
    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            // getJSONObject, getInt and getString throw on missing keys, and the catch then leaves
            // the icon and updateInfo as they were.
            JSONObject data = jsonObject.getJSONObject("data");
            int versionId = data.getInt("version_id");
            String versionName = data.getString("version_name");
            String updateUrl = data.getString("download");
            String updateInfo = data.getString("expain");
            if (versionId > versionCode) {
                settingActivity.newUpdateIcon.setVisibility(View.VISIBLE);
                settingActivity.updateInfo = new AppUpdateInfo(versionName, updateUrl, updateInfo);

            } else {
                settingActivity.newUpdateIcon.setVisibility(View.GONE);
                settingActivity.updateInfo = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
