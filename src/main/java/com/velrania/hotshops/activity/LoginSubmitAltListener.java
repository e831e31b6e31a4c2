/*
 * Click listener that checks the typed username and password and, when both are present, stores
 * the username and hands both to LoginActivity.login with the dialog it holds.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

class LoginSubmitAltListener implements View.OnClickListener {
    final LoginActivity activity;
    private final Dialog dialog;
    private final EditText editPwd;
    private final EditText editUsername;

    LoginSubmitAltListener(LoginActivity loginActivity, EditText usernameEdit, EditText pwdEdit, Dialog dialog) {
        this.activity = loginActivity;
        this.editUsername = usernameEdit;
        this.editPwd = pwdEdit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String userName = this.editUsername.getText().toString().trim();
        String userPwd = this.editPwd.getText().toString().trim();
        // trim drops outer whitespace and replace removes every inner space, so " ab c " becomes
        // "abc"; the username is checked first, so at most one toast shows.
        String userName2 = userName.replace(" ", "");
        String userPwd2 = userPwd.replace(" ", "");
        if (StringUtil.isEmpty(userName2)) {
            ToastUtil.showShort(this.activity.getApplicationContext(), "请输入用户名");
        } else if (StringUtil.isEmpty(userPwd2)) {
            ToastUtil.showShort(this.activity.getApplicationContext(), "请输入密码");
        } else {
            // The cleaned username, not the raw field text, is what gets saved under the username
            // key.
            this.activity.preferences.edit().putString("username", userName2).commit();
            this.activity.hideKeyboard(this.editPwd);
            this.activity.login(userName2, userPwd2, this.dialog);
        }
    }
}
