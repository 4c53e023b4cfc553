/*
 * Shows the account-and-password login form plus buttons for registration, password reset, three
 * third-party sign-ins and member-card login. Each onResume reloads the saved user name from
 * SharedPreferencesService, rebuilds the views and listeners, and recreates the Alipay and
 * user-auth helpers, so onCreateView must already have inflated the view. Text watchers copy the
 * trimmed field contents into account and pass, and onClick reads those fields rather than the
 * views. onClick records the chosen credential type through saveType alongside handing off to a
 * helper or activity. Registration and member-card results come back through onActivityResult, and
 * outcomes reach the caller through the Handler given at construction.
 */
package com.quanonix.ticket.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.activity.MemberCardLoginActivity;
import com.quanonix.ticket.activity.ResetPasswordActivity;
import com.quanonix.ticket.activity.UserRegisterActivity;
import com.quanonix.ticket.helper.auth.AliAuthHelper;
import com.quanonix.ticket.helper.auth.ShareSDKAuthHelper;
import com.quanonix.ticket.helper.userauth.UserAuthHelper;
import com.quanonix.ticket.model.AutoLoginType;
import com.quanonix.ticket.model.User;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.webservice.wcf.AuthenticationServiceWebservice;
import com.quanonix.ticket.widget.ChangeableEditText;

/**
 * Lint's fragment-constructor check is suppressed because of the Handler constructor; when the
 * system recreates this fragment it uses the no-argument constructor, which leaves handler null.
 */
@SuppressLint("ValidFragment")
public class LoginFragmnet extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult; REQUEST_CODE_FOR_MEMBER_LOGIN is also sent to
     * handler as the message what value.
     */
    public static final int REQUEST_CODE_FOR_REGISTER = 1000;
    public static final int REQUEST_CODE_FOR_MEMBER_LOGIN = 1001;
    private ChangeableEditText accountET;
    private ChangeableEditText passET;
    private Button ensure;
    private TextView register;
    private TextView reset;
    private ImageView qqLogin;
    private ImageView sinaLogin;
    private ImageView aliLogin;
    private ImageView memCardLogin;
    private AliAuthHelper aliHelper;
    private ShareSDKAuthHelper shareSDKHelper;
    private UserAuthHelper userAuthHelper;
    private View view;
    /**
     * Current trimmed field contents, kept in step by the text watchers and read by onClick;
     * onResume reloads account and clears pass.
     */
    private String account = "";
    private String pass = "";
    /**
     * Debounce flag: set by the onClick branches and cleared 2000 ms later by recoverThread, so
     * taps inside that window are ignored.
     */
    private boolean isOnClick = false;
    /**
     * Receives results from the login helpers and the member-card message; it is null after the
     * no-argument constructor, and then the member-card result is not forwarded.
     */
    private Handler handler;

    public LoginFragmnet() {

    }

    public LoginFragmnet(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().saveFragmentInstanceState(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's own root params are not applied; match-parent
        // width, wrap-content height and 5 dp side margins are set here instead.
        view = inflater.inflate(R.layout.fragment_login, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = AndroidUtil.dpToPx(5, getActivity());
        lp.rightMargin = AndroidUtil.dpToPx(5, getActivity());
        view.setLayoutParams(lp);
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an attached activity there are no preferences to read, so the account field
        // starts empty.
        if (getActivity() != null) {
            User SharedPreferencesUser = SharedPreferencesService
                    .getUser(getActivity());
            account = SharedPreferencesUser.getUserName();
        } else {
            account = "";
        }
        // The password is not restored; it is cleared on every resume before initView writes both
        // values into the fields.
        pass = "";
        // Views, listeners and helpers are rebuilt on each resume, so fresh text watchers and
        // helper instances replace the previous ones.
        initView(view);
        initListener();
        // Both helpers are bound to the current activity and to the handler given at construction.
        aliHelper = new AliAuthHelper(getActivity(), handler);
        userAuthHelper = new UserAuthHelper(getActivity(), handler, false);
        MobclickAgent.onPageStart("LoginFragmnet");

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initView(View view) {
        accountET = (ChangeableEditText) view.findViewById(R.id.fl_account);
        passET = (ChangeableEditText) view.findViewById(R.id.fl_pass);
        accountET.setLabelText("账号:");
        passET.setLabelText("密码:");
        // Seeds the fields from account and pass, which onResume set just before this call.
        accountET.setText(account);
        passET.setText(pass);
        passET
                .setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ensure = (Button) view.findViewById(R.id.fl_ensure);
        register = (TextView) view.findViewById(R.id.fl_register);
        reset = (TextView) view.findViewById(R.id.fl_reset);
        qqLogin = (ImageView) view.findViewById(R.id.fl_user_login_qq);
        sinaLogin = (ImageView) view.findViewById(R.id.fl_user_login_sina);
        aliLogin = (ImageView) view.findViewById(R.id.fl_user_login_ali);
        memCardLogin = (ImageView) view
                .findViewById(R.id.fl_user_login_member_card);

        // A case-insensitive "Y" from getMBCLoginForbidden hides the member-card login button.
        if ("Y".equalsIgnoreCase(SessionManager.appConfig
                .getMBCLoginForbidden())) {
            memCardLogin.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        ensure.setOnClickListener(this);
        register.setOnClickListener(this);
        reset.setOnClickListener(this);
        qqLogin.setOnClickListener(this);
        sinaLogin.setOnClickListener(this);
        aliLogin.setOnClickListener(this);
        memCardLogin.setOnClickListener(this);
        accountET.requestEditTextFocus();
        accountET.setTextWatcher(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed on each edit, so once the user types, leading and trailing spaces are
                // dropped before the credential check.
                account = s.toString().trim();
            }
        });
        passET.setTextWatcher(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                pass = s.toString().trim();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // While isOnClick is true, every click is ignored, including the keyboard hiding and the
        // recoverThread scheduling below.
        if (!isOnClick) {
            if (v == ensure) {
                isOnClick = true;
                // Both fields must be non-empty after trimming; otherwise a toast asks for user
                // name and password and no request is made.
                if (!AndroidUtil.isEmpty(account) && !AndroidUtil.isEmpty(pass)) {
                    // The credential type defaults to GWACCOUNT; an account accepted by
                    // validateMoblie becomes PHONE, otherwise one accepted by validateEmail
                    // becomes EMAIL, so the phone check wins if both would match.
                    AuthenticationServiceWebservice.UserCredentialType type = AuthenticationServiceWebservice.UserCredentialType.GWACCOUNT;
                    if (AndroidUtil.validateMoblie(account)) {
                        type = AuthenticationServiceWebservice.UserCredentialType.PHONE;
                    } else if (AndroidUtil.validateEmail(account)) {
                        type = AuthenticationServiceWebservice.UserCredentialType.EMAIL;
                    }
                    // Saved before userAuth starts so the stored login type matches this attempt.
                    saveType(type);
                    userAuthHelper.userAuth(type, account, pass);
                } else {
                    AndroidUtil.showToast(getActivity(), "请输入用户名密码");
                }
            } else if (v == register) {
                isOnClick = true;
                Intent intent = new Intent();
                intent.setClass(getActivity(), UserRegisterActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_REGISTER);
                // The registration path records AUTH_ID, while the login that follows a successful
                // registration is made in onActivityResult.
                saveType(AuthenticationServiceWebservice.UserCredentialType.AUTH_ID);
            } else if (v == reset) {
                isOnClick = true;
                Intent intent = new Intent();
                intent.setClass(getActivity(), ResetPasswordActivity.class);
                startActivity(intent);
            } else if (v == qqLogin) {
                isOnClick = true;
                // A new ShareSDK helper is created per tap with the platform name and the handler;
                // setIsLogin(true) is applied before showUser starts the flow.
                shareSDKHelper = new ShareSDKAuthHelper(getActivity(),
                        "QZone", handler);
                shareSDKHelper.setIsLogin(true);
                shareSDKHelper.showUser();
                saveType(AuthenticationServiceWebservice.UserCredentialType.OAUTH_TENCENT);
            } else if (v == sinaLogin) {
                isOnClick = true;
                shareSDKHelper = new ShareSDKAuthHelper(getActivity(),
                        "SinaWeibo", handler);
                shareSDKHelper.setIsLogin(true);
                shareSDKHelper.showUser();
                saveType(AuthenticationServiceWebservice.UserCredentialType.OAUTH_SINA);
            } else if (v == aliLogin) {
                isOnClick = true;
                aliHelper.authorize();
                saveType(AuthenticationServiceWebservice.UserCredentialType.OAUTH_ALIPAY);
            } else if (v == memCardLogin) {
                saveType(AuthenticationServiceWebservice.UserCredentialType.MEMBERCARD);
                isOnClick = true;
                Intent intent = new Intent();
                intent.setClass(getActivity(), MemberCardLoginActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_MEMBER_LOGIN);
            }
            // Runs for each click that passes the debounce; recoverThread is scheduled even when
            // the view matched no branch.
            AndroidUtil.hideSoftInputMethod(getActivity());
            recoverThread();
        }
    }

    /**
     * Persists the credential type's toString() as the login type, with auto-login switched off.
     */
    private void saveType(AuthenticationServiceWebservice.UserCredentialType type) {
        AutoLoginType autoLoginType = new AutoLoginType();
        autoLoginType.setAutoLogin(false);
        autoLoginType.setLoginType(type.toString());
        SharedPreferencesService.savetype(getActivity(), autoLoginType);
    }

    /**
     * Posts a reset of isOnClick to the main looper after 2000 ms, so a click at time 0 blocks
     * further clicks until about 2 s later; it needs an attached activity because the looper comes
     * from getActivity().
     */
    private void recoverThread() {
        Runnable r = new Runnable() {
            public void run() {
                isOnClick = false;
            }
        };
        Handler handler = new Handler(
                LoginFragmnet.this.getActivity().getMainLooper());
        handler.postDelayed(r, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FOR_REGISTER: {
                    // Registration returns the new account and password as extras, and they are
                    // used at once for a GWACCOUNT login.
                    String account = data.getStringExtra("account");
                    String password = data.getStringExtra("password");
                    userAuthHelper.userAuth(
                            AuthenticationServiceWebservice.UserCredentialType.GWACCOUNT,
                            account, password);
                    break;
                }
                case REQUEST_CODE_FOR_MEMBER_LOGIN: {
                    // The launched activity performs the member-card login itself; here success is
                    // only signalled to the handler, with the request code as the message what
                    // value.
                    if (handler != null) {
                        handler.sendEmptyMessage(REQUEST_CODE_FOR_MEMBER_LOGIN);
                    }
                    break;
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started.
        MobclickAgent.onPageEnd("LoginFragmnet");
    }

}
