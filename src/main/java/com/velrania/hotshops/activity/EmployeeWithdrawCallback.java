/*
 * Processes one page of withdrawal records for EmployeeWithdrawActivity. Each entry becomes an
 * EmployeeWithdrawRecord appended to the activity's records list, and the activity's page counter
 * moves on only when the page held entries. It works with EmployeeWithdrawScrollListener, which
 * asks for the next page when the list is scrolled to its end.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.EmployeeWithdrawRecord;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 操作：提现纪录回调
 * 类：  EmployeeWithdrawCallback        
 * 功能   ： 处理提现返回数据
 */
class EmployeeWithdrawCallback implements RequestCallback {

    final EmployeeWithdrawActivity activity;

    EmployeeWithdrawCallback(EmployeeWithdrawActivity employeeWithdrawActivity) {
        activity = employeeWithdrawActivity;
    }

    @Override
    public void onNoNetwork() {
        ToastUtil.showShort(activity.getApplicationContext(), "联网失败，请检测网络");
        activity.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // The get methods throw on missing keys. Entries parsed before the failure stay in
            // records, but the adapter is not notified and page is not advanced.
            JSONArray array = response.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String amount = object.getString("money");
                String time = object.getString("creation_date");
                int applyStatus = object.getInt("applystatus");
                activity.records.add(new EmployeeWithdrawRecord(amount, time, applyStatus));//填入实体
            }
            // An empty page leaves page unchanged, so the next scroll asks for the same page
            // again.
            if (array.length() != 0) {
                activity.recordAdapter.notifyDataSetChanged();
                activity.page++;
                LogUtil.debug("WYL", "更新条目");
            } else {
                LogUtil.debug("WYL", "没有更多条目");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.progressDialog.dismiss();
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.progressDialog.dismiss();
    }

    @Override
    public void onFinish() {
        activity.loadWithdrawRecords();
    }

}
