/*
 * Signs in with a user name and password, then makes sure the account has a bound phone before
 * returning RESULT_OK to its caller. initData sets loginType to NAME, onLogin checks that both
 * fields are non-empty and calls the inherited login, and initListeners decides whether to finish
 * or open phone binding. A successful registration or phone binding, handled in onActivityResult,
 * also finishes with RESULT_OK. LoginDefaultActivity treats that result as request 1 succeeding.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.util.AppUtil;

public class LoginUserNameActivity extends LoginBaseActivity {
    private static final String tag = LoginUserNameActivity.class.getSimpleName();
    @Bind(R.id.edit_user_name)
    EditText mUserName;
    @Bind(R.id.edit_password)
    EditText mPassword;
    @Bind(R.id.btn_register)
    TextView mRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // NAME is the value passed to login; this screen has no tab that changes it.
        loginType = "NAME";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_user_name;
    }

    @Override
    protected void onLoginResult(int resultCode, int retCode, String errorMsg) {
        // Every result reported here is shown in a dialog carrying the error message.
        DialogManager.getInstance().createSwitchDialog(this, errorMsg, getString(R.string.ensure_back), null, new LoginUserNameDialogCallback(this)).show();
    }

    @Override
    protected void initListeners() {
        // With a current account, a bound mobile ends the flow. An unbound one opens
        // BindingPhoneActivity as request 7, whose success finishes this screen in
        // onActivityResult. With no current account, nothing happens.
        if (!AppUtil.getInstance().isEmpty2(LoginManager.getInstance().getCurrentAccount())) {
            if (LoginManager.getInstance().getCurrentAccount().mobileBinded) {
                setResult(RESULT_OK);
                finish();
            } else {
                startActivityForResult(new Intent(this, BindingPhoneActivity.class), 7);
            }
        }
    }

    /**
    * login the account
    */
    @OnClick(R.id.btn_login)
    public void onLogin(View view) {
        // The fields are read without trimming, and this login type sends no cinema link id and no
        // zone code.
        String userName = mUserName.getText().toString();
        String password = mPassword.getText().toString();
        if (AppUtil.getInstance().isEmpty2(userName) || AppUtil.getInstance().isEmpty2(password)) {
            Toast.makeText(this, getString(R.string.username_pass_not_null), Toast.LENGTH_SHORT).show();
        } else {
            login(userName, password, loginType, null, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 is registration and 7 is phone binding; either one succeeding returns
        // RESULT_OK to the caller.
        if ((2 == requestCode || 7 == requestCode) && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
    * onclick for the button: register, leading to the register interface
    */
    @OnClick(R.id.btn_register)
    public void onRegitsterClick() {
        startActivityForResult(new Intent(this, UserRegisterActivity.class), 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
