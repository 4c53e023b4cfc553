/*
 * Builds login, token-based auto-login and logout requests and sends each asynchronously with the
 * Shawshank from prepareShawshank(useId). Each request is wrapped in a BizRequest with its
 * response class, a request type constant and the caller's callback. Auto-login and logout both
 * depend on the current token id from XState and skip the request when it is empty, with opposite
 * results: auto-login fails, while logout succeeds.
 */
package com.quanonix.ticket.common.login.service;

import com.prisaro.mcopsdk.common.util.StringUtils;
import com.prisaro.mcopsdk.xstate.XState;
import com.prisaro.movie.shawshank.Shawshank;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.login.model.LoginMo;
import com.quanonix.ticket.common.login.model.LogoutMo;
import com.quanonix.ticket.common.login.request.AutoLoginRequest;
import com.quanonix.ticket.common.login.request.LoginRequest;
import com.quanonix.ticket.common.login.request.LogoutRequest;
import com.quanonix.ticket.common.login.response.AutoLoginResponse;
import com.quanonix.ticket.common.login.response.LoginResponse;
import com.quanonix.ticket.common.login.response.LogoutResponse;
import com.quanonix.ticket.common.shawshank.BizRequest;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppVersionProvider;

public class LoginServiceImpl extends LoginService {
    /**
     * These request type tags go into each BizRequest, one per operation.
     */
    private static final int LOGIN_REQUEST_TYPE = 1;
    private static final int AUTO_LOGIN_REQUEST_TYPE = 2;
    private static final int LOGOUT_REQUEST_TYPE = 3;

    @Override
    public void login(int useId, String account, String password, String type, String orgCode, String mobileCountryCode, ResultCallback<LoginMo> callback) {
        Shawshank shawshank = prepareShawshank(useId);
        LoginRequest request = new LoginRequest();
        request.account = account;
        request.password = password;
        // Every request carries the device print of the application context.
        request.devicePrint = AppVersionProvider.getDevicePrint(TicketBaseApplication.getInstance());
        request.type = type;
        // The caller's cinema id is named orgCode in the service signature and cinemaLinkId in the
        // request.
        request.cinemaLinkId = orgCode;
        request.mobileCountryCode = mobileCountryCode;
        shawshank.asyncRequest(new BizRequest(request, LoginResponse.class, true, LOGIN_REQUEST_TYPE, callback));
    }

    @Override
    public void autoLogin(int useId, ResultCallback<LoginMo> callback) {
        Shawshank shawshank = prepareShawshank(useId);
        String tid = XState.getTokenId();
        if (StringUtils.isEmpty(tid)) {
            // Code 3 with bizCode -1 makes SessionCallback clear local login, so a missing token
            // ends the session rather than leaving listeners waiting.
            callback.onFail(3,-1,"tid为空");
        } else {
            AutoLoginRequest request = new AutoLoginRequest();
            request.tid = tid;
            request.devicePrint = AppVersionProvider.getDevicePrint(TicketBaseApplication.getInstance());
            shawshank.asyncRequest(new BizRequest(request, AutoLoginResponse.class, true, AUTO_LOGIN_REQUEST_TYPE, callback));
        }
    }

    @Override
    public void logout(int useId, ResultCallback<LogoutMo> callback) {
        Shawshank shawshank = prepareShawshank(useId);
        String tid = XState.getTokenId();
        if (StringUtils.isEmpty(tid)) {
            // With no token there is nothing to end on the server, so an empty LogoutMo is
            // reported as success, and LogoutCallback then clears local data.
            callback.onSuccess(new LogoutMo());
        } else {
            LogoutRequest request = new LogoutRequest();
            request.tid = tid;
            request.devicePrint = AppVersionProvider.getDevicePrint(TicketBaseApplication.getInstance());
            shawshank.asyncRequest(new BizRequest(request, LogoutResponse.class, true, LOGOUT_REQUEST_TYPE, callback));
        }
    }
}
