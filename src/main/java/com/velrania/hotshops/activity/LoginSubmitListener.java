/*
 * Click listener that validates the username and password fields and, if both are non-empty after
 * cleaning, hides the keyboard, saves the username and calls LoginActivity.login with the held
 * dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

class LoginSubmitListener implements View.OnClickListener {
    final LoginActivity activity;
    private final Dialog dialog;
    private final EditText editPwd;
    private final EditText editUsername;

    LoginSubmitListener(LoginActivity loginActivity, EditText usernameEdit, EditText pwdEdit, Dialog dialog) {
        this.activity = loginActivity;
        this.editUsername = usernameEdit;
        this.editPwd = pwdEdit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String userName = this.editUsername.getText().toString().trim();
        String userPwd = this.editPwd.getText().toString().trim();
        // Trimming and then removing every space turns input of only spaces into an empty string,
        // so "   " triggers the username toast and no login.
        String userName2 = userName.replace(" ", "");
        String userPwd2 = userPwd.replace(" ", "");
        if (StringUtil.isEmpty(userName2)) {
            ToastUtil.showShort(this.activity.getApplicationContext(), "请输入用户名");
        } else if (StringUtil.isEmpty(userPwd2)) {
            ToastUtil.showShort(this.activity.getApplicationContext(), "请输入密码");
        } else {
            this.activity.hideKeyboard(this.editPwd);
            // The stored value is the cleaned name, so input " ab c " is saved as "abc".
            this.activity.preferences.edit().putString("username", userName2).commit();
            this.activity.login(userName2, userPwd2, this.dialog);
        }
    }
}
