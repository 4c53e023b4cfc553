/*
 * Defines the three account requests LoginManager issues. Each takes a useId, which
 * LoginServiceImpl passes to prepareShawshank, and reports through the given callback.
 */
package com.quanonix.ticket.common.login.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.common.login.model.LoginMo;
import com.quanonix.ticket.common.login.model.LogoutMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

public abstract class LoginService extends ShawshankService {
    public abstract void login(int useId, String account, String password, String type, String orgCode, String mobileCountryCode, ResultCallback<LoginMo> callback);

    public abstract void autoLogin(int useId, ResultCallback<LoginMo> callback);

    public abstract void logout(int useId, ResultCallback<LogoutMo> callback);

}
