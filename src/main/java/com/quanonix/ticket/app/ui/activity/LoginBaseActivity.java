/*
 * Gives login screens a shared skeleton. onCreate inflates the layout the subclass supplies, binds
 * views, then calls initData, so subclasses can use their bound views there. login shows a loading
 * dialog, clears the member-card re-input password state, and hands the credentials to
 * LoginManager with a LoginResultCallback on this activity. onPause dismisses the loading dialog
 * if it is still open.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.login.LoginManager;

/**
 * Login Base Activity
 */
public abstract class LoginBaseActivity extends TicketBaseActivity {

    static final String TAG = LoginBaseActivity.class.getSimpleName();

    /**
     * login type: mobile
     */
    protected String loginType = "MOBILE";

    protected static final int LOGIN_TYPE_1 = 1;
    protected static final int LOGIN_TYPE_2 = 2;
    protected static final int LOGIN_TYPE_3 = 3;
    protected static final int LOGIN_TYPE_4 = 4;
    protected static final int LOGIN_TYPE_5 = 5;
    protected static final int LOGIN_TYPE_6 = 6;
    protected static final int LOGIN_TYPE_7 = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId is called before any view exists, so it must not depend on bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.btn_header_back)
    public void onHeaderBackClick() {
        onBackPressed();
    }

    protected abstract void initData();

    protected abstract void initListeners();

    /**
     * set layout id
     *
     * @return layout id
     */
    protected abstract int getLayoutId();

    /**
     * Login api
     */
    protected void login(String phone, String passWord, String userName, String reInputPassWord, String imageCode) {
        // Shown before the request is issued, so the screen is covered while LoginManager works.
        DialogManager.getInstance().showLoading(this, null, false);
        MemberCardRules.getInstance().clearReinputPsw();
        LoginManager.getInstance().login(phone, passWord, userName, reInputPassWord, imageCode, new LoginResultCallback(this));
    }

    protected abstract void onLoginResult(int type, int code, String message);

    @Override
    public void onPause() {
        DialogManager.getInstance().dismissLoading();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
