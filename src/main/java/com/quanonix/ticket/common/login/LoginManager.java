/*
 * Keeps the app's login state in one process-wide instance and sends login, silent session refresh
 * and logout through LoginService. LoginCallback, SessionCallback and LogoutCallback call back
 * into its package-private methods. Whether a user is logged in depends only on a non-empty token
 * id from XState. The account details live in currentAccount, with a JSON copy in preferences
 * under CURRENT_USER_KEY. State listeners are registered per request and cleared after their first
 * notification, so each must be added again for the next operation.
 */
package com.quanonix.ticket.common.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.prisaro.mcopsdk.common.util.StringUtils;
import com.prisaro.mcopsdk.mcop.intf.Mcop;
import com.prisaro.mcopsdk.security.util.SecurityUtils;
import com.prisaro.mcopsdk.xstate.XState;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.log.AppLogger;
import com.quanonix.ticket.common.push.PushManager;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.login.listener.LoginStateListener;
import com.quanonix.ticket.common.login.listener.LogoutStateListener;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.login.model.LoginMo;
import com.quanonix.ticket.common.login.service.LoginService;
import com.quanonix.ticket.common.login.service.LoginServiceImpl;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;

/**
 * 登录管理类
 *
 */
public class LoginManager {

    static final String TAG = LoginManager.class.getSimpleName();
    /**
     * 登录方式：手机号
     */
    public static final String LOGIN_TYPE_MOBILE = "MOBILE";
    /**
     * 登录方式：姓名
     */
    public static final String LOGIN_TYPE_NAME = "NAME";
    /**
     * 登录方式：会员卡号
     */
    public static final String LOGIN_TYPE_CARD = "CARD";
    public static final String ACTION_LOGIN = "com.quanonix.ticket.login";

    /**
     * Both callbacks compare against this business code; it, or transport code 3, makes them clear
     * the local login.
     */
    public static final int CODE_SESSION_EXPIRED = 1002;
    /**
     * Event ids for notifyLoginListeners: 100 and 102 come from the callbacks, while EVENT_LOGOUT
     * is sent only by resetSession.
     */
    static final int EVENT_LOGIN_SUCCESS = 100;
    private static final int EVENT_LOGOUT = 101;
    static final int EVENT_LOGIN_FAILED = 102;

    /**
     * Event ids for notifyLogoutListeners, sent by LogoutCallback.
     */
    static final int EVENT_LOGOUT_SUCCESS = 200;
    static final int EVENT_LOGOUT_FAILED = 201;
    public static final String CURRENT_USER_KEY = "currentUser";
    private static LoginManager instance;

    /**
     * Each list is also its own lock: add, remove and notify synchronize on the list they touch.
     */
    private ArrayList<LoginStateListener> loginListeners = new ArrayList<>();
    private ArrayList<LogoutStateListener> logoutListeners = new ArrayList<>();
    Context context = null;
    private AccountMo currentAccount;
    private LoginService loginService;

    /**
     * Private so that getInstance is the only way in; the service is looked up once, by interface
     * name, with LoginServiceImpl named as the implementation.
     */
    private LoginManager() {
        context = TicketBaseApplication.getInstance();
        loginService = (LoginService) ShawshankServiceManager.getSafeShawshankService(LoginService.class.getName(),
                LoginServiceImpl.class.getName());
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * 注册登录状态回调
     *
     * @param listener
     */
    public void addLoginListener(LoginStateListener listener) {
        // Null is ignored, and a listener already present is not added twice, so it is notified
        // once per event.
        if (listener != null) {
            synchronized (loginListeners) {
                if (!loginListeners.contains(listener)) {
                    loginListeners.add(listener);
                }
            }
        }
    }

    /**
     * 移除登录状态回调
     *
     * @param listener
     */
    public void removeLoginListener(LoginStateListener listener) {
        if (listener != null) {
            synchronized (loginListeners) {
                if (loginListeners.contains(listener)) {
                    loginListeners.remove(listener);
                }
            }
        }
    }

    /**
     * 注册登出状态回调
     *
     * @param listener
     */
    public void addLogoutListener(LogoutStateListener listener) {
        if (listener != null) {
            synchronized (logoutListeners) {
                if (!logoutListeners.contains(listener)) {
                    logoutListeners.add(listener);
                }
            }
        }
    }

    /**
     * 移除登出状态回调
     */
    public void removeLogoutListener(LogoutStateListener listener) {
        if (listener != null) {
            synchronized (logoutListeners) {
                if (logoutListeners.contains(listener)) {
                    logoutListeners.remove(listener);
                }
            }
        }
    }

    /**
     * 刷新session
     */
    public void refreshSession(boolean isOpenLoginPage, LoginStateListener listener) {
        // The listener is registered before the request starts, so a callback that completes
        // synchronously still reaches it, as when autoLogin fails at once on an empty tid.
        addLoginListener(listener);
        fetchSessionId(isOpenLoginPage);
    }

    /**
     * 打开登录页
     */
    public void openLoginPage() {
        Intent intent = new Intent();
        intent.setAction(ACTION_LOGIN);
        // This flag is needed because the context is the application, not an activity, and Android
        // requires a new task to start an activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 获取当前登陆用户信息
     */
    public AccountMo getCurrentAccount() {
        // Returns null when no token id exists, even if an account is cached or stored. Otherwise
        // the cache wins, and the stored JSON is parsed only on a cache miss.
        AccountMo ret = null;
        if (isLoggedIn() && currentAccount != null) {
            ret = currentAccount;
        } else if (isLoggedIn()) {
            String json = PreferenceHelper.getInstance(context).getString(CURRENT_USER_KEY);
            try {
                ret = JSON.parseObject(json, AccountMo.class);
            } catch (Exception e) {
                AppLogger.error(TAG, "failed to load local user info ", e);
                // 本地用户数据解析失败时刷新 sessionId
                fetchSessionId(false);
            }

            // A failed or null parse leaves the cache empty, so the next call reads the
            // preferences again.
            if (ret != null) {
                //	缓存当前登陆用户
                currentAccount = ret;
            }
        }
        return ret;
    }

    /**
     * Passing null clears both the cache and the stored copy, which is written as an empty string.
     */
    private void saveAccount(AccountMo mo) {
        this.currentAccount = mo;

        String value = "";
        if (mo != null) {
            value = JSON.toJSONString(mo);
        }
        PreferenceHelper.getInstance(context).putString(CURRENT_USER_KEY, value);
    }

    /**
     * 登出。
     */
    public void logoutAsync(LogoutStateListener listener) {
        addLogoutListener(listener);
        // LogoutCallback fires the logout listeners; on success it clears local login data even
        // when no token existed and no request was sent.
        loginService.logout(hashCode(), new LogoutCallback(this));
    }

    /**
     * @return: T or F
     * @Description: 判断用户是否已经登录
     */
    public boolean isLoggedIn() {
        String tid = XState.getTokenId();
        return !StringUtils.isEmpty(tid);
    }

    /**
     * 重置session
     */
    public void resetSession() {
        // Clears local data without a server call and sends onLogout to login listeners, which
        // also empties that list.
        clearLoginInfo();
        notifyLoginListeners(EVENT_LOGOUT);
    }

    /**
     * 登录
     *
     * @param cinemaLinkId 登录使用的影院id
     */
    public void login(String account, String pwd, String type, String cinemaLinkId, String mobileCountryCode, LoginResultListener listener) {
        String md5Pwd;
        // Card logins send the password unchanged; every other type, including an unknown or null
        // one, sends SecurityUtils.getMd5 of it.
        if (LOGIN_TYPE_CARD.equals(type)) {
            md5Pwd = pwd;
        } else {
            md5Pwd = SecurityUtils.getMd5(pwd);
        }
        // The manager's hashCode is passed as useId; because the manager is a singleton, every
        // request gets the same value.
        loginService.login(hashCode(), account, md5Pwd, type, cinemaLinkId, mobileCountryCode, new LoginCallback(this, listener));
    }

    /**
     * 登录调用接口，获取新的sid
     */
    private void fetchSessionId(boolean isOpenLoginPage) {
        loginService.autoLogin(hashCode(), new SessionCallback(this, isOpenLoginPage));
    }

    /**
     * Listeners run while the list lock is held, and the list is then cleared, so each
     * registration is one-shot. An unknown event id clears the list without calling anyone.
     */
    void notifyLoginListeners(int eventId) {
        synchronized (loginListeners) {
            for (int i = 0; i < loginListeners.size(); i++) {
                switch (eventId) {
                    case EVENT_LOGIN_SUCCESS:
                        loginListeners.get(i).onLoginSuccess();
                        break;
                    case EVENT_LOGOUT:
                        loginListeners.get(i).onLogout();
                        break;
                    case EVENT_LOGIN_FAILED:
                        loginListeners.get(i).onLoginFailed();
                        break;
                    default:
                        break;
                }
            }
            loginListeners.clear();
        }
    }

    /**
     * Logout listeners follow the same one-shot rule as notifyLoginListeners.
     */
    void notifyLogoutListeners(int eventId) {
        synchronized (logoutListeners) {
            for (int i = 0; i < logoutListeners.size(); i++) {
                switch (eventId) {
                    case EVENT_LOGOUT_SUCCESS:
                        logoutListeners.get(i).onLogoutSuccess();
                        break;
                    case EVENT_LOGOUT_FAILED:
                        logoutListeners.get(i).onLogoutFailed();
                        break;
                    default:
                        break;
                }
            }
            logoutListeners.clear();
        }
    }

    /**
     * Registers sid and tid with Mcop, then caches, stores and push-binds the account; a null
     * account clears the stored one and skips binding.
     */
    void applyLoginResult(LoginMo mo) {
        Mcop.instance(context).registerSessionInfo(mo.sid, mo.tid);
        saveAccount(mo.account);
        //	登陆后立即绑定用户
        bindAccountId(mo.account);
    }

    /**
     * 清空登陆信息
     */
    public void clearLoginInfo() {
        //	退出时立即解绑定
        unbindAccountId(getCurrentAccount());
        // The account must be read for push unbinding before saveAccount(null) below wipes it. If
        // no token id is present by then, getCurrentAccount returns null and nothing is unbound.
        Mcop.instance(context).logout();
        saveAccount(null);
    }

    /**
     * 登录后绑定推送账号
     *
     * @param accountMo
     */
    private void bindAccountId(AccountMo accountMo) {
        // Skips a null account or one whose accountId is empty.
        if (accountMo != null && !StringUtil.isEmpty(accountMo.accountId)) {
            PushManager.getInstance().bindUser(accountMo.accountId);
        }
    }

    /**
     * 登出后解绑推送账号
     *
     * @param accountMo
     */
    private void unbindAccountId(AccountMo accountMo) {
        if (accountMo != null && !StringUtil.isEmpty(accountMo.accountId)) {
            PushManager.getInstance().unbindUser(accountMo.accountId);
        }
    }

    /**
     * 更新用户头像URL地址
     */
    public void updateHeadImgUrl(String url) {
        AccountMo mo = getCurrentAccount();
        // The object from getCurrentAccount is the cached instance, so this assignment already
        // changes the cache, and saveAccount then persists it; no write happens for an empty or
        // unchanged URL.
        if (mo != null && !TextUtils.isEmpty(url) && !url.equals(mo.headImgUrl)) {
            mo.headImgUrl = url;
            saveAccount(mo);
        }
    }

}
