/*
 * Submits a withdrawal from the withdrawal dialog. On click it checks the name, bank and card
 * fields in that order, shows a toast for the first empty one and keeps the dialog open. Once all
 * are filled, it packs them with the amount into JSON, encrypts that with DesUtil and sends it as
 * the data parameter with WithdrawRequestCallback. It then closes the dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.util.DesUtil;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/*
 * 操作：申请提现按钮点击
 * 类：  WithdrawSubmitClickListener        
 * 功能： 填入姓名，银行卡，请求网络
 */
class WithdrawSubmitClickListener implements OnClickListener {

    final EmployeeWithdrawActivity activity;
    private final EditText nameEdit;
    private final TextView bankView;
    private final EditText cardEdit;
    /**
     * The amount is fixed when the listener is created, so later changes elsewhere do not alter
     * what is sent.
     */
    private final String money;
    private final Dialog dialog;
    
    WithdrawSubmitClickListener(EmployeeWithdrawActivity employeeWithdrawActivity,EditText nameEdit, TextView bankView, EditText cardEdit, String money, Dialog dialog) {
        activity=employeeWithdrawActivity;
        this.nameEdit=nameEdit;
        this.bankView=bankView;
        this.cardEdit =cardEdit;
        this.money=money;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        String name = nameEdit.getText().toString().trim(); //姓名不能为空
        String bank = bankView.getText().toString().trim(); //银行不能为空
        // Removes the spaces that CardNumberTextWatcher inserted; for example, 1234 5678 9012
        // becomes 123456789012.
        String card = cardEdit.getText().toString().trim().replace(" ", ""); //提现账号不能为空
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(activity.getApplicationContext(), "请输入姓名");
        } else if (TextUtils.isEmpty(bank)) {
            ToastUtil.showShort(activity.getApplicationContext(), "请选择银行");
        } else if (TextUtils.isEmpty(card)) {
            ToastUtil.showShort(activity.getApplicationContext(), "请输入卡号");
        } else {
            RequestParams reParams = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", name);  
                jsonObject.put("card_num", card);
                jsonObject.put("money", money);
                jsonObject.put("bank", bank);
                // The whole JSON text is encrypted in one piece, so the four fields travel as a
                // single data value.
                String des = DesUtil.encrypt(jsonObject.toString());//加密
                LogUtil.debug("WYL", "提现加密后： " + des);
                reParams.put("data", des);
                NetworkUtil.sendRequest(activity.getApplicationContext(), 
                        "http://api.shop.example/BusinessData/Withdraw", 
                        reParams, new WithdrawRequestCallback(this));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // This call sits outside the try, so the dialog closes after a valid submit even if
            // building or sending the request threw.
            dialog.dismiss();
        }
    }

}
