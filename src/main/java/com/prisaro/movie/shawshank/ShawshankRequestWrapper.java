package com.prisaro.movie.shawshank;

import com.prisaro.movie.shawshank.sdk.ShawshankSDK;
import com.prisaro.movie.shawshank.sdk.ShawshankSDKLoginCallback;
import com.prisaro.movie.shawshank.utils.ShawshankLog;

import java.lang.reflect.Field;

/**
 * Keeps a request together with the Shawshank that sends it, so that a request that needs a
 * session can have the user logged in through the SDK's login callback and then be sent again.
 */
public class ShawshankRequestWrapper {
    private static final String TAG = ShawshankRequestWrapper.class.getSimpleName();

    public ShawshankRequest request;
    public Shawshank shawshank;
    public ShawshankAsyncTask task;
    /**
     * Set once a login was run for this request: it logs in once, so a request the server keeps
     * refusing fails instead of logging in again and again.
     */
    private boolean loginDone;

    public ShawshankRequestWrapper(ShawshankRequest request, Shawshank shawshank) {
        this.request = request;
        this.shawshank = shawshank;
    }

    /**
     * Before sending: if the request needs a session and there is none, starts the login and
     * returns true; the request is sent again after a successful login.
     */
    public boolean needLogin() {
        return needLogin(true);
    }

    /**
     * With checkSession false (the server found the session invalid), logs in and sends the
     * request again without looking at the request or the session; returns false when it did
     * not take the request over.
     */
    public boolean needLogin(boolean checkSession) {
        ShawshankSDKLoginCallback loginCallback = ShawshankSDK.getLoginCallback();
        if (loginCallback == null) {
            return false;
        }
        // With checkSession false, only a missing callback or an earlier login stops it. && binds
        // tighter than ||.
        if (loginDone || checkSession && (!isNeedLoginRequest() || loginCallback.isSessionValid())) {
            return false;
        }
        // Set before login is called, so a callback that answers at once and sends the request
        // again finds it already set.
        loginDone = true;
        ShawshankLog.d(TAG, "login for " + request.type);
        loginCallback.login(true, new ShawshankLoginListener() {
            @Override
            public void onLoginSuccess() {
                // The old task is kept because sending again may replace task. Only a replaced
                // task is finished here, so the new one stays tracked.
                ShawshankAsyncTask failedTask = task;
                // A request whose owner was cancelled meanwhile is not sent again.
                if (!shawshank.isCanceled()) {
                    // When cancelled, nothing is sent and the listener hears nothing.
                    shawshank.asyncRequest(request);
                }
                if (failedTask != null && failedTask != task) {
                    shawshank.getCancelTaskManager().onTaskFinish(failedTask);
                }
            }

            @Override
            public void onLoginFail() {
                fail();
            }

            @Override
            public void onLoginCancel() {
                fail();
            }
        });
        return true;
    }

    private void fail() {
        ShawshankResponse response = new ShawshankResponse();
        // 3 is the session-invalid code in ShawshankResponse.
        response.resultCode = 3;
        response.returnMessage = ShawshankResponse.getDefaultFailMessage();
        if (request.listener != null) {
            request.listener.onFail(response);
        }
        if (task != null) {
            shawshank.getCancelTaskManager().onTaskFinish(task);
        }
    }

    private boolean isNeedLoginRequest() {
        try {
            // getField finds only public fields. A missing field, or a value that is not
            // Boolean.TRUE, means no login is needed.
            Field field = request.request.getClass().getField("NEED_LOGIN");
            return Boolean.TRUE.equals(field.get(request.request));
        } catch (Exception e) {
            return false;
        }
    }
}
