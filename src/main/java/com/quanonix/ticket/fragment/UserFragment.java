/*
 * Shows the app's account screen, switching between a login form and a user-centre panel depending
 * on whether SessionManager holds a logged-in user. On each onResume it looks up the views and
 * wires clicks, then after a short delay tries an automatic login from saved preferences before
 * refreshing the panel through initViewDate. Once a user is logged in, the panel queries that
 * account's associated credentials from a SOAP service in the background. The parsed result fills
 * the phone row and sets two shared flags that decide what the phone button does. Login helpers
 * report back through the fragment's Handler message codes, and started activities through
 * onActivityResult, and both paths end by refreshing the view state.
 */
package com.quanonix.ticket.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.activity.BindingPhoneActivity;
import com.quanonix.ticket.activity.FavoriateCinemaActivity;
import com.quanonix.ticket.activity.MemberCardLoginActivity;
import com.quanonix.ticket.activity.MemberCenterActivity;
import com.quanonix.ticket.activity.ModifyPasswordActivity;
import com.quanonix.ticket.activity.MyOrdersActivity;
import com.quanonix.ticket.activity.ResetPasswordActivity;
import com.quanonix.ticket.activity.TheThirdManagerActivity;
import com.quanonix.ticket.activity.UserBindActivity;
import com.quanonix.ticket.activity.UserCenterActivity;
import com.quanonix.ticket.activity.UserRegisterActivity;
import com.quanonix.ticket.common.AppMessage;
import com.quanonix.ticket.helper.CinemaExHelper;
import com.quanonix.ticket.helper.auth.AliAuthHelper;
import com.quanonix.ticket.helper.auth.ShareSDKAuthHelper;
import com.quanonix.ticket.helper.order.PayManager;
import com.quanonix.ticket.helper.userauth.UserAuthHelper;
import com.quanonix.ticket.helper.userauth.UserRegisterHelper;
import com.quanonix.ticket.listener.NormalDialogCallback;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.Auther;
import com.quanonix.ticket.model.AutherObject;
import com.quanonix.ticket.model.AutoLoginType;
import com.quanonix.ticket.model.User;
import com.quanonix.ticket.model.complex.UserCredential;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.webservice.wcf.AuthenticationServiceWebservice;
import com.quanonix.ticket.webservice.wcf.AuthenticationServiceWebservice.UserCredentialType;
import com.quanonix.ticket.widget.ChangeableEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Suppresses the lint warning about the anonymous Handler below, which holds an implicit reference
 * to this fragment.
 */
@SuppressLint("HandlerLeak")
public class UserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes for activities started with startActivityForResult; onActivityResult matches
     * on them, so they must stay distinct from each other.
     */
    public static final int REQUEST_CODE_FOR_MEMBER_LOGIN = 1001, REQUEST_CODE_FOR_REGISTER = 1000,
            REQUEST_CODE_FOR_BINDING = 1002, REQUEST_CODE_FOR_THIRD = 1003,
            REQUEST_CODE_FOR_BINDPHONE = 1004;
    /**
     * Shared slf4j logger, used to dump the raw credential-query response at debug level.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("UserFragment");
    /**
     * Layout inflated in onCreateView; onResume passes it to initView, so the views are looked up
     * again on every resume.
     */
    private View view;
    private View root;
    private ChangeableEditText accountET, passET;
    private Button ensure;
    private FragmentActivity activity;
    private TextView register, reset;
    private ShareSDKAuthHelper shareSDKHelper;
    private UserRegisterHelper helper;
    private ImageView qqLogin, sinaLogin, memCardLogin;
    private Button modifyPass;
    private LinearLayout loadingLayout;
    /**
     * Trimmed copies of the login inputs, kept current by the TextWatchers in initListener and
     * written back into the fields by initView; initViewDate resets pass to empty whenever it
     * shows the login form.
     */
    private String account = "", pass = "";
    /**
     * Click debounce flag, set by the login branches of onClick and cleared 2000 ms later by
     * recoverThread; while it is true, onClick ignores every view except the logout button.
     */
    private boolean isOnClick = false;
    private LinearLayout userManagerLayout, loginLayout, myOrdersLayout, hauntLayout,
            memberCenterLayout, theThirdLayout;
    private TextView userCenteraccount;
    private TextView phoneNumber;
    private Button bindingPhone, left, logout;
    private ProgressBar phoneLoading;
    private View shade;
    private TextView title;
    private AliAuthHelper aliHelper;
    private UserAuthHelper userAuthHelper;
    private CinemaExHelper cinemaExHelper;
    /**
     * isRefresh and isBinding together decide what the phone button does in onClick: when
     * isRefresh is true it reloads the credentials; otherwise, isBinding true unbinds the phone
     * and both false opens the binding screen.
     */
    private boolean isRefresh = false;// 刷新
    private boolean isBinding = false;// 解绑
    /**
     * Parsed credential list from the last successful query, or null until then; it is cleared on
     * return from the third-party manager so the next query rebuilds it, and is passed to that
     * manager as an extra.
     */
    private AutherObject autherObject = null;
    private PayManager _helper;
    private ImageView aliLogin;
    /**
     * Receives messages from the helpers this fragment hands it to; it is bound to the looper of
     * the thread that constructs the fragment, so its cases can update views directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reloads the favourite cinemas, passing this handler for the reply, and redraws
                // the screen; onActivityResult also sends this code after a member-card login.
                case 1001:
                    if (cinemaExHelper == null) {
                        cinemaExHelper = CinemaExHelper.getInstance();
                    }
                    cinemaExHelper.getFavouriteCinema(getActivity(), handler);
                    initViewDate();
                    break;
                case 1002:
                    // The sender packs the credential type under the key "usetType" and the
                    // strings under the keys read below, so these key spellings must match the
                    // sender exactly.
                    Bundle b = (Bundle) msg.obj;
                    UserCredentialType userCredentialType = (UserCredentialType) b
                            .getSerializable("usetType");
                    String identifier = b.getString("identifier"), password = b.getString("password");
                    String nickname = b.getString("nickname"),
                            name = b.getString("name");
                    gotoUserBindActivity(userCredentialType, identifier, password, nickname, name);
                    break;
                case 1003:
                    // Shows the message that AppMessage returns for the "result" string in the
                    // bundle.
                    AndroidUtil.showToast(activity, AppMessage.getAppMessage(((Bundle) msg.obj).getString("result")));
                    break;
                case 1004:
                    // Shows the loading overlay and the shade behind it; codes 1005 and 1006 both
                    // hide them again.
                    loadingLayout.setVisibility(View.VISIBLE);
                    shade.setVisibility(View.VISIBLE);
                    break;
                case 1005:
                    loadingLayout.setVisibility(View.GONE);
                    shade.setVisibility(View.GONE);
                    break;
                case 1006:
                    loadingLayout.setVisibility(View.GONE);
                    shade.setVisibility(View.GONE);
                    break;
                case 1053:
                    // Tells the registered favourite-cinema listener, if there is one, to refresh
                    // its list.
                    if(SessionManager.refreshFavourite!=null)
                        SessionManager.refreshFavourite.refreshFavouriteCinema();
                    break;
            }
        }

        ;
    };

    /**
     * Stores the host activity, which initView, initViewDate and the dialogs check before touching
     * the UI; onActivityCreated runs before onResume, so the field is set by the time onResume
     * calls initView.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getFragmentManager().saveFragmentInstanceState(this);
        activity = this.getActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout; looking up views and attaching listeners are left to onResume.
        view = inflater.inflate(R.layout.fragment_user, container, false);
        return view;
    }

    /**
     * Looks up every view into fields, but only while the activity is present and not finishing;
     * when that check fails the fields keep their earlier values, and initViewDate returns early
     * if they were never set.
     */
    private void initView(final View view) {

        if (activity != null && !activity.isFinishing()) {
            root = view.findViewById(R.id.root);
            root.setOnClickListener(this);
            loadingLayout = (LinearLayout) view.findViewById(R.id.loadingLay);
            shade = view.findViewById(R.id.shade);

            title = (TextView) view.findViewById(R.id.headerName);
            left = (Button) view.findViewById(R.id.headerBack);
            left.setVisibility(View.GONE);
            logout = (Button) view.findViewById(R.id.headerRight);
            logout.setOnClickListener(this);
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) logout.getLayoutParams();
            // LayoutParams margins are in pixels, so the logout button sits 20 px from the right
            // edge regardless of screen density.
            rl.rightMargin = 20;
            logout.setLayoutParams(rl);

            accountET = (ChangeableEditText) view.findViewById(R.id.fu_account);
            passET = (ChangeableEditText) view.findViewById(R.id.fu_pass);
            accountET.setLabelText("账号:");
            passET.setLabelText("密码:");
            // Restores the last typed values, because this method runs again on every resume.
            accountET.setText(account);
            passET.setText(pass);
            passET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ensure = (Button) view.findViewById(R.id.fu_ensure);
            register = (TextView) view.findViewById(R.id.fu_register);
            reset = (TextView) view.findViewById(R.id.fu_reset);
            qqLogin = (ImageView) view.findViewById(R.id.fu_user_login_qq);
            sinaLogin = (ImageView) view.findViewById(R.id.fu_user_login_sina);
            aliLogin = (ImageView) view.findViewById(R.id.fu_user_login_ali);
            memCardLogin = (ImageView) view.findViewById(R.id.fu_user_login_member_card);
            // Hides the member-card login icon only when an app config exists and flags it with
            // "Y"; with no config the icon stays visible.
            if (SessionManager.appConfig != null && "Y".equals(SessionManager.appConfig.getMBCLoginForbidden()))
            {
                memCardLogin.setVisibility(View.GONE);
            }
            userManagerLayout = (LinearLayout) view.findViewById(R.id.user_manager_layout);
            loginLayout = (LinearLayout) view.findViewById(R.id.login_layout);
            userCenteraccount = (TextView) view.findViewById(R.id.fu_user_account);
            phoneNumber = (TextView) view.findViewById(R.id.fu_phone);
            bindingPhone = (Button) view.findViewById(R.id.fu_binding_phone);
            modifyPass = (Button) view.findViewById(R.id.fu_modify_pass);
            myOrdersLayout = (LinearLayout) view.findViewById(R.id.fu_my_orders_layout);
            hauntLayout = (LinearLayout) view.findViewById(R.id.fu_haunt_layout);
            memberCenterLayout = (LinearLayout) view.findViewById(R.id.fu_member_center_layout);
            theThirdLayout = (LinearLayout) view.findViewById(R.id.fu_the_third_layout);
            phoneLoading = (ProgressBar) view.findViewById(R.id.fu_phone_loading);

        }
    }

    /**
     * Switches the screen between the user-centre panel and the login form based on
     * SessionManager's logged-in user, and returns early until initView has found the layouts and
     * the account field.
     */
    private void initViewDate() {
        if (userManagerLayout == null || loginLayout == null || accountET == null
                || accountET == null) {
            return;
        }
        User user = SessionManager.getLoginUser();
        if (user != null) {
            userManagerLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            // Creates the register helper that the phone-unbind confirmation uses, so unbinding
            // depends on this branch having run first.
            helper = new UserRegisterHelper(getActivity());
            userCenteraccount.requestFocus();
            userCenteraccount.setText(user.getUserName());
            title.setText("用户中心");
            logout.setVisibility(View.VISIBLE);
            logout.setText("注销");
            logout.setTextColor(activity.getResources().getColor(R.color.white));
            logout.setBackgroundResource(R.drawable.bt_logout_selector);
            // Starts the background credential query that fills the phone row.
            loadPhone();
        } else {
            // Prefills the account field with the last saved user name and clears the password.
            User SharedPreferencesUser = SharedPreferencesService.getUser(activity);
            account = SharedPreferencesUser.getUserName();
            pass = "";
            accountET.setText(account);
            passET.setText(pass);
            userManagerLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            title.setText("用户登录");
            logout.setVisibility(View.GONE);
            // The login helpers report to this fragment's handler; they are created only in the
            // logged-out branch, which is why onActivityResult creates userAuthHelper itself when
            // it is still null.
            aliHelper = new AliAuthHelper(getActivity(), handler);
            userAuthHelper = new UserAuthHelper(getActivity(), handler, false);
        }
    }

    private void loadPhone() {
        loadUserCredentials();
    }


    /**
     * Runs callQueryAssociatedCredentials off the UI thread, with a spinner showing in place of
     * the phone number; if the task ends in onCancelled, the row shows a retry prompt instead of a
     * stale number.
     */
    private void loadUserCredentials() {
        new AsyncTaskEx<Void, Void, Object>(getActivity(), false) {

            @Override
            protected Object doInBackground(Void... params) throws Exception {
                return callQueryAssociatedCredentials();
            }

            @Override
            protected void onPreExecute() {
                phoneNumber.setVisibility(View.GONE);
                phoneLoading.setVisibility(View.VISIBLE);
                // Enters refresh mode before the query starts, so the button reloads if no reply
                // ever updates the flags.
                isBinding = false;
                isRefresh = true;
                bindingPhone.setText("刷新");
                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(Object object) {
                phoneLoading.setVisibility(View.GONE);
                // Parsing runs on the UI thread because it updates the phone row and the button
                // state directly.
                queryAssociatedCredentialsResponse(object);

            }

            @Override
            protected void onCancelled(Exception e) {
                phoneNumber.setVisibility(View.VISIBLE);
                phoneLoading.setVisibility(View.GONE);
                isBinding = false;
                isRefresh = true;
                bindingPhone.setText("刷新");
                phoneNumber.setText("请重新刷新");
            }
        }.execute();
    }

    /**
     * Parses the SOAP reply, where a Data.Result of "0" means success; each Detail child then
     * becomes an Auther with its Type, optional Identifier and a bind name. A PHONE entry with an
     * identifier shows the number and switches the button to unbind, and one without an identifier
     * shows the bind prompt. Any other result code puts the button in refresh mode.
     */
    private void queryAssociatedCredentialsResponse(final Object object) {
        LOGGER.debug("Response from [queryAssociatedCredentials] : {}", object.toString());
        SoapObject sob = (SoapObject) object;
        SoapObject sobd = (SoapObject) sob.getProperty("Data");
        String result = sobd.getProperty("Result").toString();
        if ("0".equals(result)) {
            autherObject = new AutherObject();
            autherObject.setResult(result);
            SoapObject sobdd = (SoapObject) sobd.getProperty("Detail");
            int count = sobdd.getPropertyCount();
            boolean isExistPhone = false;
            List<Auther> list = new ArrayList<Auther>();
            // For example, a Detail with two children, one of them of Type PHONE with its
            // Identifier set, yields two Auther entries and leaves the button in unbind mode.
            for (int i = 0; i < count; i++) {
                Auther auther = new Auther();
                SoapObject ioo = (SoapObject) sobdd.getProperty(i);
                String type = ioo.getProperty("Type").toString();
                Object value = ioo.getProperty("Identifier");
                auther.setType(type);
                if (value != null)
                    auther.setIdentifier(value.toString());
                // Each AdditionInfo child overwrites bindname, so the last child's Value wins; a
                // null Value on the last child, or no children at all, leaves it empty.
                String bindname = "";
                SoapObject s = (SoapObject) ioo.getProperty("AdditionInfo");
                for (int j = 0; j < s.getPropertyCount(); j++) {
                    SoapObject iooo = (SoapObject) s.getProperty(j);
                    if (iooo.getProperty("Value") != null)
                        bindname = iooo.getProperty("Value").toString();
                    else
                        bindname = "";
                }
                auther.setBindName(bindname);
                // Compares against the enum's toString, so the Type strings from the service must
                // match those enum names.
                if (type.equals(UserCredentialType.PHONE.toString())) {
                    isExistPhone = true;
                    phoneNumber.setVisibility(View.VISIBLE);
                    if (value != null) {
                        isRefresh = false;
                        isBinding = true;
                        phoneNumber.setText(value.toString());
                        bindingPhone.setText("解绑");
                    } else {
                        isRefresh = false;
                        isBinding = false;
                        phoneNumber.setText("暂无");
                        bindingPhone.setText("绑定手机");
                    }
                }
                list.add(auther);
            }
            // With no PHONE entry at all, the row falls back to the same empty state as a PHONE
            // entry without an identifier.
            if (!isExistPhone) {
                phoneNumber.setVisibility(View.VISIBLE);
                isRefresh = false;
                isBinding = false;
                phoneNumber.setText("暂无");
                bindingPhone.setText("绑定手机");
            }
            autherObject.setListAuther(list);
        } else {
            isRefresh = true;
            bindingPhone.setText("刷新");
            phoneNumber.setVisibility(View.VISIBLE);
            phoneNumber.setText("请重新刷新");
        }
    }

    /**
     * Builds the request from the logged-in user's auth id, wrapped as a SOAP property named
     * "Credential" typed as UserCredential, and calls the query with the AUTH_ID credential type.
     * It reads the login user from SessionManager, so a user must be logged in when it runs.
     */
    private Object callQueryAssociatedCredentials() throws IOException, XmlPullParserException {
        User loginUser = SessionManager.getLoginUser();

        UserCredential userCredential = new UserCredential(loginUser.getAuthId());

        final PropertyInfo pi = new PropertyInfo();
        pi.setName("Credential");
        pi.setValue(userCredential);
        pi.setType(userCredential.getClass());

        return AuthenticationServiceWebservice.callQueryAssociatedCredentials(
                UserCredentialType.AUTH_ID, pi, UserCredential.class);
    }

    /**
     * Sends every click to onClick and copies the two inputs into account and pass on each edit,
     * trimming surrounding spaces.
     */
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                account = s.toString().trim();
            }
        });
        passET.setTextWatcher(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                pass = s.toString().trim();
            }
        });
        bindingPhone.setOnClickListener(this);
        modifyPass.setOnClickListener(this);
        myOrdersLayout.setOnClickListener(this);
        memberCenterLayout.setOnClickListener(this);
        hauntLayout.setOnClickListener(this);
        theThirdLayout.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        initView(view);
        initListener();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                autoLogin();
            }

        }, 100);
        super.onResume();
        MobclickAgent.onPageStart("UserFragment"); // 手动统计页面(“UserFragment”为页面名称，可自定义)
    }

    /**
     * If nobody is logged in, starts a login from the saved user: an Alipay user is authenticated
     * with its saved token and an empty identifier, and any other type with its saved auth id and
     * an empty password. The saved login type is then marked for auto-login. initViewDate runs in
     * every case right after the request is issued, so the screen shows whatever SessionManager
     * holds at that moment.
     */
    private void autoLogin() {
        if (SessionManager.getLoginUser() == null) {
            User user = SharedPreferencesService.getUser(activity);
            UserAuthHelper helper = new UserAuthHelper(activity, handler, true);
            if (user.getUserType() == UserCredentialType.OAUTH_ALIPAY) {
                helper.userAuth(user.getUserType(), "", user.getToken());
            } else {
                helper.userAuth(UserCredentialType.AUTH_ID, user.getAuthId(), "");
            }
            AutoLoginType autoLoginType = SharedPreferencesService.gettype(activity);
            autoLoginType.setAutoLogin(true);
            SharedPreferencesService.savetype(activity, autoLoginType);
        }
        initViewDate();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        if (v == logout && activity != null && !activity.isFinishing()) {
            AndroidUtil.showNormalDialog(activity, "确定注销该用户？", "是", "否", dialogcallback);
        }
        if (isOnClick)
            return;
        if (v == ensure) {
            isOnClick = true;
            // Both fields must be non-empty after trimming; an account that passes validateMoblie
            // is sent as PHONE, one that passes validateEmail as EMAIL, and anything else as
            // GWACCOUNT.
            if (!AndroidUtil.isEmpty(account) && !AndroidUtil.isEmpty(pass)) {
                UserCredentialType type = UserCredentialType.GWACCOUNT;
                if (AndroidUtil.validateMoblie(account)) {
                    type = UserCredentialType.PHONE;
                } else {
                    if (AndroidUtil.validateEmail(account)) {
                        type = UserCredentialType.EMAIL;
                    } else {
                        type = UserCredentialType.GWACCOUNT;
                    }
                }
                // Records the chosen type, with auto-login off, before the request goes out.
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
            // Registration records AUTH_ID as the login type; the login that follows a successful
            // registration happens in onActivityResult.
            saveType(UserCredentialType.AUTH_ID);
        } else if (v == reset) {
            isOnClick = true;
            Intent intent = new Intent();
            intent.setClass(getActivity(), ResetPasswordActivity.class);
            startActivity(intent);

        } else if (v == qqLogin) {
            isOnClick = true;
            // QQ and Weibo logins both go through ShareSDKAuthHelper, built with the platform name
            // and this handler and flagged as a login with setIsLogin(true) before showUser.
            shareSDKHelper = new ShareSDKAuthHelper(getActivity(), "QZone", handler);
            shareSDKHelper.setIsLogin(true);
            shareSDKHelper.showUser();
            saveType(UserCredentialType.OAUTH_TENCENT);
        } else if (v == sinaLogin) {
            isOnClick = true;
            shareSDKHelper = new ShareSDKAuthHelper(getActivity(), "SinaWeibo", handler);
            shareSDKHelper.setIsLogin(true);
            shareSDKHelper.showUser();
            saveType(UserCredentialType.OAUTH_SINA);
        }else if (v == aliLogin) {
            isOnClick = true;
            // aliHelper exists only after initViewDate has taken its logged-out branch.
            aliHelper.authorize();
            saveType(UserCredentialType.OAUTH_ALIPAY);
        } else if (v == memCardLogin) {
            saveType(UserCredentialType.MEMBERCARD);
            isOnClick = true;
            Intent intent = new Intent();
            intent.setClass(getActivity(), MemberCardLoginActivity.class);
            startActivityForResult(intent, REQUEST_CODE_FOR_MEMBER_LOGIN);
        } else if (v == bindingPhone) {
            // Dispatches on the two flags set by the credential query and by the unbind callback.
            if (isRefresh) {
                loadPhone();
            } else {
                if (isBinding) {
                    unbinding();
                } else {
                    skipToBinding();
                }
            }
        } else if (v == modifyPass) {
            skipToModifyPass();
        } else if (v == myOrdersLayout) {
            skipToOrdersList();
        } else if (v == memberCenterLayout) {
            skipToMemberCenter();
        } else if (v == hauntLayout) {
            skipToHauntCinema();
        } else if (v == theThirdLayout) {
            skipToTheThirdManager();

        }
        AndroidUtil.hideSoftInputMethod(getActivity());
        recoverThread();
    }

    /**
     * Saves the chosen login type with auto-login off; each manual login path calls this, and
     * autoLogin later turns the flag on.
     */
    private void saveType(UserCredentialType type) {
        AutoLoginType autoLoginType = new AutoLoginType();
        autoLoginType.setAutoLogin(false);
        autoLoginType.setLoginType(type.toString());
        SharedPreferencesService.savetype(getActivity(), autoLoginType);
    }

    /**
     * Logout confirmation: Yes ends the session, saves an empty login type with auto-login off,
     * redraws the screen as the login form, and clears the session's card user and card list; No
     * does nothing.
     */
    NormalDialogCallback dialogcallback = new NormalDialogCallback() {

        @Override
        public void Positive() {
            if (activity != null && !activity.isFinishing()) {
                SessionManager.userLogout(activity);
                logout.setVisibility(View.GONE);
                AutoLoginType autoLoginType = new AutoLoginType();
                autoLoginType.setAutoLogin(false);
                autoLoginType.setLoginType("");
                SharedPreferencesService.savetype(activity, autoLoginType);
                initViewDate();
                SessionManager.setCardUser(null);
                SessionManager.setUsercards(null);
            }
        }

        @Override
        public void Negative() {
        }

    };

    private void unbinding() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            AndroidUtil.showNormalDialog(getActivity(), "确定解绑手机号码？", "是", "否",
                    phoneUnbindcallback);
        }
    }

    /**
     * Yes asks the register helper to dissociate the phone credential, with a loading dialog shown
     * while it runs. A result of "0" returns the button to bind mode and drops the PHONE entry
     * from autherObject. Any other result switches to refresh mode and shows the server's Message,
     * and a cancelled call also switches to refresh mode.
     */
    NormalDialogCallback phoneUnbindcallback = new NormalDialogCallback() {

        @Override
        public void Positive() {
            if (getActivity() != null && !getActivity().isFinishing()) {
                helper.callDissociate(UserCredentialType.PHONE, new ServiceCallback() {

                    @Override
                    public void onPrevious() {
                        AndroidUtil.ShowLoadingDialog(getActivity(), "正在解除..", false);
                    }

                    @Override
                    public void onComplete(Object o) {
                        AndroidUtil.cancellLoadingDialog();
                        SoapObject cob = (SoapObject) o;
                        cob = (SoapObject) cob.getProperty("Data");
                        String Result = cob.getProperty("Result").toString();
                        if ("0".equals(Result)) {
                            isRefresh = false;
                            isBinding = false;
                            phoneNumber.setText("暂无");
                            bindingPhone.setText("绑定手机");
                            remove(UserCredentialType.PHONE);
                        } else {
                            isRefresh = true;
                            isBinding = false;
                            bindingPhone.setText("刷新");
                            String message = cob.getProperty("Message").toString();
                            AndroidUtil.showToast(getActivity(), message);
                        }

                    }

                    @Override
                    public void onCancelled(Exception e) {
                        AndroidUtil.cancellLoadingDialog();
                        isRefresh = true;
                        isBinding = false;
                        bindingPhone.setText("刷新");
                    }
                });
            }

        }

        @Override
        public void Negative() {
        }

    };

    /**
     * Removes the first entry of the given type; the break right after the removal ends the
     * for-each loop, because continuing to iterate an ArrayList after removing from it throws
     * ConcurrentModificationException.
     */
    private void remove(UserCredentialType type) {
        if (autherObject != null) {
            List<Auther> list = autherObject.getListAuther();
            for (Auther auther : list) {
                if (type.toString().equals(auther.getType())) {
                    list.remove(auther);
                    autherObject.setListAuther(list);
                    break;
                }
            }
        }

    }

    private void skipToBinding() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), BindingPhoneActivity.class);
        startActivityForResult(intent, REQUEST_CODE_FOR_BINDPHONE);
    }

    /**
     * Opens the account-binding screen with the credential data carried by handler message 1002;
     * an OK result from it redraws the screen.
     */
    private void gotoUserBindActivity(UserCredentialType userCredentialType, String identifier,
                                      String password, String nickname, String name) {
        Intent intent = new Intent();
        intent.putExtra("UserCredentialType", userCredentialType);
        intent.putExtra("UserCredential", identifier);
        intent.putExtra("Password", password);
        intent.putExtra("nickname", nickname);
        intent.putExtra("name", name);
        intent.setClass(activity, UserBindActivity.class);
        startActivityForResult(intent, REQUEST_CODE_FOR_BINDING);

    }

    private void skipToModifyPass() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ModifyPasswordActivity.class);
        startActivity(intent);

    }

    private void skipToOrdersList() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyOrdersActivity.class);
        startActivity(intent);
    }

    private void skipToMemberCenter() {
        Intent intent = new Intent(getActivity(), MemberCenterActivity.class);
        startActivity(intent);
    }

    /**
     * isBuy tells the favourite-cinema screen whether it was opened from UserCenterActivity.
     */
    private void skipToHauntCinema() {
        Intent intent = new Intent();
        if (getActivity() instanceof UserCenterActivity) {
            intent.putExtra("isBuy", true);
        } else {
            intent.putExtra("isBuy", false);
        }
        intent.setClass(getActivity(), FavoriateCinemaActivity.class);
        startActivity(intent);
    }

    /**
     * Passes the current credential list, which is null if no query has succeeded yet; an OK
     * result clears the list and redraws, which runs the query again.
     */
    private void skipToTheThirdManager() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TheThirdManagerActivity.class);
        intent.putExtra("autherObject", autherObject);
        startActivityForResult(intent, REQUEST_CODE_FOR_THIRD);
    }

    /**
     * Clears the debounce flag after 2000 ms on the main looper; getActivity must be non-null when
     * this runs.
     */
    private void recoverThread() {
        Runnable r = new Runnable() {
            public void run() {
                isOnClick = false;
            }
        };
        android.os.Handler mHandler = new android.os.Handler(getActivity().getMainLooper());
        mHandler.postDelayed(r, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled, and super.onActivityResult is called only for them.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_FOR_REGISTER:
                    // After registration, logs in straight away with the returned account and
                    // password as a GWACCOUNT credential.
                    String account = data.getStringExtra("account");
                    String password = data.getStringExtra("password");
                    if (userAuthHelper == null)
                        userAuthHelper = new UserAuthHelper(getActivity(), handler, false);
                    userAuthHelper.userAuth(UserCredentialType.GWACCOUNT, account, password);
                    break;
                case REQUEST_CODE_FOR_MEMBER_LOGIN:
                    // The member-card screen completes the login itself, so only the
                    // favourite-cinema reload and redraw from message 1001 are needed here.
                    if (handler != null) {
                        handler.sendEmptyMessage(1001);
                    }
                    break;
                case REQUEST_CODE_FOR_BINDING:
                    initViewDate();
                    break;
                case REQUEST_CODE_FOR_THIRD:
                    autherObject = null;
                    initViewDate();
                    break;
                case REQUEST_CODE_FOR_BINDPHONE:
                    initViewDate();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("mydebug", "UserFragment onPause");
        // Ends the analytics page started in onResume; the two calls must stay paired.
        MobclickAgent.onPageEnd("UserFragment");
    }
}
