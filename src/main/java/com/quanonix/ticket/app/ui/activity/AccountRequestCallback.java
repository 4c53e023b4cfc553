/*
 * Handles an account request for PersonalInfoActivity. A loading dialog is shown before the
 * request runs. On success, the returned AccountMo is wrapped into the activity's account field,
 * LoginManager gets the new head image URL and the activity redraws its account info. On failure,
 * the loading dialog is dismissed and a message is toasted when isEmpty2 reports it as not empty.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.presenter.vModel.AccountVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

class AccountRequestCallback implements ResultCallback<AccountMo> {
    final PersonalInfoActivity activity;

    AccountRequestCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int errorLevel, int errorCode, String message) {
        DialogManager.getInstance().dismissLoading();
        if (!AppUtil.getInstance().isEmpty2(message))
            AppUtil.getInstance().showToast(activity, message);
    }

    @Override
    public void onPreExecute() {
        DialogManager.getInstance().showLoading(activity, null, Boolean.valueOf(false));
    }

    @Override
    public void onHitCache(boolean flag, AccountMo accountMo) {
    }

    @Override
    public void onSuccess(AccountMo accountMo) {
        // Assigned first because the next line reads the head image URL from this new AccountVo,
        // and showAccountInfo runs only after the field holds it.
        activity.account = new AccountVo(accountMo);
        LoginManager.getInstance().updateHeadImgUrl(activity.account.getHeadimgUrl());
        activity.showAccountInfo();
        DialogManager.getInstance().dismissLoading();
    }
}
